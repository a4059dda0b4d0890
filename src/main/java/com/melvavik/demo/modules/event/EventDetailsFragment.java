/*
 * Shows one Event on a details page through a DetailsEventPresenter. The fragment creates the
 * presenter in onViewCreated and registers itself as the presenter's action listener. bind and
 * theme calls are passed on to the presenter. Most action callbacks read the shown event from the
 * presenter, but the ticket callback reads getData(). The callbacks then open directions, add the
 * event to the calendar, set or clear a reminder, or open the event's website in a web view.
 */
package com.melvavik.demo.modules.event;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.melvavik.core.models.Event;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.reminder.ReminderManager;
import com.melvavik.future.core.BaseDetailsPage;
import com.melvavik.midrange.fragments.DefaultWebViewFragment;
import com.melvavik.midrange.utils.Utils;

import java.util.Calendar;

public class EventDetailsFragment extends BaseDetailsPage<Event>
    implements DetailsEventPresenter.ActionListener {

  public static final String TAG = "EventsDetails[F]";

  public static final String ARG_EVENT = "event";

  /**
   * Null until onViewCreated runs, so bind and applyTheme must not be reached before then.
   */
  public DetailsEventPresenter mEventPresenter;

  @Override
  public int getLayoutId() {
    return R.layout.event_details;
  }

  @Override
  public void bind(Event event) {
    mEventPresenter.bind(event);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

    // The presenter is created before super.onViewCreated, so bind and applyTheme find it set if
    // the base setup calls them from there.
    mEventPresenter = new DetailsEventPresenter(getTheme(), view);
    mEventPresenter.setOnActionsListener(this);

    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void applyTheme(View view, ModuleTheme theme) {
    super.applyTheme(view, theme);

    mEventPresenter.applyTheme(theme);
  }

  /**
   * Left empty, so the base default font colour is not applied to this page.
   */
  @Override
  public void setDefaultFontColor() {

  }

  /**
   * Left empty, so text size multipliers have no effect on this page.
   */
  @Override
  public void setTextMultiplier(float multiplier) {

  }

  @Override
  public void onCalendarClick() {
    Log.d(TAG, "onCalendarClick");
    addToCalendar(mEventPresenter.getCurrent());
  }

  @Override
  public void onDirectionsClick() {
    Log.d(TAG, "onDirectionsClick");
    Event event = mEventPresenter.getCurrent();
    // Without a location, an error popup is shown instead of directions.
    if (event.realmGet$location() != null) {
      Utils.showDirection(getContext(), event.realmGet$location(), event.getTitle());
    } else {
      errorPopup(R.string.error_event_has_no_location);
    }
  }

  @Override
  public void onRemindSwitchClick(boolean isEnabled) {
    Log.d(TAG, "onRemindSwitchClick");
    if (isEnabled) {

      // The picker opens at 10:00 in 24-hour mode; the reminder is set for the chosen hour and
      // minute on the event's day.
      TimePickerDialog dialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker picker, int hour, int minute) {
          Event event = mEventPresenter.getCurrent();
          Calendar calendar = Calendar.getInstance();
          // Only the hour and minute are replaced, so the day and the seconds come from the start
          // date; picking 18:30 gives 18:30 on the event's start day.
          calendar.setTime(event.getStartDate());
          calendar.set(Calendar.HOUR_OF_DAY, hour);
          calendar.set(Calendar.MINUTE, minute);
          // The reminder is stored under the "events" key and the event id, the same pair that
          // hasRemind and removeReminder use.
          ReminderManager.setSingleReminder(getContext(), "events", event.getId(), event.getTitle(), calendar.getTime());
        }

      }, 10, 0, true);
      // Rebind the presenter when the dialog was dismissed without setting a reminder
      dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface d) {
          if (!ReminderManager.hasRemind("events", mEventPresenter.getCurrent().getId())) {
            mEventPresenter.bind(mEventPresenter.getCurrent());
          }
        }
      });
      dialog.show();

    } else {
      // Turning the switch off removes the reminder stored under the same "events" key and event
      // id.
      ReminderManager.removeReminder(getContext(), "events", mEventPresenter.getCurrent().getId());
    }
  }

  @Override
  public void onTicketsClick() {
    Log.d(TAG, "onTicketsClick");
    Event e = getData();
    // Only visitType 3 skips the toast; for that type this method does nothing more.
    if (e.realmGet$visitType() != 3) {
      Toast.makeText(getContext(), "no ticket types for this", Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onWebsiteClick() {
    Log.d(TAG, "onWebsiteClick");
    // Opens a web view for the current event's website, passing along this fragment's own
    // arguments.
    showNext(DefaultWebViewFragment.newInstance(mEventPresenter.getCurrent().realmGet$webSite(), getArguments()));
  }
}
