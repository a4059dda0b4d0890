/*
 * Shows a single Event in full, adding to the list presenter a cover image, a map or online-event
 * image, a hashtag, contacts, ticket and action buttons, and a collapsible description. bind sets
 * mChanged and then runs the base bind, whose bindLocation call already adds a map. handleMap then
 * clears and rebuilds that map, and handleOnline may replace it with an image, so at most one map
 * remains. Button clicks go to an optional ActionListener registered through setOnActionsListener.
 */
package com.melvavik.demo.modules.event;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.melvavik.core.models.Event;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.R;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.utils.DomainDateUtils;
import com.melvavik.future.core.ContactsBuilder;
import com.melvavik.future.core.GlideApp;
import com.melvavik.future.core.GlideRequest;
import com.melvavik.midrange.utils.Utils;
import com.melvavik.midrange.widgets.ActionButton;

import su.calvarel.player.IContentRecord;

/**
 * Presenter for detailed presentation of Events
 */

public class DetailsEventPresenter extends BaseEventPresenter {

    public static int getLayoutId() {
        return R.layout.event_details;
    }

    public final String TAG = "DetailsEvent[P]";


    @BindView(R.id.liveMark)
    public ImageView mLiveSign;

    @BindView(R.id.mapContainer)
    public ViewGroup mMapContainer;

    @BindView(R.id.descriptionGradient)
    public View mDescriptionGradient;
    @BindView(R.id.more)
    public Button mReadMore;

    @BindView(R.id.hashtag)
    public TextView mHashTag;

