/*
 * Shows the sleep mode setting as a collapsible row with a five-step discrete slider and a text
 * label under each tick. setDefaultValue turns a period in seconds into a slider position kept in
 * mSnoozePeriod, and makeViewHolder passes that position to each new ViewHolder. The labels are
 * built once the slider has a measured width. Moving the slider or tapping a label recolors the
 * labels and reports the position, not seconds, to the preference's change listener.
 */
package com.melvavik.future.preferences;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.preference.Preference;

import butterknife.BindView;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.widgets.CustomFontTextView;
import com.melvavik.kcm.R;
import com.melvavik.midrange.utils.DisplayUtility;
import com.melvavik.midrange.widgets.DiscreteSlider;

import java.util.concurrent.TimeUnit;

public class SleepModePreference extends BaseCollapsedPreference {

    /**
     * Slider position 0 to 4 set by setDefaultValue. It stays -1 until that is called, and it is
     * only read when a view holder is made.
     */
    public int mSnoozePeriod = -1;

    public SleepModePreference(Context context) {
        super(context);
        setTitle(context.getString(R.string.sleep_mode));
        setKey("player:snooze");
    }

    @Override
    public CustomPreferenceViewHolder makeViewHolder(LayoutInflater inflater, ViewGroup parent, ModuleTheme theme) {
        ViewHolder viewHolder = new ViewHolder(theme, inflater.inflate(R.layout.preference_sleep_mode, parent, false));
        viewHolder.setPosition(mSnoozePeriod);
        return viewHolder;
    }

    @Override
    public void setDefaultValue(Object o) {

        super.setDefaultValue(o);

        // The cast throws if o is not an Integer. The added second shifts every boundary: o = 1800
        // gives 1801, which is above 1800 and maps to position 3, while o = 1799 gives 1800, which
        // is not above 1800 and maps to position 2.
        int seconds = (int)o + 1;

        /* Map the snooze period in seconds to a slider position */
        if (seconds > TimeUnit.HOURS.toSeconds(1)) {
            mSnoozePeriod = 4; // 1 hour
        } else if (seconds > TimeUnit.MINUTES.toSeconds(30)) {
            mSnoozePeriod = 3; // 30 min
        } else if (seconds > TimeUnit.MINUTES.toSeconds(15)) {
            mSnoozePeriod = 2; // 15 min
        } else if (seconds > TimeUnit.MINUTES.toSeconds(5)) {
            mSnoozePeriod = 1; // 5 min
        } else {
            mSnoozePeriod = 0; // Off
        }
    }

    public static class ViewHolder extends CollapsedPreferenceViewHolder {

        @BindView(R.id.slider)
        public DiscreteSlider mDiscreteSlider;
        @BindView(R.id.labels)
        public RelativeLayout mLabels;

