/*
 * A RecyclerView adapter that inflates one row per string and binds it through StringViewHolder. A
 * row click is reported through an AdapterView.OnItemClickListener, which lets SelectListDialog
 * users such as DropDownActionButton receive the tapped index.
 */
package com.melvavik.midrange.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvavik.kcm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List of strings in singleselect_list_item rows. A click reports the position to the listener
 * (with a null parent, and the position as id).
 */
public class StringAdapter extends RecyclerView.Adapter<StringViewHolder> {

    public Context mContext;
    public List<String> mItems = new ArrayList<>();
    public AdapterView.OnItemClickListener mListener;

    public StringAdapter(Context context) {
        mContext = context;
    }

    public StringAdapter setItems(List<String> items) {
        // The list is stored as given, not copied. Every row is rebound, and the adapter is
        // returned for chaining.
        mItems = items;
        notifyDataSetChanged();
        return this;
    }

    public StringAdapter setListener(AdapterView.OnItemClickListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @NonNull
    @Override
    public StringViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The theme is null, so the holder applies no theme colours. Inflating with attachToRoot
        // false gives the row the parent's layout params without attaching it.
        StringViewHolder holder = new StringViewHolder(null,
                LayoutInflater.from(mContext).inflate(R.layout.singleselect_list_item, parent, false));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind time, so it follows
            // moved rows. A negative value, as during a removal animation, is ignored.
            int position = holder.getAdapterPosition();
            if (mListener != null && position >= 0) {
                // No AdapterView exists here, so parent is null and the position doubles as the
                // id.
                mListener.onItemClick(null, v, position, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull StringViewHolder holder, int position) {
        holder.bind(mItems.get(position));
    }
}
