/*
 * Defines a filter panel made of typed entries kept by string key. Builder collects the entries
 * and passes its map to the QueryFilter constructor. Each entry inflates its own view with getView
 * and fills it with bind. List-style entries get their rows from an EntryLoader, which delivers
 * data through EntryLoaderCallback and creates and binds one view per row.
 */
package com.melvavik.future;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.melvavik.kcm.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holder of selectable filter objects (entries).
 */
public class QueryFilter {

    public HashMap<String, Entry> mItems = new HashMap<>();

    public QueryFilter(Map<String, ? extends Entry> mItems) {
    }

    public static class Builder {

        public Map<String, Entry> mItems = new HashMap<>();

        public Builder add(String key, Entry entry) {
            // A repeated key replaces the earlier entry.
            mItems.put(key, entry);
            return this;
        }

        public QueryFilter build() {
            return new QueryFilter(mItems);
        }
    }

    public enum EntryType {
        /**
         * Each constant carries a lowercase name in mName; for example, DROPDOWN holds "dropdown".
         */
        SELECT("select"),
        DROPDOWN("dropdown"),
        DICTIONARY("dictionary"),
        LIST("list");

        public String mName;

        EntryType(String name) {
            mName = name;
        }
    }

    /**
     * Base class for user-interactable filter entries.
     * @param <T> - client determines type of value
     */
    public abstract class Entry<T> {

        public EntryType mType;
        public String mName;

        /**
         * Entry and its subclasses are inner classes, so each instance needs an enclosing
         * QueryFilter to be created.
         */
        public Entry(EntryType type, String name) {
            mType = type;
            mName = name;
        }

        public abstract View getView(LayoutInflater inflater, ViewGroup container);
        /**
         * Here client can bind specific actions for graphical item
         */
        public abstract void bind(View view, T baseItem);
    }

    public interface EntryLoaderCallback<T> {
        void onEntryDataReady(List<T> values);
    }

    public interface EntryLoader<T> {
        View view();
        void load(EntryLoaderCallback<T> callback);
        void bind(T object, View view);
    }

    /**
     * Binds by asking mLoader for data and rebuilding the container's rows when the loader
     * answers. Subclasses that change getView must keep the container, progress and empty ids that
     * bind looks up.
     */
    public abstract class ListEntry<T> extends Entry<T> {
        /**
         * Entry that displays a list of items provided by its loader
         */

        public EntryLoader mLoader;

        public ListEntry(EntryType type, String name, EntryLoader<T> loader) {
            super(type, name);
            mLoader = loader;
        }

        @Override
        public View getView(LayoutInflater inflater, ViewGroup container) {
            return inflater.inflate(R.layout.filter_panel_entry_list, container, false);
        }

        @Override
        public void bind(final View view, T item) {
            // These views are looked up once here and captured by the callback, which may run
            // after bind returns.
            ViewGroup container = view.findViewById(R.id.container);
            final ProgressBar progressBar = view.findViewById(R.id.progress);
            final View empty = view.findViewById(R.id.empty);

            // Hidden before loading, so an empty state from an earlier bind does not linger once
            // rows arrive.
            empty.setVisibility(View.GONE);

            // The callback edits views, so the loader must deliver its data on the main thread.
            mLoader.load(new EntryLoaderCallback<T>() {
                @Override public void onEntryDataReady(@NonNull List<T> values) {
                    // Clearing first means a later load replaces the rows instead of appending to
                    // them. Example: 3 values give 3 rows with the empty view hidden. 0 values
                    // leave the container empty and show the empty view.
                    container.removeAllViews();

                    if (values.size() > 0) {
                        for (T object : values) {
                            View itemView = mLoader.view();
                            mLoader.bind(object, itemView);
                            container.addView(itemView);
                        }
                    } else {
                        empty.setVisibility(View.VISIBLE);
                    }

                    // The progress view is only hidden here, after either outcome.
                    progressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Inflates a dropdown layout but reuses ListEntry.bind, so that layout needs the same
     * container, progress and empty ids.
     */
    public class DropdownEntry<T> extends ListEntry<T> {

        public DropdownEntry(EntryType type, String name, EntryLoader<T> loader) {
            super(type, name, loader);
        }

        @Override
        public View getView(LayoutInflater inflater, ViewGroup container) {
            return inflater.inflate(R.layout.filter_panel_entry_dropdown, container, false);
        }

        public void onclick() {
        }

        public void onselect(int position) {
        }
    }

    public class SwitchEntry<T> extends Entry<T> {
        public SwitchEntry(EntryType type, String name) {
            super(type, name);
        }

        @Override
        public View getView(LayoutInflater inflater, ViewGroup container) {
            return null;
        }

        @Override
        public void bind(View view, T baseItem) {
        }
    }

    public class ButtonEntry<T> extends Entry<T> {
        public ButtonEntry(EntryType type, String name) {
            super(type, name);
        }

        @Override
        public View getView(LayoutInflater inflater, ViewGroup container) {
            return null;
        }

        @Override
        public void bind(View view, T baseItem) {
        }
    }

    public enum EntryValue {
        ;

    }
}