    public DetailsEventPresenter(ModuleTheme mTheme, View itemView) {
        super(mTheme, itemView);

        // Runs after every layout pass: it caches the scroll view's height in mViewHeight and
        // calls adjustLayout, an empty hook in this class.
        mActions.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mViewHeight = mScrollView.getHeight();
                adjustLayout();
            }
        });

        mDescription.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Only the first layout after a bind is checked. mChanged is set in bind and reset
                // below, so the relayouts caused by toggleMore do not re-hide the button.
                if (!mChanged) return;

                boolean tooLong = false;

                if (mDescription.getLineCount() > 0) {
                    // The text counts as too long when any line ends below the view's current
                    // height; for example, a view 120 px high with a line bottom at 140 px shows
                    // Read more and the gradient.
                    for (int i = 0; i < mDescription.getLineCount(); i++) {
                        mDescription.getLineBounds(i, mLineBounds);
                        if (mLineBounds.bottom > mDescription.getHeight()) {
                            tooLong = true;
                            break;
                        }
                    }
                }


                if (tooLong) {
                    mReadMore.setVisibility(View.VISIBLE);
                    mDescriptionGradient.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the button's space in the layout while the gradient is
                    // removed entirely.
                    mReadMore.setVisibility(View.INVISIBLE);
                    mDescriptionGradient.setVisibility(View.GONE);
                }

                mChanged = false;
            }
        });
        // Lets links in the HTML-parsed description respond to taps.
        mDescription.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public void applyTheme(ModuleTheme mTheme) {
        // These colors are applied after super, so they win: title, published and time end up
        // white even though the base gives the time the main text color.
        super.applyTheme(mTheme);

        ThemeUtils.apply(mTheme, mDirection, mReminder, mWebsite, mCalendar);
        ThemeUtils.applyTextMainColors(mTheme, mTime, mHashTag, mDescription);

        mReadMore.setTextColor(mTheme.getAccentColor());

        mTitle.setTextColor(Color.WHITE);
        mPublished.setTextColor(Color.WHITE);
        mTime.setTextColor(Color.WHITE);


    }

    @Override
    public void bindLive(Event record) {
        // Only live streaming shows the marker; unlike the base version, the online flag is
        // ignored here and the online case is left to handleOnline.
        if (record.realmGet$liveStreaming()) {
            mLiveSign.setVisibility(View.VISIBLE);
        } else {
            mLiveSign.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindLocation(Event record) {
        if (record.realmGet$location() != null) {


            mMapContainer.setVisibility(View.VISIBLE);

            // A new MapView is built on each call, 440 pixels high because LayoutParams take
            // pixels. onCreate, with an empty Bundle meaning no saved state, and onResume are
            // forwarded so the map actually renders.
            MapView mapView = new MapView(mMapContainer.getContext());
            int height = 440;

            mMapContainer.addView(mapView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

            mapView.onCreate(new Bundle());
            // Once the map is ready, it gets a marker titled with the street address and the
            // camera is centered on the location at zoom 15.
            mapView.getMapAsync(googleMap -> {
                LatLng latLng = new LatLng(record.realmGet$location().realmGet$latitude(), record.realmGet$location().realmGet$longitude());

                googleMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .title(record.realmGet$location().realmGet$addressStreet()));

                MidrangeApp midrangeApp = MidrangeApp.from(itemView.getContext());
                midrangeApp.getDistanceTo(record.realmGet$location().realmGet$latitude(), record.realmGet$location().realmGet$longitude());
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f));
            });
            mapView.onResume();

            // add address

            TextView addressView = new TextView(mMapContainer.getContext());
            // The formatted address sits below the map in the same container, so clearMapContainer
            // removes it too.
            addressView.setText(Utils.formatLocation(record.realmGet$location()));
            addressView.setTextColor(mMapContainer.getResources().getColor(R.color.color_gray_555555));
            mMapContainer.addView(addressView);
        } else if (mMapContainer.getChildCount() > 0) {
            clearMapContainer();
            mMapContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void configureBackground(ModuleTheme mTheme) {
        // Paints the whole item with the theme's list-item background, where the base hook does
        // nothing.
        itemView.setBackgroundColor(mTheme.getListItemBackgroundColor());
    }


    @Override
    public void displayRemindStatus(boolean isRemind) {
        // Keeps the reminder action button in step with the published indicator that the base
        // updates.
        super.displayRemindStatus(isRemind);

        mReminder.setChecked(isRemind);
    }


    /**
     * Empties the map container, pausing and destroying its maps first: a removed MapView is not
     * released on its own.
     */
    public void clearMapContainer() {
        for (int i = 0; i < mMapContainer.getChildCount(); i++) {
            if (mMapContainer.getChildAt(i) instanceof MapView) {
                ((MapView) mMapContainer.getChildAt(i)).onPause();
                ((MapView) mMapContainer.getChildAt(i)).onDestroy();
            }
        }
        mMapContainer.removeAllViews();
    }

    public void handleHashtag(Event record) {
        if (!TextUtils.isEmpty(record.realmGet$hashTag())) {
            mHashTag.setVisibility(View.VISIBLE);

            StringBuilder hashtag = new StringBuilder();
            hashtag.append("Hashtag: ");
            hashtag.append(record.realmGet$hashTag());

            mHashTag.setText(hashtag.toString());

        } else {
            mHashTag.setVisibility(View.GONE);
        }
    }

    public void handleMap(Event record) {
        // Clearing first pauses and destroys the map the base bind just created; bindLocation then
        // builds a new one, so repeated binds never stack maps.
        clearMapContainer();
        if (record.realmGet$location() != null)
            bindLocation(record);
        else {
            mMapContainer.setVisibility(View.GONE);
            mMapContainer.removeAllViews();
        }
    }

    public void handleOnline(Event record) {
        // Runs after handleMap, so for an online event the map is destroyed and the container
        // shows a full-size online-event image instead.
        if (record.realmGet$online()) {
            clearMapContainer();
            ImageView image = new ImageView(mMapContainer.getContext());

            mMapContainer.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            image.setImageResource(R.drawable.online_event);

            mMapContainer.setVisibility(View.VISIBLE);

        } else if (record.realmGet$location() == null) {
            mMapContainer.removeAllViews();
        }

    }

    public void handleTicket(Event record) {
        // Any positive visitType shows the ticket view, whereas bind shows it only for visitType
        // 3.
        if (record.realmGet$visitType() > 0) {
            mTicket.setVisibility(View.VISIBLE);
        } else {
            mTicket.setVisibility(View.GONE);
        }
    }

    public void handleWebsite(Event record) {
        if (!TextUtils.isEmpty(record.realmGet$webSite())) {
            mWebsite.setVisibility(View.VISIBLE);
        } else {
            mWebsite.setVisibility(View.GONE);
        }
    }


    @Override
    public void onCampusMissing() {
        // Collapses the campus view to zero height instead of the base's GONE; the base bind's
        // WRAP_CONTENT reset undoes this when the event has a campus.
        mCampus.getLayoutParams().height = 0;
        mCampus.requestLayout();
    }


    // option buttons block

    @BindView(R.id.ticketText)
    public TextView mTicketText;//Not used now

    @OnClick(R.id.direction)
    public void directions() {
        // Clicks are ignored while no listener is set; the same null check guards every listener
        // call below.
        if (mActionListener != null) {
            mActionListener.onDirectionsClick();
        }
    }

    @OnClick(R.id.calendar)
    public void calendar() {
        if (mActionListener != null) {
            mActionListener.onCalendarClick();
        }
    }

    @OnClick(R.id.reminder)
    public void remind() {
        if (mActionListener != null) {
            // Passes the reminder button's checked state as it reads at click time.
            mActionListener.onRemindSwitchClick(mReminder.isChecked());
        }
    }

    @OnClick(R.id.more)
    public void onReadMore() {
        toggleMore();
    }

    public void toggleMore() {
        // The gradient's visibility doubles as the expand state. INVISIBLE means expanded, so this
        // branch collapses the text back to the fixed block height and shows the gradient; the
        // other branch grows it to WRAP_CONTENT and switches the label to hide.
        if (mDescriptionGradient.getVisibility() == View.INVISIBLE) {
            mDescription.getLayoutParams().height = mDescription.getResources().getDimensionPixelSize(R.dimen.event_description_block_height);
            mDescriptionGradient.setVisibility(View.VISIBLE);
            mDescription.requestLayout();
            mReadMore.setText(R.string.read_more);
        } else {
            mDescriptionGradient.setVisibility(View.INVISIBLE);
            mDescription.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mDescription.requestLayout();
            mReadMore.setText(R.string.read_hide);
        }
    }

    @OnClick(R.id.ticket)
    public void onTicketButtonClick() {
        Log.d(TAG, "buy ticket!");
        if (mActionListener != null) {
            mActionListener.onTicketsClick();
        }
    }

    @BindView(R.id.contacts_area)
    public LinearLayout mContactsArea;

    @BindView(R.id.scrollView)
    public View mScrollView;

    @BindView(R.id.actions)
    public LinearLayout mActions;


    @BindView(R.id.direction)
    public ActionButton mDirection;

    @BindView(R.id.calendar)
    public ActionButton mCalendar;

    @BindView(R.id.reminder)
    public ActionButton mReminder;

    @BindView(R.id.website)
    public ActionButton mWebsite;

    @BindView(R.id.ticket)
    public View mTicket;

    public interface ActionListener {
        void onDirectionsClick();

        void onCalendarClick();

        void onRemindSwitchClick(boolean newState);

        void onWebsiteClick();

        void onTicketsClick();

    }

    @OnClick(R.id.website)
    public void website() {
        if (mActionListener != null) {
            mActionListener.onWebsiteClick();
        }
    }

    /**
     * Last scroll-view height seen by the mActions layout listener.
     */
    public int mViewHeight = 0;

    /**
     * True from bind until the description layout listener has measured the new text once.
     */
    public boolean mChanged = false;

    /**
     * Reused by the layout listener for every line's bounds instead of allocating a new Rect per
     * line.
     */
    public Rect mLineBounds = new Rect();

    public void adjustLayout() {
    }

    public ActionListener mActionListener = null;

    public void setOnActionsListener(ActionListener listener) {
        mActionListener = listener;
    }


    @Override
    public void bind(Event record) {
        // Set before super.bind so that the layout following the new description text gets
        // measured.
        mChanged = true;
        super.bind(record);
        mTime.setText(DomainDateUtils.formatTime(record.realmGet$startDate()));

        ThemeUtils.applyDrawablesTintColors(getTheme(), mDirection, mCalendar,
                mReminder, mWebsite, mTicket);


        // The square cover is loaded center-cropped; without one, the image view is hidden.
        if (!TextUtils.isEmpty(record.getCoverURI(IContentRecord.COVER.SQUARE))) {
            GlideApp.with(mImage)
                    .load(record.getCoverURI(IContentRecord.COVER.SQUARE)).centerCrop().into(mImage);
        } else {
            mImage.setVisibility(View.GONE);
        }

        // Order matters: handleMap runs before handleOnline, so an online event's image replaces
        // the map.
        handleWebsite(record);

        handleMap(record);

        handleHashtag(record);

        handleOnline(record);


        // Old rows are removed first so contact entries do not pile up across binds.
        mContactsArea.removeAllViews();
        new ContactsBuilder(getTheme(), mContactsArea)
                .name(record.realmGet$contactName())
                .email(record.realmGet$contactEmail())
                .phone(record.realmGet$contactPhone());

        // Only visitType 3 shows the ticket button, overriding any visibility set earlier.
        if (record.realmGet$visitType() != 3) {
            mTicket.setVisibility(View.GONE);
        } else {
            mTicket.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public CharSequence wrapDescription(Event record) {
        // Parses HTML like the base version; an empty description yields an empty string.
        CharSequence out = "";
        CharSequence desc = record.getDescription();
        if (!TextUtils.isEmpty(desc))
            out = Html.fromHtml(record.getDescription());
        return out;
    }


    @Override
    public GlideRequest<Drawable> transformCover(GlideRequest<Drawable> glideRequest) {
        // Returns the request unchanged, so this presenter adds no transformation to the cover.
        return glideRequest;
    }
}
