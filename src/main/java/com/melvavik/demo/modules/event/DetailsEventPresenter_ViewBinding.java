/*
 * Binds a DetailsEventPresenter to the views under a source view. The constructor first lets the
 * base binding bind the shared event views. It then finds each required view by id, stores it in
 * the target's field, and attaches debounced click listeners that call the target's action
 * methods. The six clickable views are also kept in this binding's own fields so that unbind can
 * detach their listeners. unbind clears the target's fields and listeners, then runs the base
 * unbind; calling it a second time throws IllegalStateException.
 */
package com.melvavik.demo.modules.event;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavik.demo.R;
import com.melvavik.midrange.widgets.ActionButton;

public class DetailsEventPresenter_ViewBinding extends BaseEventPresenter_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared, so a second unbind is rejected.
   */
  public DetailsEventPresenter target;

  /**
   * Kept only so unbind can remove this view's click listener after the target's own field has
   * been nulled.
   */
  public View readMoreView;

  public View directionView;

  public View reminderView;

  public View calendarView;

  public View websiteView;

  public View ticketView;

  @UiThread
  public DetailsEventPresenter_ViewBinding(final DetailsEventPresenter target, View source) {
    // The base binding runs first, so the fields the presenter shares with BaseEventPresenter are
    // set before any of the details-only views.
    super(target, source);

    this.target = target;

    View view;
    // ButterKnife's findRequiredView fails at bind time when the id is absent, and the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.more, "field 'mReadMore' and method 'onReadMore'");
    // castView checks that the view found is a Button before it is stored, so a layout that uses
    // another widget type for this id fails here rather than at first use.
    target.mReadMore = Utils.castView(view, R.id.more, "field 'mReadMore'", Button.class);
    readMoreView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a quick double tap calls onReadMore once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadMore();
      }
    });
    // The map container has no click handler and is bound by id and type only.
    target.mMapContainer = Utils.findRequiredViewAsType(source, R.id.mapContainer, "field 'mMapContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.direction, "field 'mDirection' and method 'directions'");
    target.mDirection = Utils.castView(view, R.id.direction, "field 'mDirection'", ActionButton.class);
    directionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.directions();
      }
    });
    view = Utils.findRequiredView(source, R.id.reminder, "field 'mReminder' and method 'remind'");
    target.mReminder = Utils.castView(view, R.id.reminder, "field 'mReminder'", ActionButton.class);
    reminderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remind();
      }
    });
    view = Utils.findRequiredView(source, R.id.calendar, "field 'mCalendar' and method 'calendar'");
    target.mCalendar = Utils.castView(view, R.id.calendar, "field 'mCalendar'", ActionButton.class);
    calendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calendar();
      }
    });
    view = Utils.findRequiredView(source, R.id.website, "field 'mWebsite' and method 'website'");
    target.mWebsite = Utils.castView(view, R.id.website, "field 'mWebsite'", ActionButton.class);
    websiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.website();
      }
    });
    target.mHashTag = Utils.findRequiredViewAsType(source, R.id.hashtag, "field 'mHashTag'", TextView.class);
    // The ticket view is stored without a cast because mTicket is typed as a plain View.
    view = Utils.findRequiredView(source, R.id.ticket, "field 'mTicket' and method 'onTicketButtonClick'");
    target.mTicket = view;
    ticketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTicketButtonClick();
      }
    });
    target.mTicketText = Utils.findRequiredViewAsType(source, R.id.ticketText, "field 'mTicketText'", TextView.class);
    target.mActions = Utils.findRequiredViewAsType(source, R.id.actions, "field 'mActions'", LinearLayout.class);
    // The scroll view and the description gradient are likewise kept as plain Views with no type
    // check.
    target.mScrollView = Utils.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mDescriptionGradient = Utils.findRequiredView(source, R.id.descriptionGradient, "field 'mDescriptionGradient'");
    target.mLiveSign = Utils.findRequiredViewAsType(source, R.id.liveMark, "field 'mLiveSign'", ImageView.class);
    target.mContactsArea = Utils.findRequiredViewAsType(source, R.id.contacts_area, "field 'mContactsArea'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DetailsEventPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before any field is cleared, so a failure partway through still
    // leaves the binding marked as cleared.
    this.target = null;

    target.mReadMore = null;
    target.mMapContainer = null;
    target.mDirection = null;
    target.mReminder = null;
    target.mCalendar = null;
    target.mWebsite = null;
    target.mHashTag = null;
    target.mTicket = null;
    target.mTicketText = null;
    target.mActions = null;
    target.mScrollView = null;
    target.mDescriptionGradient = null;
    target.mLiveSign = null;
    target.mContactsArea = null;

    // Detaching each listener stops a later click from calling an action on a presenter whose view
    // fields are already null.
    readMoreView.setOnClickListener(null);
    readMoreView = null;
    directionView.setOnClickListener(null);
    directionView = null;
    reminderView.setOnClickListener(null);
    reminderView = null;
    calendarView.setOnClickListener(null);
    calendarView = null;
    websiteView.setOnClickListener(null);
    websiteView = null;
    ticketView.setOnClickListener(null);
    ticketView = null;

    // The base unbind runs last and clears the shared fields that the base constructor set.
    super.unbind();
  }
}
