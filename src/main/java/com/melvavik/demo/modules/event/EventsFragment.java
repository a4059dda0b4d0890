/*
 * Lists events loaded page by page from the remote Api. subscribeDataSource asks for page 1 and
 * gives those items to the adapter. nextPage shows progress only while the list is empty, requests
 * 50 items, and passes the result to the callback with a page count of 0. Rows are inflated into
 * EventViewHolder. Selecting a row opens the details pager with every item currently in the
 * adapter. Filtering is switched off: the filter hooks return false or do nothing, and
 * getDataSourceClient returns null.
 */
package com.melvavik.demo.modules.event;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.melvavik.core.datasource.IDataSourceClient;
import com.melvavik.core.models.Event;
import com.melvavik.core.models.PaginatedResult;
import com.melvavik.core.models.auth.Field;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.demo.R;
import com.melvavik.demo.core.event.Api;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.modules.bible.listeners.Rotate3dAnimation;
import com.melvavik.demo.widgets.IFilterController;
import com.melvavik.future.account.FormBuilder;
import com.melvavik.future.core.BaseDetailsPagerFragment;
import com.melvavik.future.core.BasePaginatedContentRecordsListFragment;
import com.melvavik.future.core.BaseRecyclerViewPresenter;
import com.melvavik.future.core.PaginatedResultListener;
import com.melvavik.midrange.fragments.IFilterableFragment;

import java.util.List;

public class EventsFragment extends BasePaginatedContentRecordsListFragment<Event, EventViewHolder> implements IFilterableFragment, IFilterController {

  @Override
  public void applyTheme(View listLayout, ModuleTheme theme) {
    super.applyTheme(listLayout, theme);
  }

  @Override
  public FormBuilder getFormBuilder() {
    return new FormBuilder(getContext()).prefix(getFormDataPrefix());
  }

  @Override
  public Drawable getPlaceholderDrawable() {
    return drawable(R.drawable.pict_placeholder_empty);
  }

  @Override
  public BaseRecyclerViewPresenter getRecyclerViewPresenter(View rv) {
    return new BaseRecyclerViewPresenter(rv) {

      @Override
      public void initialRVAnimation(RecyclerView recyclerView) {
        // Items fade in while rotating into place
        AnimationSet set = new AnimationSet(true);
        // Alpha goes from 0 to 1 over 300 ms, and setFillAfter keeps each row fully visible once
        // its animation ends.
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(300);
        fadeIn.setFillAfter(true);

        set.addAnimation(fadeIn);

        Rotate3dAnimation rotate = new Rotate3dAnimation(-90, 0, 20.0f, 20.0f);
        // A decelerate factor of 4 makes most of the rotation happen early, easing hard into the
        // final position.
        rotate.setInterpolator(new DecelerateInterpolator(4));
        rotate.setDuration(300);

        set.addAnimation(rotate);

        // The delay is half the 300 ms set duration, so each row starts 150 ms after the one
        // before; the third row starts at 300 ms.
        LayoutAnimationController animationController = new LayoutAnimationController(set, 0.5f);
        recyclerView.setLayoutAnimation(animationController);

        // The listener only logs the animation stages and changes nothing.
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

    };
  }

  @Override
  public void nextPage(int page, PaginatedResultListener<Event> callback) {
    // Progress is shown only while the adapter is empty, so later pages load without the spinner.
    if (getAdapter().getItemCount() < 1) {
      showProgress();
    }

    // The page number, a page size of 50 and two 0.0 values go to the Api list call as given.
    BaseModuleFragment.wrap(new Api.Instance(getContext()).api().list(page, 50, 0.0, 0.0))
        .subscribe(new BaseModuleFragment.Handler<PaginatedResult<Event>>() {
          @Override
          public void accept(PaginatedResult<Event> result) {
            // The result items are passed on with 0 as the page count.
            callback.onPaginatedResult(page, result.getResults(), 0);
          }
        });
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

  }

  @Override
  public void subscribeDataSource() {
    nextPage(1, new PaginatedResultListener<Event>() {
      @Override
      public void onPaginatedResult(int currentPage, List<Event> page,
          int pagesCount) {
        // The page number in the callback is ignored; page 1's items go to the adapter's update
        // with 0 as its first argument.
        getAdapter().update(0, page);
      }
    });
  }

  @Override
  public EventViewHolder makeViewHolder(ModuleTheme theme, ViewGroup parent) {
    View recordView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.events_list_item, parent, false);
    return new EventViewHolder(theme, recordView);
  }

  @Override
  public void onContentRecordSelected(Event record) {
    // The pager gets the adapter's current item list, so it can move only through events that are
    // already loaded.
    showNext(
        BaseDetailsPagerFragment.newInstance(EventsDetailsPagerFragment.class, record, getAdapter().getItems(), getArguments()));
  }

  @Override
  public IDataSourceClient getDataSourceClient() {
    // Null, because this list loads through the Api in nextPage rather than through a data source
    // client.
    return null;
  }

  @Override
  public boolean isFilterEnabled() {
    // Filtering is disabled here, matching the no-op filter methods below.
    return false;
  }

  @Override
  public boolean applyFilters(List<Field> filters) {
    return false;
  }

  @Override
  public void toggleFilterPanel(IFilterableFragment filterChangeListener) {

  }

  @Override
  public boolean isFilterActive() {
    return false;
  }

}