        /**
         * mDiscreteSlider must already be bound when super returns, because it is used on the very
         * next line.
         */
        public ViewHolder(ModuleTheme theme, View itemView) {
            super(theme, itemView);
            mDiscreteSlider.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    // Layout passes can run before the slider has a width, and the label positions
                    // depend on that width, so the listener waits for a nonzero value.
                    if (mDiscreteSlider.getMeasuredWidth() == 0) {
                        return;
                    }
                    // The listener removes itself before adding labels, so later layout passes do
                    // not add a second set of labels.
                    mDiscreteSlider.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    addTickMarkTextLabels();
                }
            });
            mDiscreteSlider.setOnDiscreteSliderChangeListener(mOnDiscreteSliderChangeListener);
        }

        /**
         * Field initializers run after super() and before the rest of the constructor body, so
         * this listener already exists when the constructor registers it.
         */
        public DiscreteSlider.OnDiscreteSliderChangeListener mOnDiscreteSliderChangeListener =
                new DiscreteSlider.OnDiscreteSliderChangeListener() {
                    @Override
                    public void onPositionChanged(int position) {
                        /* Change the color the tick mark labels ... */
                        for (int i = 0; i < mLabels.getChildCount(); i++) {
                            View v = mLabels.getChildAt(i);
                            /* Each tick mark has a tick mark label, which are all text views */
                            if (v instanceof TextView) {
                                // This relies on a child's index matching its tick position, which
                                // holds when mLabels contains only the labels added in order by
                                // addTickMarkTextLabels.
                                if (i == position) {
                                    ((TextView)v).setTextColor(getColor(R.color.line_primary));
                                } else {
                                    ((TextView)v).setTextColor(getColor(R.color.color_gray_BDBDBD));
                                }
                            }

                        }

                        // The slider position (0 to 4) is reported, not a duration in seconds.
                        mPreference.callChangeListener(position);
                    }
                };

        private void addTickMarkTextLabels() {

            // count must be at least 2, since spacing divides by count - 1, and at most 5, the
            // number of label texts.
            int count = mDiscreteSlider.getTickMarkCount();
            float radius = mDiscreteSlider.getTickMarkRadius();

            int slider_width = mDiscreteSlider.getMeasuredWidth();
            int marginLabelsLeft = DisplayUtility.dp2px(getContext(), 32);
            @SuppressWarnings("SuspiciousNameCombination")
            int marginLabelsRight = DisplayUtility.dp2px(getContext(), 32);
            int marginTickMarksLeft = marginLabelsLeft;
            int marginTickMarksRight = (int) (marginLabelsRight + (radius + radius));

            int tickMarksWidth = slider_width - (marginTickMarksLeft + marginTickMarksRight);
            // This is integer division. Example: with width 1000 px, 32 dp as 32 px and radius 8,
            // the right margin is 48, tickMarksWidth is 920 and spacing is 230 for 5 ticks. Label
            // 2 then gets a left margin of 32 + 8 + 460 - 20 = 480.
            int spacing = (tickMarksWidth) / (count - 1) ;

            String[] texts = new String[] {"Off", "5 min", "15 min", "30 min", "1 hour"};

            int labelTextWidth = DisplayUtility.dp2px(getContext(), 40);

            // The left margin subtracts half of labelTextWidth, so each label is centered on its
            // tick at marginLabelsLeft + radius + spacing*i.
            for (int i = 0; i < count; i++) {
                TextView text = new CustomFontTextView(getContext());
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(labelTextWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                text.setText(texts[i]);
                text.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

                // The initial colors follow the slider position at the moment the labels are
                // built.
                if (i == mDiscreteSlider.getPosition()) {
                    text.setTextColor(getColor(R.color.line_primary));
                } else {
                    text.setTextColor(getColor(R.color.color_gray_BDBDBD));
                }

                // Must position relative to parent, at [0, 0]
                lp.setMargins(
                    /* left margin */
                    marginLabelsLeft + (int)radius + (spacing*i) - (labelTextWidth / 2),
                    /* top margin */
                    0,
                    /* right margin */
                    0,
                    /* bottom margin */
                    0
                );

                text.setLayoutParams(lp);
                mLabels.addView(text);
                final int finalI = i;
                // The tap moves the slider and then calls the listener directly, so the labels
                // recolor and the preference is notified just as for a slider change.
                text.setOnClickListener(v -> {
                   mDiscreteSlider.setPosition(finalI);
                   mOnDiscreteSliderChangeListener.onPositionChanged(finalI);
                });
            }
        }

        private int getColor(int resId) {
            return res().getColor(resId);
        }
        private Context getContext() {
            return mDiscreteSlider.getContext();
        }
        private Drawable getDrawable(int resId) {
            return res().getDrawable(resId);
        }
        private CharSequence getString(int resId) {
            return res().getString(resId);
        }
        private Resources res() {
            return mDiscreteSlider.getResources();
        }

        @Override
        public void bind(Preference preference) {
            preference.setTitle(itemView.getContext().getString(R.string.sleep_mode));
            preference.setKey("player:snooze");
            // The preference is stored for onPositionChanged, which reports positions through it.
            this.mPreference = preference;
        }

        @Override
        public void doCollapse() {
            mList.setVisibility(View.GONE);
        }

        @Override
        public void doExpand() {
            mList.setVisibility(View.VISIBLE);
        }

        /**
         * Called from makeViewHolder with the position derived in setDefaultValue.
         */
        public void setPosition(int position) {
            mDiscreteSlider.setPosition(position);
        }
    }

}
