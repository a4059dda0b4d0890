/*
 * RecyclerView adapter over an append-only list of ITrackRecord items. update appends a batch and
 * sends the matching change notification, and onBindViewHolder hands each record to a
 * TrackViewHolder. Taps on any item view go to the registered ContentRecordListener. onClick reads
 * the record from the clicked view's tag, so that tag must hold an ITrackRecord.
 */
package com.melvavik.future.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvavik.kcm.R;

import java.util.ArrayList;
import java.util.List;

import su.calvarel.player.ITrackRecord;

public class TrackRecordRecyclerAdapter extends RecyclerView.Adapter<TrackViewHolder> implements View.OnClickListener {

    public List<ITrackRecord> mITrackRecords;

    public ContentRecordListener mTrackRecordListener;

    public TrackRecordRecyclerAdapter() {
        mITrackRecords = new ArrayList<>();
    }

    public List<ITrackRecord> getAll() {
        // Returns a new list, so callers who change it don't change the adapter's items.
        return new ArrayList<>(mITrackRecords);
    }

    @Override
    public int getItemCount() {
        return mITrackRecords.size();
    }

    public int indexOf(ITrackRecord trackRecord) {
        return mITrackRecords.indexOf(trackRecord);
    }

    @Override
    public void onClick(View view) {
        // A tag of another type throws ClassCastException; a null tag passes null to the listener.
        ITrackRecord trackRecord = (ITrackRecord) view.getTag();
        if (mTrackRecordListener != null)
            mTrackRecordListener.onContentRecordSelected(trackRecord);
    }

    public void setOnTrackTouchListener(ContentRecordListener l) {
        mTrackRecordListener = l;
    }

    public void update(int st, List<ITrackRecord> list) {
        // An empty batch returns early without any notification.
        if (list.size() < 1) return;
        int last = mITrackRecords.size();
        mITrackRecords.addAll(list);
        // An empty list gets a full refresh; otherwise only the appended range is announced. For
        // example, with 10 existing items and 5 new ones, positions 10 to 14 are notified.
        if (last < 1)
            notifyDataSetChanged();
        else notifyItemRangeInserted(last, list.size());
    }

    @Override
    public void onBindViewHolder(TrackViewHolder vh, int i) {
        ITrackRecord trackRecord = mITrackRecords.get(i);
        vh.bind(trackRecord);
    }

    @Override
    public TrackViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.track_record_layout, viewGroup, false);
        // Every item view shares this adapter as its click listener.
        root.setOnClickListener(this);
        return new TrackViewHolder(null, root);
    }
}
