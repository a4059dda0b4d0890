/*
 * Provides a pager over event details that keeps the base pager layout. For each event it builds
 * an EventDetailsFragment page and passes along this pager's arguments.
 */
package com.melvavik.demo.modules.event;

import androidx.fragment.app.Fragment;

import com.melvavik.core.models.Event;
import com.melvavik.future.core.BaseDetailsPage;
import com.melvavik.future.core.BaseDetailsPagerFragment;

public class EventsDetailsPagerFragment extends BaseDetailsPagerFragment<Event> {

  @Override
  public int getLayoutId() {
    return super.getLayoutId();
  }

  @Override
  public Fragment getDetailsFragment(Event event) {
    // Each page is a new EventDetailsFragment created through BaseDetailsPage.newInstance with the
    // event and these arguments.
    return BaseDetailsPage.newInstance(EventDetailsFragment.class, event, getArguments());
  }
}
