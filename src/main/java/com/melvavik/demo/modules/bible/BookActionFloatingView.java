/*
 * Floating panel of verse actions that starts hidden, with the primary action group showing. Each
 * action button reports to the optional Listener and then dismisses, which hides the panel and
 * calls onDismiss. The highlight button swaps the primary group for a colour picker. Choosing a
 * swatch clears the selection of its siblings, reports the colour through onHighlight, marks that
 * swatch selected and leaves the panel open. A touch on the panel that no child consumes also
 * dismisses it.
 */
package com.melvavik.demo.modules.bible;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvavik.demo.R;

public class BookActionFloatingView extends FrameLayout {

  public interface Listener {
    void onClearHighlight();
    void onDismiss();
    void onPlay();
    void onBookmark();
    void onCopy();
    void onShare();
    void onHighlight(int color);
    void onNote();
  }

  @BindView(R.id.floating_panel) public View mFloatingPanel;
  @BindView(R.id.actions_primary) public View mPrimaryGroup;
  @BindView(R.id.color_picker_panel) public View mColorPicker;

  /**
   * May be null; every callback checks it first, so the panel works without a listener.
   */
  public Listener mListener = null;

  public BookActionFloatingView(@NonNull Context context) {
    super(context);
    init(context, null, 0, 0);
  }

  public BookActionFloatingView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0, 0);
  }

  public BookActionFloatingView(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs, defStyleAttr, 0);
  }

  public BookActionFloatingView(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context, attrs, defStyleAttr, defStyleRes);
  }

  private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    // Inflating with this as root adds the layout as children, which ButterKnife.bind then
    // searches, so binding must follow inflation.
    inflate(context, R.layout.book_actions_floating_view, this);
    ButterKnife.bind(this);

    setVisibility(View.GONE);

    // Runs after bind because it uses mPrimaryGroup and mColorPicker.
    closeHighlight();
  }

  public void setActionsListener(Listener listener) {
    mListener = listener;
  }

  public void showAt(int x, int y) {
    setVisibility(View.VISIBLE);
  }

  @OnClick({R.id.color_pick_00ff6a, R.id.color_pick_00c1ff, R.id.color_pick_ff3d00, R.id.color_pick_b7e7cb,
  R.id.color_pick_fff300, R.id.color_pick_f5abab, R.id.color_pick_abe6f9, R.id.color_pick_f9e4a6})
  public void onClick(View view) {

    // Each case parses the hex colour written in its swatch ID's name; an ID not listed does
    // nothing.
    switch (view.getId()) {
      case R.id.color_pick_00ff6a: doHighlightColor(view, Color.parseColor("#00ff6a")); break;
      case R.id.color_pick_00c1ff: doHighlightColor(view, Color.parseColor("#00c1ff")); break;
      case R.id.color_pick_ff3d00: doHighlightColor(view, Color.parseColor("#ff3d00")); break;
      case R.id.color_pick_abe6f9: doHighlightColor(view, Color.parseColor("#abe6f9")); break;
      case R.id.color_pick_b7e7cb: doHighlightColor(view, Color.parseColor("#b7e7cb")); break;
      case R.id.color_pick_fff300: doHighlightColor(view, Color.parseColor("#fff300")); break;
      case R.id.color_pick_f5abab: doHighlightColor(view, Color.parseColor("#f5abab")); break;
      case R.id.color_pick_f9e4a6: doHighlightColor(view, Color.parseColor("#f9e4a6")); break;

    }
  }

  public void doHighlightColor(View selectedView, int color) {
    // The swatch's parent is taken as the swatch group, so all swatches must share one parent for
    // only one to stay selected.
    ViewGroup vg = (ViewGroup)selectedView.getParent();
    clearChildSelections(vg);

    if (mListener != null) mListener.onHighlight(color);
    // Selection is set after clearing, so the chosen swatch ends up selected even if it already
    // was.
    selectedView.setSelected(true);

  }

  public void clearChildSelections(ViewGroup vg) {
    for(int i = 0; i < vg.getChildCount(); i++) {
      View c = vg.getChildAt(i);
      if (c.isSelected()) c.setSelected(false);
    }
  }

  @OnClick(2131296497)
  public void startHighlight() {
    // Does not dismiss: the panel stays open with the colour picker in place of the actions.
    mPrimaryGroup.setVisibility(View.GONE);
    mColorPicker.setVisibility(View.VISIBLE);
  }

  @OnClick(2131296603)
  public void closeHighlight() {
    mPrimaryGroup.setVisibility(View.VISIBLE);
    mColorPicker.setVisibility(View.GONE);
  }

  @OnClick(2131296575)
  public void clearHighlight() {
    // Each action reports first and dismisses after, so the listener sees the action before
    // onDismiss.
    if (mListener != null) mListener.onClearHighlight();
    dismiss();
  }

  @OnClick(2131296502)
  public void doPlay() {
    if (mListener != null) mListener.onPlay();
    dismiss();
  }

  @OnClick(2131296489)
  public void doBookmark() {
    if (mListener != null) mListener.onBookmark();
    dismiss();
  }

  @OnClick(2131296494)
  public void doCopy() {
    if (mListener != null) mListener.onCopy();
    dismiss();
  }

  @OnClick(2131296506)
  public void doShare() {
    if (mListener != null) mListener.onShare();
    dismiss();
  }

  @OnClick(2131296499)
  public void doNote() {
    if (mListener != null) mListener.onNote();
    dismiss();
  }


  @Override
  public boolean onTouchEvent(MotionEvent event) {
    dismiss();
    // Returning true consumes the touch, so it does not reach the views under the panel.
    return true;
  }

  public void dismiss() {
    // Only visibility changes here; the picker state is not reset, so a picker left open is still
    // open at the next showAt.
    setVisibility(View.GONE);
    if (mListener != null) mListener.onDismiss();
  }
}
