/*
 * Shows one row per note from a cursor, with column 1 as the note text and column 2 as the date.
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

public class NotesAdapter extends CursorAdapter implements AdapterView.OnItemClickListener {
    public LayoutInflater mInflater;
    public Context mContext;

    public NotesAdapter(Context context, Cursor cursor) {
        // Passing true turns on auto-requery, so a change to the cursor's data reloads it and
        // redraws the list.
        super(context, cursor,true);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        TextView tv = (TextView) view.findViewById(R.id.noteText);
        tv.setText(cursor.getString(1));
        tv = (TextView) view.findViewById(R.id.noteDate);
        tv.setText(cursor.getString(2));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        // The row is inflated against the parent without attaching, so the row's layout parameters
        // apply. The text is filled here as well as in bindView.
        View view = mInflater.inflate(R.layout.bible_note_list_row, viewGroup, false);

        TextView tv = (TextView) view.findViewById(R.id.noteText);
        tv.setText(cursor.getString(1));
        tv = (TextView) view.findViewById(R.id.noteDate);
        tv.setText(cursor.getString(2));
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }
}
