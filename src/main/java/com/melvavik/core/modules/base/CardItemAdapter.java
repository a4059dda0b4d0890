/*
 * RecyclerView adapter base that inflates one layout for every card. It binds the ITrackRecord
 * that the subclass supplies through getItemAt for each position into a CardItemViewHolder. The
 * resource ids and the single click listener given at construction are handed to every holder. It
 * can also move focus once to a chosen position.
 */
package com.melvavik.core.modules.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import su.calvarel.player.ITrackRecord;

public abstract class CardItemAdapter extends RecyclerView.Adapter<CardItemViewHolder> {

    public View.OnClickListener mOnClickListener;
    public int mLayoutResourceId = 0;
    public int mCoverResourceId = 0;
    public int mTitleResourceId = 0;
    public int mPlaceholderImageResourceId = 0;
    public int mBackgroundId = 0;
    public boolean mInitialSelected = false;
    public int mSelectedItemPosition = 0;

    public CardItemAdapter(int layoutId, int coverResId, int titleResId, int placeholderImage, int backgroundId, View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        mLayoutResourceId = layoutId;
        mTitleResourceId = titleResId;
        mCoverResourceId = coverResId;
        mBackgroundId = backgroundId;
        mPlaceholderImageResourceId = placeholderImage;
    }

    public void clear() {

    }

    /**
     * Clearing the flag and rebinding every item lets the selected card take focus again, once,
     * after the screen resumes.
     */
    public void onResume() {
        mInitialSelected = false;
        notifyDataSetChanged();
    }

    public boolean allowStealFocus() {
        return false;
    }

    @Override
    public abstract int getItemCount();

    public void setSelectedItem(int position) {
        mSelectedItemPosition = position;
    }

    @Override
    public void onBindViewHolder(CardItemViewHolder holder, int position) {
        // Focus is requested only when a subclass enables allowStealFocus. For example, after
        // setSelectedItem(3) and onResume, binding position 3 takes focus and sets the flag, so
        // later rebinds of position 3 do not take focus again.
        if (!mInitialSelected && mSelectedItemPosition == position && allowStealFocus()) {
            holder.itemView.requestFocus();
            mInitialSelected = true;
        }
        holder.bind(getItemAt(position), mPlaceholderImageResourceId);
    }

    @Override
    public CardItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResourceId, parent, false);
        return new CardItemViewHolder(view, mOnClickListener, mCoverResourceId, mTitleResourceId, mBackgroundId);
    }

    public abstract ITrackRecord getItemAt(int position);
}
