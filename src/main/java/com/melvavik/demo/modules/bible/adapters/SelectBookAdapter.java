/*
 * Shows Bible versions from one cursor in two sections, installed versions and then versions
 * available for download, each under a header row. A row counts as installed when its "file"
 * column is non-empty, and the position mapping assumes the cursor lists all installed rows first.
 * Download tasks report progress and completion through the task-watcher callbacks, using the list
 * position as their tag. Progress is kept per cursor row in mProgress and drawn on the row's icon.
 * A finished download records the file path in the library and asks the database manager for that
 * version's info.
 */
package com.melvavik.demo.modules.bible.adapters;

import android.content.Context;
import android.database.Cursor;
import android.database.StaleDataException;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvavik.demo.R;
import com.melvavik.demo.modules.bible.db.DataBaseManager;
import com.melvavik.demo.modules.bible.objects.BibleSessionStore;
import com.melvavik.demo.modules.bible.objects.Library;
import com.melvavik.demo.utils.download.AsyncTaskWatcher;

import java.util.ArrayList;

public class SelectBookAdapter extends BaseAdapter implements AsyncTaskWatcher<String> {
    public LayoutInflater mInflater;
    /**
     * Shared by every method. getItem moves this cursor and returns it, so a returned row must be
     * read before the next getItem or getItemId call.
     */
    public Cursor mCursor;
    /**
     * Holds one entry per cursor row: -1 until a download reports progress, and a percentage after
     * that. It stays null when the cursor is empty.
     */
    public ArrayList<Integer> mProgress;
    public View mFooter;
    /**
     * Also marks the boundary between the two sections: positions 1 up to this count are installed
     * rows, and the second header sits at this count plus one.
     */
    public int mDownloadedCount = 0;

    public SelectBookAdapter(Context context, Cursor cursor, View footer) {
        if (context != null)
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mCursor = cursor;
        mFooter = footer;
        if (mCursor.moveToFirst()) {
            mProgress = new ArrayList<Integer>(mCursor.getCount());
            do {
                mProgress.add(-1);
                String path = mCursor.getString(mCursor.getColumnIndex("file"));
                if (path != null && path.length() != 0)
                    mDownloadedCount++;
            } while (mCursor.moveToNext());
        }
        // The footer is hidden while any version is not installed. With an empty cursor the counts
        // match, so the footer stays visible.
        if (mDownloadedCount != mCursor.getCount())
            mFooter.setVisibility(View.GONE);
    }

    @Override
    public int getCount() {
        // Two extra rows for the section headers
        return mCursor.getCount() + 2;
    }

    @Override
    public Cursor getItem(int position) {
        if (position == 0 || position == mDownloadedCount + 1)
            return null;
        // Example with 2 installed rows out of 5: positions 0 and 3 are headers, positions 1 and 2
        // map to rows 0 and 1, and positions 4 to 6 map to rows 2 to 4.
        mCursor.moveToPosition(position > mDownloadedCount ? position - 2 : position - 1);
        return mCursor;
    }

    @Override
    public long getItemId(int position) {
        if (position == 0 || position == mDownloadedCount + 1)
            return 0;
        mCursor.moveToPosition(position > mDownloadedCount ? position - 2 : position - 1);
        // Headers get id 0, and other rows get their version number.
        return mCursor.getInt(mCursor.getColumnIndex("version"));
    }

