/*
 * Abstract holder for a ministry row: subclasses decide what selecting a ministry or a sub-item
 * does. The constructor wires everything once: theme colours, the nested list and its adapter, and
 * the click handlers. bind only swaps the data, so the handlers read getData() and mChildren when
 * a click happens. Each bind collapses the sub-list, so a recycled row never starts out expanded.
 */
package com.melvavik.demo.modules.ministries;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.models.ministries.MinistryItem;
import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.R;
import com.melvavik.future.core.ContentViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Ministry row: image and title, and a list of the ministry's sub-items that the "more" button
 * shows and hides (the button is hidden when there are none). A tap on the row reports the
 * ministry, a tap on a sub-item reports it with its parent.
 */
public abstract class MinistryItemViewHolder extends ContentViewHolder<MinistryItem> {

    /**
     * These views must already be set when super(itemView) returns, because the constructor uses
     * them at once.
     */
    @BindView(R.id.image)
    public ImageView mImage;
    @BindView(R.id.clickTrigger)
    public View mClickTrigger;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.image_right)
    public ImageButtonIF mMore;
    @BindView(R.id.list)
    public RecyclerView mSubs;

    public ModuleTheme mTheme;
    /**
     * Starts as an empty list, so the nested adapter reports 0 rows before the first bind.
     */
    public List<MinistryItem> mChildren = Collections.emptyList();

    public MinistryItemViewHolder(ModuleTheme theme, View itemView) {
        super(itemView);
        mTheme = theme;
        if (theme != null) ThemeUtils.applyTextMainColors(theme, mTitle);
        mSubs.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        mSubs.setAdapter(new ChildrenAdapter());
        mSubs.setVisibility(View.GONE);
        mClickTrigger.setOnClickListener(v -> {
            // getData() is null before the first bind, and taps do nothing then.
            if (getData() != null) onItemSelected(getData());
        });
        mMore.setOnClickListener(v -> mSubs.setVisibility(mSubs.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
    }

    public abstract void onChildSelected(MinistryItem parent, MinistryItem item);

    public abstract void onItemSelected(MinistryItem item);

    @Override
    public void bind(MinistryItem data) {
        super.bind(data);
        mTitle.setText(data.getTitle());
        // The thumbnail is preferred. With an empty thumbnail and a set image, the image loads;
        // when both are empty the picture is cleared, so a recycled row never shows the previous
        // ministry's image.
        String image = !TextUtils.isEmpty(data.getThumbnail()) ? data.getThumbnail() : data.getImage();
        if (!TextUtils.isEmpty(image)) {
            Glide.with(mImage).load(image).into(mImage);
        } else {
            mImage.setImageDrawable(null);
        }
        // A null item list becomes an empty one, so getItemCount and the more button never meet
        // null.
        mChildren = data.getItems() != null ? data.getItems() : new ArrayList<>();
        mMore.setVisibility(mChildren.isEmpty() ? View.GONE : View.VISIBLE);
        mSubs.setVisibility(View.GONE);
        // The whole child list was replaced, so the nested adapter has to redraw all of its rows.
        mSubs.getAdapter().notifyDataSetChanged();
    }

    /**
     * One title row per sub-item.
     */
    public class ChildrenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return mChildren.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            // 12 dp of padding, truncated to whole pixels; at density 2 that is 24 px.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
            text.setPadding(padding, padding, padding, padding);
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (mTheme != null) ThemeUtils.applyTextMainColors(mTheme, text);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the text
            // view.
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(text) {};
            text.setOnClickListener(v -> {
                // The position is read when the tap happens because rows are recycled; -1, which
                // comes during a pending update, fails the check and the tap is ignored.
                int position = holder.getAdapterPosition();
                if (position >= 0 && getData() != null) onChildSelected(getData(), mChildren.get(position));
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(mChildren.get(position).getTitle());
        }
    }
}
