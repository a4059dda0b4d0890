/*
 * Keeps one shared, flat list of bookmarks, grouped under a header entry for each Bible version,
 * and shows it in a list view. addBookmark is static, so bookmarks can be added before any adapter
 * exists, and it can also write them to the content provider; the most recently built adapter is
 * told to refresh. In records, each header sits directly before its bookmarks, and sections maps a
 * version to that header object. A long press asks for confirmation, then deletes the bookmark
 * from the content provider and from records, and drops its header once that version has no
 * bookmarks left.
 */
package com.melvavik.demo.modules.bible.adapters;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvavik.demo.R;
import com.melvavik.demo.modules.bible.objects.Bookmark;
import com.melvavik.demo.modules.bible.objects.Library;

import java.util.ArrayList;
import java.util.TreeMap;

public class BookmarksListAdapter extends BaseAdapter implements AdapterView.OnItemLongClickListener {
    /**
     * Maps a version number to its header entry in records. It must stay in step with records,
     * because addBookmark finds the insert point from the header's index.
     */
    public static TreeMap<Integer,Bookmark> sections = new TreeMap<Integer,Bookmark>();
    /**
     * Shared by every adapter instance. Headers and bookmarks are told apart by type, where 0
     * marks a bookmark.
     */
    public static ArrayList<Bookmark> records=new ArrayList<Bookmark>();
    /**
     * Each constructor sets this, so addBookmark refreshes only the latest adapter.
     */
    public static BookmarksListAdapter mInstance;

    public Context mContext;

    public BookmarksListAdapter(Context c)
    {
        mContext = c;
        mInstance = this;
    }

    /**
     * Returns the index in records of the bookmark's header, or -1 when an equal bookmark is
     * already listed; in that case nothing is saved or shown. For example, with records [header
     * v1, B1], adding B2 for v1 inserts it at index 1, giving [header v1, B2, B1], and returns 0.
     * A bookmark for a version with no header appends a new header and then the bookmark to the
     * end.
     */
    public static int addBookmark(Bookmark bookmark,Context context,boolean saveToDB) {
        // Check for duplicate
        boolean itemNotFound = true;
        for (Bookmark _bookmark : records) {
            if(_bookmark.equals(bookmark)) itemNotFound = false;
        }
        if(itemNotFound) {
            if (saveToDB) {
                ContentValues bookmarkValues = new ContentValues(5);

                bookmarkValues.put("version", bookmark.version);
                bookmarkValues.put("book", bookmark.book);
                bookmarkValues.put("chapter", bookmark.chapter);
                bookmarkValues.put("verse", bookmark.verse);
                bookmarkValues.put("text", bookmark.text);

                context.getContentResolver().insert(Bookmark.CONTENT_URI, bookmarkValues);
            }
            Bookmark section = sections.get(bookmark.version);
            if (section == null) // create new section
            {
                // Throws if the library has no entry for this version.
                String versionName = Library.getInstance().versions.get(bookmark.version).name;
                section = new Bookmark(versionName, null, 1);
                sections.put(bookmark.version, section);
                records.add(section); // add section
                records.add(bookmark); // add bookmark
            } else {
                int sectionIndex = records.indexOf(section);
                // The bookmark goes right after its header, so newer bookmarks appear first in
                // their section.
                records.add(sectionIndex + 1, bookmark);
            }
            if (mInstance != null) mInstance.notifyDataSetChanged();

            return records.indexOf(section);
        }
        else return -1;
    }

    @Override
    public int getCount()
    {
        return records.size();
    }

    @Override
    public Bookmark getItem(int position)
    {
        return records.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View layout = convertView;

        if(records!=null) {
            final Bookmark item = getItem(position);

            // Every call inflates a new view; convertView is not reused.
            if(item.type == 0) {
                layout = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bible_bookmark_list_item, null);
            } else{
                layout = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bible_bookmark_list_section, null);
                ((TextView)layout.findViewById(R.id.sectionCaption)).setText(item.caption);
            }
        }
        return layout;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int pos, long id) {
        new AlertDialog.Builder(mContext)
                .setTitle("Delete bookmark")
                .setMessage("Delete this bookmarks?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // pos is the position at the time of the long press, and it is read again
                        // only when the dialog is confirmed.
                        Bookmark bookmark = records.get(pos);
                        // Header entries cannot be deleted.
                        if (bookmark.type != 0) return;
                        mContext.getContentResolver().delete(Bookmark.CONTENT_URI,
                                "version=? AND book=? AND chapter=? AND verse=?",
                                new String[]{Integer.toString(bookmark.version), Integer.toString(bookmark.book),
                                        Integer.toString(bookmark.chapter), Integer.toString(bookmark.verse)});
                        records.remove(pos);
                        // After the removal, the entry at pos-1 is an empty header when the next
                        // entry is another header or the list has ended. For example, [header, B]
                        // with pos 1 becomes [header] and then [].
                        if (pos > 0 && records.get(pos - 1).type != 0
                                && (pos == records.size() || records.get(pos).type != 0)) {
                            records.remove(pos - 1);
                            sections.remove(bookmark.version);
                        }
                        BookmarksListAdapter.this.notifyDataSetChanged();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Do nothing.
                        dialog.dismiss();
                    }
                }).create().show();
        // Returning false leaves the long press not consumed.
        return false;
    }
}
