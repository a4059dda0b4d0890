/*
 * Presenter for a translation record. bind runs the ContentRecordPresenter binding first and then
 * writes the Bible's short name into the short-title TextView.
 */
package com.melvavik.demo.modules.bible;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.demo.R;
import com.melvavik.demo.models.Bible;
import com.melvavik.future.core.ContentRecordPresenter;

public class BibleTranslationPresenter extends ContentRecordPresenter<Bible> {

  @BindView(R.id.shorttitle) public TextView mShortName;

  public BibleTranslationPresenter(ModuleTheme theme, View view) {
    super(theme, view);
  }

  @Override
  public void unbind() {
    super.unbind();
  }

  @Override
  public void bind(Bible bible) {
    super.bind(bible);

    mShortName.setText(bible.getShortName());

  }

}
