/*
 * Lists search hits from a cursor. When a hit is tapped, its book, chapter and verse go into the
 * shared session store, and the store's changed flag is raised.
 */
package com.melvavik.demo.modules.bible.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.melvavik.demo.R;
import com.melvavik.demo.modules.bible.objects.BibleSessionStore;

public class SearchListAdapter extends CursorAdapter implements AdapterView.OnItemClickListener {
    public LayoutInflater mInflater;
    public Context mContext;

    public SearchListAdapter(Context context, Cursor cursor) {
        super(context, cursor);
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Built as column 3, a space, column 2, a colon, then column 1; the values "John", "3" and
        // "16" would show as "John 3:16".
        String chapterString = cursor.getString(3) + " " + cursor.getString(2) + ":" + cursor.getString(1);
        TextView tv = (TextView) view.findViewById(R.id.searchChapter);
        tv.setText(chapterString);
        tv = (TextView) view.findViewById(R.id.searchText);
        tv.setText(cursor.getString(4));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {

        View view = mInflater.inflate(R.layout.bible_search_row, viewGroup, false);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Cursor cursor = getCursor();
        // The tapped position is used directly as the cursor row, because this adapter adds no
        // header rows.
        cursor.moveToPosition(i);
        // Cursor values are one-based and the store is zero-based, so each value is reduced by
        // one; verse 1 is stored as 0. Book comes from column 5, chapter from column 2 and verse
        // from column 1.
        BibleSessionStore.bibleBook=cursor.getInt(5)-1;
        BibleSessionStore.bibleChapter = cursor.getInt(2)-1;
        BibleSessionStore.bibleVerse = cursor.getInt(1)-1;
        // The flag is set last, after all three indexes are stored.
        BibleSessionStore.changed = true;
    }
}
