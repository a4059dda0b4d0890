/*
 * A paginated list of Live items that loads pages from a LiveDataSource filtered by the menu
 * item's content category, shows each row through a LiveViewHolder, and handles the rows' on-air
 * and remind actions. Selecting an on-air item starts the player for a result, and selecting any
 * other item opens a details pager over the adapter's current items. When a first page holds
 * exactly one item and it is on air, the player starts on its own, and mDuplicateBackPress then
 * makes the activity go back when the player returns. The AlarmClockTimer runs only between
 * onResume and onPause.
 */
package com.melvavik.demo.modules.live;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import shared.layout.view.inflate.ViewInflateHelper;

import com.melvavik.core.datasource.IDataSourceClient;
import com.melvavik.core.models.PaginatedResult;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.modules.base.QueryFilter;
import com.melvavik.core.modules.live.Live;
import com.melvavik.core.modules.live.LiveDataSource;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.modules.live.customclock.AlarmClockTimer;
import com.melvavik.demo.modules.reminder.ReminderManager;
import com.melvavik.demo.player.VideoActivity;
import com.melvavik.future.account.FormBuilder;
import com.melvavik.future.core.BaseDetailsPagerFragment;
import com.melvavik.future.core.BasePaginatedContentRecordsListFragment;
import com.melvavik.future.core.PaginatedResultListener;
import com.melvavik.midrange.widgets.ActionButton;

import java.util.Date;
import java.util.List;

public class LiveFragment extends BasePaginatedContentRecordsListFragment<Live, LiveViewHolder>
        implements BaseLivePresenter.LiveActionsListener, LiveDataSource.LiveObserver {

    public AlarmClockTimer mAlarmClockTimer = new AlarmClockTimer();
    /**
     * Set after the automatic player launch. It blocks further automatic launches and makes
     * onActivityResult trigger a back press, and nothing in this class sets it back to false.
     */
    public boolean mDuplicateBackPress = false;
    /**
     * Request code for every player started from this list, matched in onActivityResult.
     */
    public int VIDEO_LAUNCH = 1923;

    @Override
    public FormBuilder getFormBuilder() {
        // The two date fields depend on the ":date" checkbox, and all keys carry the prefix from
        // getFormDataPrefix.
        return new FormBuilder(getContext())
                .prefix(getFormDataPrefix())
                .checkbox(":date", R.string.label_by_date)
                .date(":from-date", R.string.label_date_from).depends(":date")
                .date(":to-date", R.string.label_date_to).depends(":date");
    }


    @Override
    public QueryFilter filter() {
        return null;
    }

    @Override
    public IDataSourceClient getDataSourceClient() {
        return null;
    }

    // Opens the player directly when the first page holds a single live item that is on air
    @Override
    public void nextPage(int nextPage, final PaginatedResultListener<Live> callback) {
        LiveDataSource liveDataSource = (LiveDataSource) datasource();
        // Without a LiveDataSource the method returns before loading, and the callback is never
        // invoked, so the list receives no page.
        if (liveDataSource == null) {
            return;
        }

        final Item menuItem = getMenuItem();
        // getMenuItem must not return null here, and a menu item without type options requests
        // content category 0.
        liveDataSource.list(nextPage, menuItem.getTypeOptions() == null ? 0 : menuItem.getTypeOptions().contentCategoryId,

                new BaseModuleFragment.Handler<PaginatedResult<Live>>() {
                    @Override
                    public void accept(PaginatedResult<Live> liveResult) {
                        // Both conditions must hold: exactly one result in total, and this
                        // response being the first page. isAdded makes sure the fragment is still
                        // attached before it starts an activity.
                        if (liveResult.getTotalResults() == 1 && liveResult.getPage() == getFirstPage()) {
                            Live live = liveResult.getResults().get(0);
                            if (live.isOnAir() && isAdded() && !mDuplicateBackPress) {
                                onAirClick(live);
                                mDuplicateBackPress = true;
                            }
                        }
                        // The callback runs whether or not the player was launched, so the list
                        // still shows the single item.
                        callback.onPaginatedResult(liveResult.getPage(), liveResult.getResults(), liveResult.getTotalResults());
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Once the flag is set, any return with VIDEO_LAUNCH goes back in the activity, including
        // a player started by tapping a row.
        if(mDuplicateBackPress && requestCode == VIDEO_LAUNCH && isAdded()) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mAlarmClockTimer.stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        mAlarmClockTimer.startTimer(getContext());
    }

    @Override
    public LiveViewHolder makeViewHolder(ModuleTheme theme, ViewGroup parent) {
        return new LiveViewHolder(theme, ViewInflateHelper.inflate(parent, R.layout.live_list_element, parent, false), this);
    }

    @Override
    public void onContentRecordSelected(Live content) {
        // Items that are on air skip the details pager and go straight to the player.
        if (content.isOnAir())
            onAirClick(content);
        else
            showNext(BaseDetailsPagerFragment.newInstance(LiveDetailsPagerFragment.class,
                                                          content,
                                                          getAdapter().getItems(),
                                                          getArguments()));
    }

    @Override
    public void subscribeDataSource() {
        super.subscribeDataSource();
        // Loads the first page right after subscribing and passes its items to the adapter through
        // update(0, items).
        nextPage(getFirstPage(), (nextPage, items, totalResults) -> getAdapter().update(0, items));
    }

    @Override
    public void onFirst(List<Live> liveChannels) {

    }

    @Override
    public void onNext(List<Live> liveChannels) {

    }

    @Override
    public void onError(Exception ex) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onAirClick(Live item) {
        // Started for a result with VIDEO_LAUNCH so that onActivityResult can react when the
        // player closes.
        startActivityForResult(VideoActivity.intent(getContext(), 0, 0, item.getLink(), 0L), VIDEO_LAUNCH);
    }

    @Override
    public void onRemindEnabled(final Live item, ActionButton button) {
        // As on the details page, the checked state decides whether to open the reminder dialog or
        // remove the "live" reminder for this id.
        if(button.isChecked()) {
            item.getDate();
            ReminderManager.hasRemind("live", item.getId());
            singleRemindDialog("live", item.getId(), item.getTitle(), item.getDate(), new BaseModuleFragment.ISingleRemindDialog() {
                @Override
                public void onSingleRemind(Date date) {
                    /**
                     * nothing to do
                     */
                }

                @Override
                public void onSingleRemindOff() {
                    /**
                     * nothing to do
                     */
                }
            });
        } else {
            ReminderManager.removeReminder(getContext(), "live", item.getId());
        }
    }
}
