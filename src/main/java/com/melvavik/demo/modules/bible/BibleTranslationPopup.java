/*
 * Popup that shows one translation's detail layout and routes its buttons to abstract actions that
 * a caller must implement. The data and the view can arrive in either order. bind stores the Bible
 * and passes it on if the presenter exists. onViewCreated builds the presenter and binds any
 * stored Bible, so the detail appears whichever comes first.
 */
package com.melvavik.demo.modules.bible;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.demo.R;
import com.melvavik.demo.models.Bible;
import com.melvavik.future.dialogs.PopupDialog;

public abstract class BibleTranslationPopup extends PopupDialog {

  public BibleTranslationDetailPresenter mPresenter;
  public Bible mData = null;

  public BibleTranslationPopup(ModuleTheme theme, ViewGroup container) {
    super(theme, container);
  }

  /**
   * Returns this so the call can be chained, as in bind(item).showAt(...).
   */
  public BibleTranslationPopup bind(Bible bible) {
    mData = bible;
    if(mPresenter != null) {
      mPresenter.bind(bible);
    }
    return this;
  }

  @Override
  public void onViewCreated(View v) {
    super.onViewCreated(v);
    // Each created view gets a fresh presenter, whose clicks go to this popup's actions.
    mPresenter = new BibleTranslationDetailPresenter(getTheme(), v) {
      @Override
      public void onCompare() {
        BibleTranslationPopup.this.onCompare();
      }

      @Override
      public void onRead() {
        // The presenter's read button maps to onReadOnline.
        onReadOnline();
      }

      @Override
      public void onDownload() {
        BibleTranslationPopup.this.onDownload();
      }
    };
    if(mData != null) {
      mPresenter.bind(mData);
    }
  }

  @Override
  public void onPopupCreated(PopupWindow popupWindow) {

  }



  public abstract void onDownload();
  public abstract void onReadOnline();
  public abstract void onCompare();
  public abstract void onPurchase();

  @Override
  public int getLayoutId() {
    return R.layout.bible_translation_detail;
  }

  @Override
  public int getWidthMeasureSpec() {
    return ViewGroup.LayoutParams.MATCH_PARENT;
  }

}
