/*
 * A details page for one Live item that creates an anonymous BaseLivePresenter over its view in
 * onViewCreated, forwards bind calls to it, and handles the presenter's on-air and remind actions.
 * On-air starts the video player with the item's link. Remind either opens the single-reminder
 * dialog or removes the stored reminder, depending on the button's state. bind needs onViewCreated
 * to have run first, because mLivePresenter is null until then.
 */
package com.melvavik.demo.modules.live;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melvavik.core.modules.live.Live;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.modules.reminder.ReminderManager;
import com.melvavik.demo.player.VideoActivity;
import com.melvavik.future.core.BaseDetailsPage;
import com.melvavik.midrange.widgets.ActionButton;

import java.util.Date;

public class LiveDetailFragment extends BaseDetailsPage<Live>
        implements BaseLivePresenter.LiveActionsListener {
    public static final String ARG_LIVE = "live";

    public BaseLivePresenter mLivePresenter;

    @Override
    public void setTextMultiplier(float multiplier) {

    }

    @Override
    public void setDefaultFontColor() {
    }

    @Override
    public void bind(Live item) {
        mLivePresenter.bind(item);
    }

    /**
     * Writes the item into the caller's Bundle under ARG_LIVE and returns that same Bundle, so
     * args must not be null.
     */
    public static Bundle makeArguments(Live live, Bundle args) {
        args.putParcelable(ARG_LIVE, live);
        return args;
    }

    public static Fragment newInstance(Live live, Bundle args) {
        BaseDetailsPage<Live> fragmentContent = new LiveDetailFragment();
        fragmentContent.setArguments(makeArguments(live, args));
        return fragmentContent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_details_fragment;
    }

    @Override
    public void onAirClick(Live item) {
        // Started with startActivity, unlike the list fragment, so no result comes back to this
        // page.
        startActivity(VideoActivity.intent(getContext(), 0, 0, item.getLink(), 0L));
    }

    /**
     * Shows the reminder dialog when checked, otherwise removes the reminder
     */
    @Override
    public void onRemindEnabled(final Live item, ActionButton button) {

        // The checked state at click time decides the branch: checked opens the dialog, and
        // unchecked removes the reminder stored under the "live" type and the item's id.
        if(button.isChecked()) {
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

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built here because the presenter needs the view that has just been created.
        mLivePresenter = new BaseLivePresenter(getTheme(), view, this){};
    }
}
