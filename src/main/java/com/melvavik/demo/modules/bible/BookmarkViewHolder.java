/*
 * Binds a Bookmark to a list row: the base ContentViewHolder receives the main and extra views,
 * and a ContentRecordPresenter built with the module theme fills the main view on each bind.
 */
package com.melvavik.demo.modules.bible;

import android.view.View;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.demo.modules.bible.objects.Bookmark;
import com.melvavik.future.core.ContentRecordPresenter;
import com.melvavik.future.core.ContentViewHolder;

public class BookmarkViewHolder extends ContentViewHolder <Bookmark> {

  public ContentRecordPresenter <Bookmark> mPresenter;
  
  public BookmarkViewHolder(ModuleTheme theme, View mainView, View extraView) {
    super(mainView, extraView);
    mPresenter = new ContentRecordPresenter<>(theme, mainView);
  }

  @Override
  public void bind(Bookmark item) {
    super.bind(item);
    mPresenter.bind(item);
  }

}
