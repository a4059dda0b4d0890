/*
 * Lists events from a Realm-backed paged source. createPresenter builds a
 * PagedRecyclerViewPresenter that supplies the empty-list placeholder, the same fade-and-rotate
 * entry animation as EventsFragment, and EventViewHolder rows. The presenter also opens the
 * details pager for a selected record. Its subscribe method gets a RealmPagedList from the
 * fragment's EventsDataSource for the menu item's uri and passes the presenter itself as the
 * second argument. Filtering is disabled.
 */
package com.melvavik.demo.modules.event;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.RecyclerView;

import com.melvavik.core.datasource.EventsDataSource;
import com.melvavik.core.models.Event;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.bible.listeners.Rotate3dAnimation;
import com.melvavik.future.account.FormBuilder;
import com.melvavik.future.core.BaseDetailsPagerFragment;
import com.melvavik.future.core.ContentViewHolder;
import com.melvavik.future.sermons.BasePaginatedContentRecordsListFragmentRealm;
import com.melvavik.future.sermons.PagedRecyclerViewPresenter;
import com.talvevex.realmpaginator.RealmPagedList;

import su.calvarel.player.IContentRecord;

public class EventsListRealmFragment extends BasePaginatedContentRecordsListFragmentRealm<Event, EventViewHolder> {

  @Override
  public boolean isFilterEnabled() {
    return false;
  }

  @Override
  public PagedRecyclerViewPresenter createPresenter(View rv) {
    return new PagedRecyclerViewPresenter(rv, getTheme()) {
      @Override
      public Drawable getPlaceholderDrawable() {
        // The qualified this is needed because the fragment's drawable helper is called from
        // inside the anonymous presenter.
        return EventsListRealmFragment.this.drawable(R.drawable.pict_placeholder_empty);
      }

      @Override
      public void initialRVAnimation(RecyclerView recyclerView) {
        // Items fade in while rotating into place
        AnimationSet set = new AnimationSet(true);
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(300);
        // Rows fade from 0 to 1 over 300 ms and stay visible after the animation ends.
        fadeIn.setFillAfter(true);

        set.addAnimation(fadeIn);

        Rotate3dAnimation rotate = new Rotate3dAnimation(-90, 0, 20.0f, 20.0f);
        // A decelerate factor of 4 makes the rotation slow sharply as it reaches its end.
        rotate.setInterpolator(new DecelerateInterpolator(4));
        rotate.setDuration(300);

        set.addAnimation(rotate);

        // With a 0.5 delay on the 300 ms set, each row starts 150 ms after the previous one.
        LayoutAnimationController animationController = new LayoutAnimationController(set, 0.5f);
        recyclerView.setLayoutAnimation(animationController);

        // The listener only logs the animation stages.
        recyclerView.setLayoutAnimationListener(new Animation.AnimationListener() {
          @Override
          public void onAnimationStart(Animation animation) {
            Log.d("ANIM", "starts");
          }

          @Override
          public void onAnimationEnd(Animation animation) {
            Log.d("ANIM", "ends");
          }

          @Override
          public void onAnimationRepeat(Animation animation) {
            Log.d("ANIM", "repeat");
          }
        });
      }

      @Override
      public ContentViewHolder makeViewHolder(ModuleTheme theme, ViewGroup parent) {
        // The row is inflated with the RecyclerView's context and is not attached to the parent;
        // the RecyclerView attaches it.
        View recordView = LayoutInflater.from(rv.getContext())
            .inflate(R.layout.events_list_item, parent, false);
        return new EventViewHolder(theme, recordView);
      }

      @Override
      public void onContentRecordSelected(IContentRecord record) {
        // The pager receives the presenter's current collection, so paging in the details covers
        // the loaded records.
        EventsListRealmFragment.this.showNext(
            BaseDetailsPagerFragment.newInstance(EventsDetailsPagerFragment.class, record, getCollection(),
                EventsListRealmFragment.this.getArguments()));
      }

      @Override
      public RealmPagedList subscribe() {
        // The cast needs datasource() to return an EventsDataSource; any other type fails with
        // ClassCastException when subscribing.
        return ((EventsDataSource) EventsListRealmFragment.this.datasource())
            .events(EventsListRealmFragment.this.getMenuItem().getUri(), this);
      }
    };
  }

  @Override
  public FormBuilder getFormBuilder() {
    return new FormBuilder(getContext()).prefix(getFormDataPrefix());
  }
}
