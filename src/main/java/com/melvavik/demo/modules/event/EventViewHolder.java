/*
 * Holds one event row in a list. The constructor wraps the row view in an EventListItemPresenter
 * under the given theme. bind passes the event to the base holder first and then to the presenter.
 */
package com.melvavik.demo.modules.event;

import android.view.View;

import com.melvavik.core.models.Event;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.future.core.ContentViewHolder;

public class EventViewHolder extends ContentViewHolder<Event> {

  public BaseEventPresenter mEventPresenter;

  public EventViewHolder(ModuleTheme theme, View itemView) {
    super(itemView);
    // The empty anonymous subclass adds nothing to EventListItemPresenter.
    mEventPresenter = new EventListItemPresenter(theme, itemView) {
    };
  }

  @Override
  public void bind(Event event) {
    super.bind(event);
    mEventPresenter.bind(event);
  }


}
