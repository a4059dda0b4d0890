/*
 * Labeled grid of picker items whose views come from a GridAdapter. setAdapter clears the
 * GridLayout, then creates, adds and binds one ViewHolder per item, keeping the holders in
 * mHolderList in position order. The view dims itself to half opacity when not selected and
 * becomes selected on a touch down inside it, reporting this through OnSelectedChangedListener.
 * Every constructor calls init, so mLabel, mLabelMark and mGrid are bound by ButterKnife as soon
 * as construction ends.
 */
package com.melvavik.demo.modules.bible;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.ui.IModuleThemeSupport;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.R;

import java.util.ArrayList;
import java.util.List;

public class GridPickView extends FrameLayout implements IModuleThemeSupport {
  
  /**
   * Holders from the last setAdapter call; the list index equals the adapter position.
   */
  public List<ViewHolder> mHolderList = new ArrayList<>();
  
  @BindView(R.id.label)
  public TextView mLabel;
  
  @BindView(R.id.label_mark)
  public View mLabelMark;
  
  @BindView(R.id.gridView)
  public GridLayout mGrid;
  /**
   * Last theme passed to applyTheme; null until then.
   */
  public ModuleTheme mTheme = null;
  /**
   * Reports zero items, so the loop in setAdapter never runs and the null from onCreateViewHolder
   * is never used; clearAll uses this adapter to empty the grid.
   */
  public GridAdapter mEmptyAdapter = new GridAdapter() {

    @Override
    public int getItemCount() {
      return 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
      
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater) {
      return null;
    }
    
  };
  
  public GridPickView(@NonNull Context context) {
    super(context);
    init(context, null, 0, 0);
  }

  public GridPickView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0, 0);
  }

  public GridPickView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs, defStyleAttr, 0);
  }

  public GridPickView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context, attrs, defStyleAttr, defStyleRes);
  }
  
  
  public void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    // The layout must be inflated before ButterKnife.bind, which needs the label, label_mark and
    // gridView ids to exist among the children.
    inflate(context, R.layout.chapters_view, this);
    ButterKnife.bind(this);
  }

  @Override
  public void applyTheme(ModuleTheme moduleTheme) {
    // just a label
    ThemeUtils.applyTypeface(mLabel, moduleTheme);
    mTheme = moduleTheme;
  }
  
  public void clearAll() {
    setAdapter(mEmptyAdapter);
  }
  
  /**
   * Updates the grid using the given adapter.
   * All item views are recreated on every call.
   * 
   * @param adapter
   */
  public void setAdapter(GridAdapter adapter) {
    // Old views and holders are dropped first, so the grid always shows exactly the current
    // adapter's items.
    mGrid.removeAllViews();
    mHolderList.clear();
    
    LayoutInflater inflater = LayoutInflater.from(getContext());
    
    mGrid.getColumnCount();
    
    // For each position the order is create, add to grid, set position, bind. onBindViewHolder can
    // therefore read getAdapterPosition, and the item view is already attached when it is bound.
    // With 3 items, holders for 0, 1 and 2 are added in that order.
    for (int i = 0; i < adapter.getItemCount(); i++) {
      ViewHolder viewHolder = adapter.onCreateViewHolder(inflater);
      mGrid.addView(viewHolder.itemView);
      this.mHolderList.add(viewHolder);
      
      viewHolder.setAdapterPosition(i);
      adapter.onBindViewHolder(viewHolder, i);
    }
    
    
  }
  
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    //if the user touches an unselected view, select it
    if (ev.getAction() == MotionEvent.ACTION_DOWN && !isSelected() ) {
      setSelected(true);
    }
    return super.onInterceptTouchEvent(ev);
  }
  
  @Override
  public void setSelected(boolean selected) {
    super.setSelected(selected);
    if (selected) {
      setAlpha(1f);
    } else {
      setAlpha(.5f);
    }
    
    // The listener hears selection only, never deselection, so its selected argument is always
    // true.
    if (selected && mOnSelectedChangedListener != null) {
      mOnSelectedChangedListener.onSelected(this, selected);
    }
  }

  public void setText(CharSequence html) {
    mLabel.setText(html);
  }

  public abstract static class GridAdapter<T extends ViewHolder> {

    public abstract int getItemCount();

    public abstract T onCreateViewHolder(LayoutInflater inflater);

    public abstract void onBindViewHolder(T holder, int position);

  }
  
  public abstract static class ViewHolder <T> {
    public View itemView;
    /**
     * Stays -1 until setAdapter assigns the position.
     */
    public int adapterPosition = -1;
    
    public ViewHolder(View itemView) {
      super();
      this.itemView = itemView;
    }
    
    /**
     * GridPickView never calls bind itself; it is left for adapters to use from onBindViewHolder.
     */
    public abstract void bind(T item);
    
    public int getAdapterPosition() {
      return adapterPosition;
    }

    public void setAdapterPosition(int viewPosition) {
      this.adapterPosition = viewPosition;
    }
  }

  public interface OnSelectedChangedListener {
    void onSelected(GridPickView view, boolean selected);
  }
  
  public OnSelectedChangedListener mOnSelectedChangedListener = null;
  
  /**
   * Sets the listener to use by this view
   * @param listener
   */
  public void setOnSelectedChangedListener(OnSelectedChangedListener listener) {
    mOnSelectedChangedListener = listener;
  }

  /**
   * Sets the gravity to 'right' for the label and colored strip;
   * the given gravity is not used.
   * @param gravity
   */
  public void setTextGravity(int gravity) {
    // The casts require mLabel and mLabelMark to sit in a LinearLayout; otherwise they throw
    // ClassCastException.
    LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) mLabel.getLayoutParams();
    parms.gravity = Gravity.RIGHT;
    mLabel.setLayoutParams(parms);
    
    parms = (LinearLayout.LayoutParams) mLabelMark.getLayoutParams();
    parms.gravity = Gravity.RIGHT;
    mLabelMark.setLayoutParams(parms);
  }

}
