/*
 * Presents one Bible translation in the detail layout, adding compare, read and download buttons
 * to the short-name binding of its parent. applyTheme draws each button from an SVG asset and
 * colours the download label with the theme's font colour. bind then asks DownloadsManager for the
 * icon that matches the download state of the Bible's URL. Each click handler forwards to an on*
 * hook that is empty here, so a subclass decides what the buttons do.
 */
package com.melvavik.demo.modules.bible;

import android.text.Html;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.R;
import com.melvavik.demo.models.Bible;
import com.melvavik.future.core.DownloadsManager;
import com.melvavik.midrange.widgets.VerbButton;

public class BibleTranslationDetailPresenter extends BibleTranslationPresenter {

  @BindView(R.id.compare) public VerbButton mCompare;
  @BindView(R.id.read) public VerbButton mRead;
  @BindView(R.id.download) public VerbButton mDownload;

  public BibleTranslationDetailPresenter(ModuleTheme theme, View view) {
    super(theme, view);
  }

  @Override
  public void applyTheme(ModuleTheme theme) {
    super.applyTheme(theme);

    ThemeUtils.ThemeSvgButton(theme, mCompare, "svg/btn_compare_48.svg");
    ThemeUtils.ThemeSvgButton(theme, mRead, "svg/btn_readonline_48.svg");
    ThemeUtils.ThemeSvgButton(theme, mDownload, "svg/btn_download_48.svg");

    mDownload.setTextColor(getTheme().getFontColor());

  }

  @Override
  public void configureBackground(ModuleTheme theme) {
    // do nothing
  }

  /**
   * The click handlers only delegate, so overriding onCompare, onRead or onDownload changes
   * behaviour without touching the binding.
   */
  @OnClick(R.id.compare) public void doCompare() {
    onCompare();
  }

  public void onCompare() {

  }

  @OnClick(R.id.read) public void doRead() {
    onRead();
  }

  public void onRead() {

  }

  @OnClick(R.id.download) public void doDownload() {
    onDownload();
  }

  public void onDownload() {

  }

  @Override
  public void unbind() {
    super.unbind();
  }

  @Override
  public void bind(Bible bible) {
    super.bind(bible);

    // The callback may replace the icon that applyTheme set with one for the URL's current
    // download state.
    DownloadsManager.stateSvgDrawable(mDownload.getContext(), bible.getUrl(), "svg/btn_download_48.svg", getTheme(), mDownload, (vd) -> {
      mDownload.setImageDrawable(vd);
    });
  }

  @Override
  public CharSequence wrapDescription(Bible cr) {
    // The description is parsed as HTML, so its markup is rendered instead of shown as literal
    // text.
    return Html.fromHtml(cr.getDescription());
  }


}
