/*
 * Presents one event row in a list. On top of the base event presenter, it binds a background view
 * that shows a cancelled drawable or plain white depending on the cancelled flag. It also forces
 * the description text to gray after the base theming, and crops cover images to a circle through
 * Glide.
 */
package com.melvavik.demo.modules.event;

import android.graphics.drawable.Drawable;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.demo.R;
import com.melvavik.future.core.GlideRequest;

public class EventListItemPresenter extends BaseEventPresenter {

  /**
   * Filled by the generated EventListItemPresenter_ViewBinding.
   */
  @BindView(R.id.background)
  public View mBackground;

  public EventListItemPresenter(ModuleTheme theme, View itemView) {
    super(theme, itemView);
  }

  @Override
  public void applyTheme(ModuleTheme theme) {
    super.applyTheme(theme);


    // Runs after the base theming, so this fixed gray replaces whatever description colour the
    // theme set.
    mDescription.setTextColor(mDescription.getResources().getColor(R.color.color_gray_555555));
  }

  @Override
  public void onCancelled(boolean isCancelled) {
    if (isCancelled) {
      mBackground.setBackground(new CancelledDrawable());
    } else {
      // 0xFFFFFFFF is fully opaque white, which replaces the cancelled drawable when a reused row
      // shows an active event.
      mBackground.setBackgroundColor(0xFFFFFFFF);
    }
  }

  @Override
  public GlideRequest<Drawable> transformCover(GlideRequest<Drawable> glideRequest) {
    // CircleCrop is added to the request it is given, so the cover loads as a circle.
    return glideRequest.transform(new CircleCrop());
  }
}