    private void deleteItem(int position) {
        Cursor cursor = getItem(position);
        int version = cursor.getInt(cursor.getColumnIndex("version"));
        if (BibleSessionStore.bibleVersion == version) {
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View mConvertView;
        if (position == 0 || position == mDownloadedCount + 1) {
            mConvertView = mInflater.inflate(R.layout.bible_version_section, null);
            ((TextView) mConvertView.findViewById(R.id.sectionCaption))
                    .setText(position == 0 ? "Installed Versions" : "Available for download");
        } else {
            // Each call inflates a fresh view rather than reusing convertView.
            mConvertView = mInflater.inflate(R.layout.bible_select_book_row, null);
            Cursor cursor = getItem(position);
            String code = cursor.getString(cursor.getColumnIndex("short_name"));
            String title = cursor.getString(cursor.getColumnIndex("name"));
            ((TextView) mConvertView.findViewById(R.id.code)).setText(code);
            ((TextView) mConvertView.findViewById(R.id.title)).setText(title);
            if (position > mDownloadedCount) {
                // This is only reached for download rows, so the index is always position - 2.
                Integer progress = mProgress.get(position > mDownloadedCount ? position - 2 : position - 1);
                if (progress != -1) {
                    TextView pbar = ((TextView) (mConvertView.findViewById(R.id.code)));
                    // The version code field is reused to show the percentage.
                    pbar.setText(progress.toString());
                    pbar.setVisibility(View.VISIBLE);

                    ImageView iv = ((ImageView) (mConvertView.findViewById(R.id.download)));

                    iv.setImageResource(R.drawable.ico_bible_download);
                    // Scales the percentage to a drawable level from 0 to 12; for example, 50%
                    // gives level 6.
                    iv.setImageLevel(progress * 12 / 100);
                } else {
                    ((ImageView) (mConvertView.findViewById(R.id.download))).setImageResource(R.drawable.bible_ico_dowload);
                }
            }
            String imgURL = cursor.getString(cursor.getColumnIndex("image_url"));
            // Only installed rows get the swipe detection below.
            if (position <= mDownloadedCount) {
                final GestureDetector dtc = new GestureDetector(
                        new GestureDetector.OnGestureListener() {

                            @Override
                            public void onShowPress(MotionEvent e) {

                            }

                            @Override
                            public boolean onSingleTapUp(MotionEvent e) {
                                return true;
                            }

                            @Override
                            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                                    float distanceY) {
                                return false;
                            }

                            @Override
                            public void onLongPress(MotionEvent e) {

                            }

                            @Override
                            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                                   float velocityY) {
                                // A fling counts only when horizontal speed beats vertical speed
                                // by more than 500 and vertical speed stays under 500; for
                                // example, 900 across and 200 down.
                                if ((Math.abs(velocityX) - Math.abs(velocityY)) > 500
                                        && Math.abs(velocityY) < 500) {
                                    deleteItem(position);
                                }
                                return true;
                            }

                            @Override
                            public boolean onDown(MotionEvent e) {
                                return false;
                            }
                        });
                dtc.setIsLongpressEnabled(true);
                mConvertView.setLongClickable(true);
                mConvertView.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return dtc.onTouchEvent(event);
                    }
                });
            }

        }
        return mConvertView;
    }

    @Override
    public void onProgressChanged(int value, int max, int tag) {
        Integer oldProgress = mProgress.get(tag > mDownloadedCount ? tag - 2 : tag - 1);
        // Uses integer division, so 30 of 120 gives 25; max must be non-zero.
        int newProgress = (value * 100) / max;
        // The list is redrawn only when the whole-number percentage changes, not on every report.
        if (oldProgress == -1 || oldProgress != newProgress) {
            mProgress.set(tag > mDownloadedCount ? tag - 2 : tag - 1, newProgress);
            try {
                this.notifyDataSetChanged();
            } catch (StaleDataException e) {

            }
        }
    }

    @Override
    public void onTaskComplete(String result, int tag) {
        if (result != null) {
            try {
                // tag is a list position, which getItem maps to a cursor row. A header position
                // gives null, and the resulting exception, like any other failure here, is
                // swallowed by the catch below.
                Cursor cur = getItem(tag);
                int version = cur.getInt(cur.getColumnIndex("version"));
                Library.getInstance().versions.get(version).file = result;
                DataBaseManager.getInstance().getVersionInfo(version);
            } catch (Exception e) {
            }
        }

    }
}
