/*
 * Draws a flip-style countdown of days, hours, minutes and seconds, each shown as two digits built
 * from four stacked image halves, and counts it down one second per tick() call. setTime or
 * setTimeInSeconds splits the time into eight digit values and primes them through setCounters and
 * initTimer, which draw every digit once without cascading. Each tick() then decrements the
 * seconds units, and when a digit passes 0 it calls the next digit's update, so the change ripples
 * upward, with hours wrapping from 00 to 23. The eight counters are shared state holding each face
 * plus one, and getLeftTimeInSeconds reads them back. startTimer registers the view with an
 * AlarmClockTimer; the tick after every face reads 0 notifies the TimerListener and unregisters
 * the view.
 */
package com.melvavik.core.widgets.customclock;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvavik.core.R;

/**
 * Subclasses supply the colors and the drawable for each digit half. The constructor reaches
 * getTextColor through init, so an override runs before the subclass's own field initializers and
 * must not depend on them.
 */
public abstract class CustomAnalogTimer extends LinearLayout {
    /**
     * Unit labels under the four digit pairs. Each units update method rewrites its label with the
     * singular or plural form whenever that pair's units digit changes.
     */
    public TextView dayText;
    public TextView hourText;
    public TextView minText;
    public TextView secText;

    /**
     * Resources of this view, used for the plural label text; set in init.
     */
    public Resources mRes;
    /**
     * Each digit uses four halves. The Front pair are the views the flip animations run on and
     * that the listeners hide when a flip ends, while the Back pair stay underneath;
     * updateBackgrounds decides which index each half draws.
     */
    public ImageView dayFirstUpFront;
    public ImageView dayFirstUpBack;
    public ImageView dayFirstDownFront;
    public ImageView dayFirstDownBack;
    public ImageView daySecondUpFront;
    public ImageView daySecondUpBack;
    public ImageView daySecondDownFront;
    public ImageView daySecondDownBack;

    public ImageView hourFirstUpFront;
    public ImageView hourFirstUpBack;
    public ImageView hourFirstDownFront;
    public ImageView hourFirstDownBack;
    public ImageView hourSecondUpFront;
    public ImageView hourSecondUpBack;
    public ImageView hourSecondDownFront;
    public ImageView hourSecondDownBack;

    public ImageView minuteFirstUpFront;
    public ImageView minuteFirstUpBack;
    public ImageView minuteFirstDownFront;
    public ImageView minuteFirstDownBack;
    public ImageView minuteSecondUpFront;
    public ImageView minuteSecondUpBack;
    public ImageView minuteSecondDownFront;
    public ImageView minuteSecondDownBack;

    public ImageView secondFirstUpFront;
    public ImageView secondFirstUpBack;
    public ImageView secondFirstDownFront;
    public ImageView secondFirstDownBack;
    public ImageView secondSecondUpFront;
    public ImageView secondSecondUpBack;
    public ImageView secondSecondDownFront;
    public ImageView secondSecondDownBack;

    /**
     * At rest each counter holds its digit's face plus one, so 1 means 0 is shown. In normal
     * counting the units run 1 to 10, the seconds and minutes tens 1 to 6 and the hour tens 1 to
     * 3. setTime does not bound its input, so larger values are possible. Each update method
     * decrements first and then draws from the new value.
     */
    public int dayFirstCounter = 1;
    public int daySecondCounter = 1;
    public int hourFirstCounter = 1;
    public int hourSecondCounter = 1;
    public int minuteFirstCounter = 1;
    public int minuteSecondCounter = 1;
    public int secondFirstCounter = 1;
    /**
     * With these defaults and no setTime call, getLeftTimeInSeconds gives 9: every other counter
     * minus one is 0, and 10 minus 1 is 9.
     */
    public int secondSecondCounter = 10;

    /**
     * Set by startTimer. stopTimer unregisters through it and does nothing while it is null.
     */
    public AlarmClockTimer timer;
    /**
     * Assigned from needStopServer each time the seconds units counter reaches 0, and read at the
     * end of tick to skip the seconds units animation once the countdown has finished. tick
     * changes it only at that rollover, so after a finish it stays true until a later rollover
     * finds time left.
     */
    public boolean stopUpdateUI = false;
    /**
     * True only while initTimer primes the digits. During that time the update methods skip
     * cascades and counter resets, updateTimer skips animation when disableAnimation is set, and
     * the plural checks compare against the primed counter values instead of the resting ones.
     */
    public boolean initTimer = false;
    /**
     * When set, both layers of a digit draw the same value, so no flip is visible. needStopServer
     * reports the end at the same counters either way.
     */
    public boolean disableAnimation;

    /**
     * Told once through onTimerFinished when needStopServer finds the countdown over; null means
     * no notification is sent.
     */
    public TimerListener timerListener;

    /**
     * One upper and one lower flip per digit, numbered from the day tens (1) to the seconds units
     * (8). Each pair is passed to updateTimer by that digit's update method, and its listener
     * hides the matching front half when the flip ends.
     */
    public final UpperHalfAnimation upperAnimationDigit1;
    public final UpperHalfAnimation upperAnimationDigit2;
    public final UpperHalfAnimation upperAnimationDigit3;
    public final UpperHalfAnimation upperAnimationDigit4;
    public final UpperHalfAnimation upperAnimationDigit5;
    public final UpperHalfAnimation upperAnimationDigit6;
    public final UpperHalfAnimation upperAnimationDigit7;
    public final UpperHalfAnimation upperAnimationDigit8;

    public final BottomHalfAnimation bottomAnimationDigit1;
    public final BottomHalfAnimation bottomAnimationDigit2;
    public final BottomHalfAnimation bottomAnimationDigit3;
    public final BottomHalfAnimation bottomAnimationDigit4;
    public final BottomHalfAnimation bottomAnimationDigit5;
    public final BottomHalfAnimation bottomAnimationDigit6;
    public final BottomHalfAnimation bottomAnimationDigit7;
    public final BottomHalfAnimation bottomAnimationDigit8;

    /**
     * Inflates the timer layout into this view, builds the eight animation pairs, and then looks
     * up the labels and halves in init. It sets no time, so the counters keep their field defaults
     * until setTime or setTimeInSeconds is called.
     */
    public CustomAnalogTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.timer_layout, this, true);

        // The listeners read the half fields only when a flip ends, so they can be created before
        // init assigns those fields; no animation starts until setTime runs after construction.
        upperAnimationDigit1 = new UpperHalfAnimation();
        upperAnimationDigit1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the day tens upper front half once its flip finishes; the other seven
                // pairs below do the same for their own digit and half.
                dayFirstUpFront.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        bottomAnimationDigit1 = new BottomHalfAnimation();
        bottomAnimationDigit1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dayFirstDownFront.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        upperAnimationDigit2 = new UpperHalfAnimation();
        upperAnimationDigit2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                daySecondUpFront.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        bottomAnimationDigit2 = new BottomHalfAnimation();
        bottomAnimationDigit2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                daySecondDownFront.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        upperAnimationDigit3 = new UpperHalfAnimation();
        upperAnimationDigit3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hourFirstUpFront.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        bottomAnimationDigit3 = new BottomHalfAnimation();
        bottomAnimationDigit3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hourFirstDownFront.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        upperAnimationDigit4 = new UpperHalfAnimation();
        upperAnimationDigit4.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                hourSecondUpFront.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        bottomAnimationDigit4 = new BottomHalfAnimation();
        bottomAnimationDigit4.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hourSecondDownFront.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        upperAnimationDigit5 = new UpperHalfAnimation();
        upperAnimationDigit5.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                minuteFirstUpFront.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        bottomAnimationDigit5 = new BottomHalfAnimation();
        bottomAnimationDigit5.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                minuteFirstDownFront.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        upperAnimationDigit6 = new UpperHalfAnimation();
        upperAnimationDigit6.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                minuteSecondUpFront.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        bottomAnimationDigit6 = new BottomHalfAnimation();
        bottomAnimationDigit6.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                minuteSecondDownFront.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        upperAnimationDigit7 = new UpperHalfAnimation();
        upperAnimationDigit7.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                secondFirstUpFront.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        bottomAnimationDigit7 = new BottomHalfAnimation();
        bottomAnimationDigit7.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                secondFirstDownFront.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        upperAnimationDigit8 = new UpperHalfAnimation();
        upperAnimationDigit8.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                secondSecondUpFront.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        bottomAnimationDigit8 = new BottomHalfAnimation();
        bottomAnimationDigit8.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                secondSecondDownFront.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Must follow the inflate call, because it looks up the labels and halves in the inflated
        // layout.
        init();
    }

    public abstract int getBackgroundColor();

    /**
     * Applied to all four labels in init, which runs during construction.
     */
    public abstract int getTextColor();
    /**
     * Both return a drawable resource ID for the upper or lower half of the face with the given
     * index. The update methods pass 0 to 9, including 9, 5 or 2 for the steady faces drawn while
     * priming.
     */
    public abstract int getCounterDrawableTop(int counter);
    public abstract int getCounterDrawableBottom(int counter);

    /**
     * Caches the resources, colors and labels the four unit labels, then binds the 32 image halves
     * by ID. The update methods and animation listeners rely on these fields being set.
     */
    private void init() {
        mRes = getResources();
        dayText = (TextView) findViewById(R.id.label_days);
        hourText = (TextView) findViewById(R.id.label_hours);
        minText = (TextView) findViewById(R.id.label_minutes);
        secText = (TextView) findViewById(R.id.label_seconds);

        dayText.setTextColor(getTextColor());
        hourText.setTextColor(getTextColor());
        minText.setTextColor(getTextColor());
        secText.setTextColor(getTextColor());
        if (this.isInEditMode()) {
            // Placeholder labels for the layout editor
            dayText.setText("Day");
            hourText.setText("Hour");
            minText.setText("Minutes");
            secText.setText("Seconds");
        } else {
            // Quantity 2 starts every label in its plural form; the update methods switch to
            // quantity 1 when a pair reads exactly 01.
            dayText.setText(mRes.getQuantityText(R.plurals.player_day, 2));
            hourText.setText(mRes.getQuantityText(R.plurals.player_hr, 2));
            minText.setText(mRes.getQuantityText(R.plurals.player_min, 2));
            secText.setText(mRes.getQuantityText(R.plurals.player_sec, 2));
        }

        // days
        dayFirstUpFront = (ImageView) findViewById(R.id.half12_of_day1_digit);
        dayFirstUpBack = (ImageView) findViewById(R.id.half11_of_day1_digit);
        dayFirstDownFront = (ImageView) findViewById(R.id.half22_of_day1_digit);
        dayFirstDownBack = (ImageView) findViewById(R.id.half21_of_day1_digit);

        daySecondUpFront = (ImageView) findViewById(R.id.half12_of_day2_digit);
        daySecondUpBack = (ImageView) findViewById(R.id.half11_of_day2_digit);
        daySecondDownFront = (ImageView) findViewById(R.id.half22_of_day2_digit);
        daySecondDownBack = (ImageView) findViewById(R.id.half21_of_day2_digit);

        // hours
        hourFirstUpFront = (ImageView) findViewById(R.id.half12_of_hour1_digit);
        hourFirstUpBack = (ImageView) findViewById(R.id.half11_of_hour1_digit);
        hourFirstDownFront = (ImageView) findViewById(R.id.half22_of_hour1_digit);
        hourFirstDownBack = (ImageView) findViewById(R.id.half21_of_hour1_digit);

        hourSecondUpFront = (ImageView) findViewById(R.id.half12_of_hour2_digit);
        hourSecondUpBack = (ImageView) findViewById(R.id.half11_of_hour2_digit);
        hourSecondDownFront = (ImageView) findViewById(R.id.half22_of_hour2_digit);
        hourSecondDownBack = (ImageView) findViewById(R.id.half21_of_hour2_digit);

        // minutes
        minuteFirstUpFront = (ImageView) findViewById(R.id.half12_of_minute1_digit);
        minuteFirstUpBack = (ImageView) findViewById(R.id.half11_of_minute1_digit);
        minuteFirstDownFront = (ImageView) findViewById(R.id.half22_of_minute1_digit);
        minuteFirstDownBack = (ImageView) findViewById(R.id.half21_of_minute1_digit);

        minuteSecondUpFront = (ImageView) findViewById(R.id.half12_of_minute2_digit);
        minuteSecondUpBack = (ImageView) findViewById(R.id.half11_of_minute2_digit);
        minuteSecondDownFront = (ImageView) findViewById(R.id.half22_of_minute2_digit);
        minuteSecondDownBack = (ImageView) findViewById(R.id.half21_of_minute2_digit);

        // seconds
        secondFirstUpFront = (ImageView) findViewById(R.id.half12_of_second1_digit);
        secondFirstUpBack = (ImageView) findViewById(R.id.half11_of_second1_digit);
        secondFirstDownFront = (ImageView) findViewById(R.id.half22_of_second1_digit);
        secondFirstDownBack = (ImageView) findViewById(R.id.half21_of_second1_digit);

        secondSecondUpFront = (ImageView) findViewById(R.id.half12_of_second2_digit);
        secondSecondUpBack = (ImageView) findViewById(R.id.half11_of_second2_digit);
        secondSecondDownFront = (ImageView) findViewById(R.id.half22_of_second2_digit);
        secondSecondDownBack = (ImageView) findViewById(R.id.half21_of_second2_digit);
    }

    /**
     * Draws every digit once from the values setCounters stored. Each called method decrements its
     * counter by one, so each counter ends at its face plus one. With initTimer set, none of them
     * cascades into the next digit or resets a counter.
     */
    private void initTimer() {
        initTimer = true;
        // Each units method runs before its tens method, so its plural check still sees the tens
        // counter at value plus 2, as the priming form of the check expects. For 1 minute the
        // counters start at 2 and 3; updateMinuteDigit lowers the units to 2, finds the tens at 2,
        // and picks the singular.
        tick();
        updateNextSecondDigit();
        updateMinuteDigit();
        updateNextMinuteDigit();
        updateHourDigit();
        updateNextHourDigit();
        updateDayDigit();
        updateNextDayDigit();
        // Cleared so that later ticks cascade, reset counters and use the resting-value plural
        // checks.
        initTimer = false;
    }

    /**
     * The countdown ends when every counter is at 1 or below, meaning every face shows 0. The
     * listener is notified before the view removes itself from the timer, whether or not
     * disableAnimation is set.
     */
    private boolean needStopServer() {
        // Only tick calls this, right after the seconds units counter drops to 0, so that test
        // always holds and the rest means every other digit already shows 0. The end is therefore
        // detected on the tick after the display first reads all zeros, not on the tick that shows
        // them.
        if (dayFirstCounter <= 1 && daySecondCounter <= 1
                && hourFirstCounter <= 1 && hourSecondCounter <= 1
                && minuteFirstCounter <= 1 && minuteSecondCounter <= 1
                && secondFirstCounter <= 1 && secondSecondCounter <= 1) {
            if (null != this.timerListener) {
                this.timerListener.onTimerFinished(this);
            }
            stopTimer();
            return true;
        }
        return false;
    }

    /**
     * Stores each digit value plus 2 and primes the display. initTimer's single decrement per
     * counter leaves the resting face-plus-one form: for a seconds units value of 4 the counter
     * goes 6, then 5, and the flip is drawn from index 5 to 4.
     */
    private void setCounters(int dayFirstValue, int daySecondValue, int hourFirstValue,
            int hourSecondValue, int minuteFirstValue, int minuteSecondValue,
            int secondFirstValue, int secondSecondValue) {
        dayFirstCounter = dayFirstValue + 2;
        daySecondCounter = daySecondValue + 2;
        hourFirstCounter = hourFirstValue + 2;
        hourSecondCounter = hourSecondValue + 2;
        minuteFirstCounter = minuteFirstValue + 2;
        minuteSecondCounter = minuteSecondValue + 2;
        secondFirstCounter = secondFirstValue + 2;
        secondSecondCounter = secondSecondValue + 2;
        initTimer();
    }
    /**
     * Sets a digit's four halves for one flip from index counter to nextCounter. With animation,
     * the upper front and lower back get counter while the upper back and lower front get
     * nextCounter, so each front half differs from the back half beside it during the flip. With
     * disableAnimation set, all four get counter.
     */
    private void updateBackgrounds(View frontUp, View backUp, View frontDown, View backDown, int counter, int nextCounter) {
        frontUp.setBackgroundResource(getCounterDrawableTop(counter));
        if (disableAnimation) {
            backUp.setBackgroundResource(getCounterDrawableTop(counter));
        } else {
            backUp.setBackgroundResource(getCounterDrawableTop(nextCounter));
        }
        if (disableAnimation) {
            frontDown.setBackgroundResource(getCounterDrawableBottom(counter));
        } else {
            frontDown.setBackgroundResource(getCounterDrawableBottom(nextCounter));
        }
        backDown.setBackgroundResource(getCounterDrawableBottom(counter));
    }

    /**
     * Counts the day units down by one, relabels the day text, and draws the flip. Past 0 it wraps
     * to 9 and moves the day tens. It is called once from initTimer and otherwise from
     * updateNextHourDigit when the hours roll over.
     */
    private void updateDayDigit() {
        daySecondCounter--;
        // While priming, the tens counter still holds value plus 2, so 2 means a tens of 0; at
        // rest it holds value plus 1, so 1 means the same. Either way, quantity 1 is chosen only
        // when the pair reads 01.
        if (initTimer) {
            dayText.setText(mRes.getQuantityText(R.plurals.player_day,
                    dayFirstCounter == 2 && daySecondCounter == 2 ? 1 : 2));
        } else {
            dayText.setText(mRes.getQuantityText(R.plurals.player_day,
                    dayFirstCounter == 1 && daySecondCounter == 2 ? 1 : 2));
        }

        // Reached when priming a units value of 9: counter 11 drops to 10, and all four halves
        // show a steady 9 with no flip drawn. The next decrement lands on 9 and flips to 8.
        if (daySecondCounter > 9) {
            daySecondUpFront.setBackgroundResource(getCounterDrawableTop(9));
            daySecondUpBack.setBackgroundResource(getCounterDrawableTop(9));
            daySecondDownFront.setBackgroundResource(getCounterDrawableBottom(9));
            daySecondDownBack.setBackgroundResource(getCounterDrawableBottom(9));
        } else if (daySecondCounter == 9) { // update from 10 to 9
            updateBackgrounds(daySecondUpFront, daySecondUpBack, daySecondDownFront, daySecondDownBack, 9, 8);

        } else if (daySecondCounter == 8) {

            updateBackgrounds(daySecondUpFront, daySecondUpBack, daySecondDownFront, daySecondDownBack, 8, 7);

        } else if (daySecondCounter == 7) {

            updateBackgrounds(daySecondUpFront, daySecondUpBack, daySecondDownFront, daySecondDownBack, 7, 6);

        } else if (daySecondCounter == 6) {

            updateBackgrounds(daySecondUpFront, daySecondUpBack, daySecondDownFront, daySecondDownBack, 6, 5);

        } else if (daySecondCounter == 5) {

            updateBackgrounds(daySecondUpFront, daySecondUpBack, daySecondDownFront, daySecondDownBack, 5, 4);

        } else if (daySecondCounter == 4) {

            updateBackgrounds(daySecondUpFront, daySecondUpBack, daySecondDownFront, daySecondDownBack, 4, 3);

        } else if (daySecondCounter == 3) {

            updateBackgrounds(daySecondUpFront, daySecondUpBack, daySecondDownFront, daySecondDownBack, 3, 2);

        } else if (daySecondCounter == 2) {

            updateBackgrounds(daySecondUpFront, daySecondUpBack, daySecondDownFront, daySecondDownBack, 2, 1);

        } else if (daySecondCounter == 1) {
            updateBackgrounds(daySecondUpFront, daySecondUpBack, daySecondDownFront, daySecondDownBack, 1, 0);

        } else if (daySecondCounter == 0) {
            // Counter 0 is the wrap: the flip goes from 0 to 9, the day tens move down, and the
            // counter becomes 10, the resting value for a face of 9.
            updateBackgrounds(daySecondUpFront, daySecondUpBack, daySecondDownFront, daySecondDownBack, 0, 9);
            if (!initTimer) {
                updateNextDayDigit();
                daySecondCounter = 10;
            }
        }
        // Starts this digit's flip; updateTimer decides from initTimer and disableAnimation
        // whether it plays.
        updateTimer(daySecondUpFront, daySecondDownFront, upperAnimationDigit2,
                bottomAnimationDigit2);
    }

    /**
     * Counts the hour units down. At 0 it wraps to 9, or to 3 when the hour tens already shows 0,
     * so that together with updateNextHourDigit 00 rolls over to 23.
     */
    private void updateHourDigit() {
        hourSecondCounter--;
        if (initTimer) {
            hourText.setText(mRes.getQuantityText(R.plurals.player_hr,
                    hourFirstCounter == 2 && hourSecondCounter == 2 ? 1 : 2));
        } else {
            hourText.setText(mRes.getQuantityText(R.plurals.player_hr,
                    hourFirstCounter == 1 && hourSecondCounter == 2 ? 1 : 2));
        }

        if (hourSecondCounter > 9) {
            hourSecondUpFront.setBackgroundResource(getCounterDrawableTop(9));
            hourSecondUpBack.setBackgroundResource(getCounterDrawableTop(9));
            hourSecondDownFront.setBackgroundResource(getCounterDrawableBottom(9));
            hourSecondDownBack.setBackgroundResource(getCounterDrawableBottom(9));
        } else if (hourSecondCounter == 9) { // update from 10 to 9
            updateBackgrounds(hourSecondUpFront, hourSecondUpBack, hourSecondDownFront, hourSecondDownBack, 9, 8);

        } else if (hourSecondCounter == 8) {
            updateBackgrounds(hourSecondUpFront, hourSecondUpBack, hourSecondDownFront, hourSecondDownBack, 8, 7);

        } else if (hourSecondCounter == 7) {
            updateBackgrounds(hourSecondUpFront, hourSecondUpBack, hourSecondDownFront, hourSecondDownBack, 7, 6);


        } else if (hourSecondCounter == 6) {
            updateBackgrounds(hourSecondUpFront, hourSecondUpBack, hourSecondDownFront, hourSecondDownBack, 6, 5);

        } else if (hourSecondCounter == 5) {
            updateBackgrounds(hourSecondUpFront, hourSecondUpBack, hourSecondDownFront, hourSecondDownBack, 5, 4);

        } else if (hourSecondCounter == 4) {
            updateBackgrounds(hourSecondUpFront, hourSecondUpBack, hourSecondDownFront, hourSecondDownBack, 4, 3);

        } else if (hourSecondCounter == 3) {
            updateBackgrounds(hourSecondUpFront, hourSecondUpBack, hourSecondDownFront, hourSecondDownBack, 3, 2);

        } else if (hourSecondCounter == 2) {
            updateBackgrounds(hourSecondUpFront, hourSecondUpBack, hourSecondDownFront, hourSecondDownBack, 2, 1);

        } else if (hourSecondCounter == 1) {
            updateBackgrounds(hourSecondUpFront, hourSecondUpBack, hourSecondDownFront, hourSecondDownBack, 1, 0);

        } else if (hourSecondCounter == 0) {
            // Read before updateNextHourDigit decrements it. A value of 1 means the tens face is
            // 0, so the hours are at 00 and the units must become 3.
            if (1 != hourFirstCounter) {
                updateBackgrounds(hourSecondUpFront, hourSecondUpBack, hourSecondDownFront, hourSecondDownBack, 0, 9);
                if (!initTimer) {
                    hourSecondCounter = 10;
                }
            } else {
                // Worked case from 1 day 00:00:00: the units flip 0 to 3 and rest at 4,
                // updateNextHourDigit flips the tens 0 to 2 and rests at 3, and updateDayDigit
                // takes the day units counter from 2 to 1, giving 0 days 23 hours.
                updateBackgrounds(hourSecondUpFront, hourSecondUpBack, hourSecondDownFront, hourSecondDownBack, 0, 3);
                if (!initTimer) {
                    hourSecondCounter = 4;
                }
            }

            // One cascade serves both wrap branches, and it runs after the test above has read the
            // tens counter.
            if (!initTimer) {
                updateNextHourDigit();
            }
        }
        updateTimer(hourSecondUpFront, hourSecondDownFront, upperAnimationDigit4,
                bottomAnimationDigit4);
    }

    /**
     * Counts the minute units down; the 0 branch wraps to 9 and moves the minute tens. It is
     * called from initTimer and from updateNextSecondDigit when the seconds wrap.
     */
    private void updateMinuteDigit() {
        minuteSecondCounter--;
        if (initTimer) {
            minText.setText(mRes.getQuantityText(R.plurals.player_min,
                    minuteFirstCounter == 2 && minuteSecondCounter == 2 ? 1 : 2));
        } else {
            minText.setText(mRes.getQuantityText(R.plurals.player_min,
                    minuteFirstCounter == 1 && minuteSecondCounter == 2 ? 1 : 2));
        }

        if (minuteSecondCounter > 9) {
            minuteSecondUpFront.setBackgroundResource(getCounterDrawableTop(9));
            minuteSecondUpBack.setBackgroundResource(getCounterDrawableTop(9));
            minuteSecondDownFront.setBackgroundResource(getCounterDrawableBottom(9));
            minuteSecondDownBack.setBackgroundResource(getCounterDrawableBottom(9));
        } else if (minuteSecondCounter == 9) { // update from 10 to 9
            updateBackgrounds(minuteSecondUpFront, minuteSecondUpBack, minuteSecondDownFront, minuteSecondDownBack, 9, 8);

        } else if (minuteSecondCounter == 8) {
            updateBackgrounds(minuteSecondUpFront, minuteSecondUpBack, minuteSecondDownFront, minuteSecondDownBack, 8, 7);

        } else if (minuteSecondCounter == 7) {
            updateBackgrounds(minuteSecondUpFront, minuteSecondUpBack, minuteSecondDownFront, minuteSecondDownBack, 7, 6);

        } else if (minuteSecondCounter == 6) {
            updateBackgrounds(minuteSecondUpFront, minuteSecondUpBack, minuteSecondDownFront, minuteSecondDownBack, 6, 5);

        } else if (minuteSecondCounter == 5) {
            updateBackgrounds(minuteSecondUpFront, minuteSecondUpBack, minuteSecondDownFront, minuteSecondDownBack, 5, 4);

        } else if (minuteSecondCounter == 4) {
            updateBackgrounds(minuteSecondUpFront, minuteSecondUpBack, minuteSecondDownFront, minuteSecondDownBack, 4, 3);

        } else if (minuteSecondCounter == 3) {
            updateBackgrounds(minuteSecondUpFront, minuteSecondUpBack, minuteSecondDownFront, minuteSecondDownBack, 3, 2);

        } else if (minuteSecondCounter == 2) {
            updateBackgrounds(minuteSecondUpFront, minuteSecondUpBack, minuteSecondDownFront, minuteSecondDownBack, 2, 1);

        } else if (minuteSecondCounter == 1) {

            updateBackgrounds(minuteSecondUpFront, minuteSecondUpBack, minuteSecondDownFront, minuteSecondDownBack, 1, 0);

        } else if (minuteSecondCounter == 0) {
            // Unlike the hours, the minute units always wrap to 9; updateNextMinuteDigit keeps the
            // tens within 0 to 5.
            updateBackgrounds(minuteSecondUpFront, minuteSecondUpBack, minuteSecondDownFront, minuteSecondDownBack, 0, 9);
            if (!initTimer) {
                updateNextMinuteDigit();
                minuteSecondCounter = 10;
            }
        }
        updateTimer(minuteSecondUpFront, minuteSecondDownFront, upperAnimationDigit6,
                bottomAnimationDigit6);
    }

    /**
     * Counts the day tens down. It moves only when the day units wrap, and it has no digit above
     * it to cascade into.
     */
    private void updateNextDayDigit() {
        dayFirstCounter--;
        // A tens of 9 or more is drawn as a steady 9 while priming. setTime passes day / 10, so
        // 120 days gives 12 and still draws 9, while getLeftTimeInSeconds still counts 120 days.
        if (dayFirstCounter > 9) {
            dayFirstUpFront.setBackgroundResource(getCounterDrawableTop(9));
            dayFirstUpBack.setBackgroundResource(getCounterDrawableTop(9));
            dayFirstDownFront.setBackgroundResource(getCounterDrawableBottom(9));
            dayFirstDownBack.setBackgroundResource(getCounterDrawableBottom(9));
        } else if (dayFirstCounter == 9) { // update from 10 to 9
            updateBackgrounds(dayFirstUpFront, dayFirstUpBack, dayFirstDownFront, dayFirstDownBack, 9, 8);

        } else if (dayFirstCounter == 8) {
            updateBackgrounds(dayFirstUpFront, dayFirstUpBack, dayFirstDownFront, dayFirstDownBack, 8, 7);

        } else if (dayFirstCounter == 7) {
            updateBackgrounds(dayFirstUpFront, dayFirstUpBack, dayFirstDownFront, dayFirstDownBack, 7, 6);

        } else if (dayFirstCounter == 6) {
            updateBackgrounds(dayFirstUpFront, dayFirstUpBack, dayFirstDownFront, dayFirstDownBack, 6, 5);

        } else if (dayFirstCounter == 5) {
            updateBackgrounds(dayFirstUpFront, dayFirstUpBack, dayFirstDownFront, dayFirstDownBack, 5, 4);

        } else if (dayFirstCounter == 4) {
            updateBackgrounds(dayFirstUpFront, dayFirstUpBack, dayFirstDownFront, dayFirstDownBack, 4, 3);

        } else if (dayFirstCounter == 3) {
            updateBackgrounds(dayFirstUpFront, dayFirstUpBack, dayFirstDownFront, dayFirstDownBack, 3, 2);
        } else if (dayFirstCounter == 2) {
            updateBackgrounds(dayFirstUpFront, dayFirstUpBack, dayFirstDownFront, dayFirstDownBack, 2, 1);

        } else if (dayFirstCounter == 1) {
            updateBackgrounds(dayFirstUpFront, dayFirstUpBack, dayFirstDownFront, dayFirstDownBack, 1, 0);
        } else if (dayFirstCounter == 0) {
            updateBackgrounds(dayFirstUpFront, dayFirstUpBack, dayFirstDownFront, dayFirstDownBack, 0, 9);
            if (!initTimer) {
                dayFirstCounter = 10;
            }
        }
        updateTimer(dayFirstUpFront, dayFirstDownFront, upperAnimationDigit1, bottomAnimationDigit1);
    }

    /**
     * Counts the hour tens down over 2, 1 and 0. It is moved only by updateHourDigit's wrap; its
     * own wrap flips 0 to 2, rests at 3, and takes one day off.
     */
    private void updateNextHourDigit() {
        hourFirstCounter--;
        // A primed tens of 2 has counter 3 here and is drawn as a steady 2. Larger tens values
        // from setTime also draw 2.
        if (hourFirstCounter > 2) {
            hourFirstUpFront.setBackgroundResource(getCounterDrawableTop(2));
            hourFirstUpBack.setBackgroundResource(getCounterDrawableTop(2));
            hourFirstDownFront.setBackgroundResource(getCounterDrawableBottom(2));
            hourFirstDownBack.setBackgroundResource(getCounterDrawableBottom(2));
        } else if (hourFirstCounter == 2) {
            updateBackgrounds(hourFirstUpFront, hourFirstUpBack, hourFirstDownFront, hourFirstDownBack, 2, 1);

        } else if (hourFirstCounter == 1) {
            updateBackgrounds(hourFirstUpFront, hourFirstUpBack, hourFirstDownFront, hourFirstDownBack, 1, 0);

        } else if (hourFirstCounter == 0) {
            updateBackgrounds(hourFirstUpFront, hourFirstUpBack, hourFirstDownFront, hourFirstDownBack, 0, 2);
            if (!initTimer) {
                updateDayDigit();
                hourFirstCounter = 3;
            }
        }
        updateTimer(hourFirstUpFront, hourFirstDownFront, upperAnimationDigit3, bottomAnimationDigit3);
    }

    /**
     * Counts the minute tens down over 5 to 0. It is moved by updateMinuteDigit's wrap; its own
     * wrap flips 0 to 5, rests at 6, and calls updateHourDigit, so 00 minutes become 59 as the
     * hour drops.
     */
    private void updateNextMinuteDigit() {
        minuteFirstCounter--;
        // A primed tens of 5 has counter 6 here and is drawn as a steady 5. Minutes above 59
        // passed to setTime, such as 75 with a tens of 7, also draw 5 in this place.
        if (minuteFirstCounter > 5) {
            minuteFirstUpFront.setBackgroundResource(getCounterDrawableTop(5));
            minuteFirstUpBack.setBackgroundResource(getCounterDrawableTop(5));
            minuteFirstDownFront.setBackgroundResource(getCounterDrawableBottom(5));
            minuteFirstDownBack.setBackgroundResource(getCounterDrawableBottom(5));
        } else if (minuteFirstCounter == 5) {
            updateBackgrounds(minuteFirstUpFront, minuteFirstUpBack, minuteFirstDownFront, minuteFirstDownBack, 5, 4);
        } else if (minuteFirstCounter == 4) {
            updateBackgrounds(minuteFirstUpFront, minuteFirstUpBack, minuteFirstDownFront, minuteFirstDownBack, 4, 3);
        } else if (minuteFirstCounter == 3) {
            updateBackgrounds(minuteFirstUpFront, minuteFirstUpBack, minuteFirstDownFront, minuteFirstDownBack, 3, 2);
        } else if (minuteFirstCounter == 2) {
            updateBackgrounds(minuteFirstUpFront, minuteFirstUpBack, minuteFirstDownFront, minuteFirstDownBack, 2, 1);
        } else if (minuteFirstCounter == 1) {
            updateBackgrounds(minuteFirstUpFront, minuteFirstUpBack, minuteFirstDownFront, minuteFirstDownBack, 1, 0);
        } else if (minuteFirstCounter == 0) {
            updateBackgrounds(minuteFirstUpFront, minuteFirstUpBack, minuteFirstDownFront, minuteFirstDownBack, 0, 5);
            if (!initTimer) {
                updateHourDigit();
                minuteFirstCounter = 6;
            }
        }
        updateTimer(minuteFirstUpFront, minuteFirstDownFront, upperAnimationDigit5, bottomAnimationDigit5);
    }

    /**
     * Counts the seconds tens down over 5 to 0. It is called from tick's units wrap and once from
     * initTimer; its wrap flips 0 to 5, rests at 6, and calls updateMinuteDigit.
     */
    private void updateNextSecondDigit() {
        secondFirstCounter--;
        if (secondFirstCounter > 5) {
            secondFirstUpFront.setBackgroundResource(getCounterDrawableTop(5));
            secondFirstUpBack.setBackgroundResource(getCounterDrawableTop(5));
            secondFirstDownFront.setBackgroundResource(getCounterDrawableBottom(5));
            secondFirstDownBack.setBackgroundResource(getCounterDrawableBottom(5));
        } else if (secondFirstCounter == 5) {
            updateBackgrounds(secondFirstUpFront, secondFirstUpBack, secondFirstDownFront, secondFirstDownBack, 5, 4);
        } else if (secondFirstCounter == 4) {
            updateBackgrounds(secondFirstUpFront, secondFirstUpBack, secondFirstDownFront, secondFirstDownBack, 4, 3);
        } else if (secondFirstCounter == 3) {
            updateBackgrounds(secondFirstUpFront, secondFirstUpBack, secondFirstDownFront, secondFirstDownBack, 3, 2);
        } else if (secondFirstCounter == 2) {
            updateBackgrounds(secondFirstUpFront, secondFirstUpBack, secondFirstDownFront, secondFirstDownBack, 2, 1);
        } else if (secondFirstCounter == 1) {
            updateBackgrounds(secondFirstUpFront, secondFirstUpBack, secondFirstDownFront, secondFirstDownBack, 1, 0);
        } else if (secondFirstCounter == 0) {
            updateBackgrounds(secondFirstUpFront, secondFirstUpBack, secondFirstDownFront, secondFirstDownBack, 0, 5);
            if (!initTimer) {
                updateMinuteDigit();
                secondFirstCounter = 6;
            }
        }
        updateTimer(secondFirstUpFront, secondFirstDownFront, upperAnimationDigit7, bottomAnimationDigit7);
    }

    /**
     * Starts the upper and lower flips on a digit's front halves. Only priming with
     * disableAnimation set skips them; a live tick starts them even with disableAnimation set,
     * when updateBackgrounds has put the same index on all four halves.
     */
    private void updateTimer(ImageView upperFrontDigit, ImageView downFrontDigit, UpperHalfAnimation upperAnimation, BottomHalfAnimation downAnimation) {
        if (!disableAnimation) {
            upperFrontDigit.startAnimation(upperAnimation);
            downFrontDigit.startAnimation(downAnimation);
        }
        if (!initTimer) {
            upperFrontDigit.startAnimation(upperAnimation);
            downFrontDigit.startAnimation(downAnimation);
        }
    }

    /**
     * Get the left time of the timer
     *
     * @return the time frame will be returned in <code>long</code>
     */
    public long getLeftTimeInSeconds() {
        // Works on local copies, so reading the time leaves the counters untouched.
        int dFirst = dayFirstCounter;
        int dSecond = daySecondCounter;
        int hourFirst = hourFirstCounter;
        int hourSecond = hourSecondCounter;
        int minuteFirst = minuteFirstCounter;
        int minuteSecond = minuteSecondCounter;
        int secondFirst = secondFirstCounter;
        int secondSecond = secondSecondCounter;

        // Each counter is one above its face, a counter just reset after a rollover included. For
        // example, a seconds tens of 6 and units of 10 count as 5 and 9, and counters of 1 as 0.
        dFirst -= 1;
        dSecond -= 1;
        hourFirst -= 1;
        hourSecond -= 1;
        minuteFirst -= 1;
        minuteSecond -= 1;
        secondFirst -= 1;
        secondSecond -= 1;

        // Each pair is read as a two-digit number. For 1 day 02:03:04 the counters are 1, 2, 1, 3,
        // 1, 4, 1, 5 and the faces 0, 1, 0, 2, 0, 3, 0, 4, so the result is 86400 + 7200 + 180 + 4
        // = 93784.
        return ((dFirst * 10 + dSecond) * 24 * 60 * 60) + //
                ((hourFirst * 10 + hourSecond) * 60 * 60) + //
                ((minuteFirst * 10 + minuteSecond) * 60) + //
                ((secondFirst * 10 + secondSecond));
    }

    /**
     * Set the time of the timer
     *
     * @param day the day
     * @param hour the hour
     * @param minute the minute
     * @param second the second
     */
    public void setTime(int day, int hour, int minute, int second) {
        // Second
        int secondSecond = second % 10;
        // Splits each value into tens and units with no range check, so hours above 23 or minutes
        // and seconds above 59 are stored as given; setTimeInSeconds is the form that wraps them.
        int secondFirst = second / 10;
        // Minute
        int minuteSecond = minute % 10;
        int minuteFirst = minute / 10;

        // Hour
        int hourSecond = hour % 10;
        int hourFirst = hour / 10;

        // Days
        int dSecond = day % 10;
        int dFirst = day / 10;

        setCounters(dFirst, dSecond, hourFirst, hourSecond, minuteFirst, minuteSecond, secondFirst, secondSecond);
    }

    /**
     * Set the time of the timer
     *
     * @param timeInSeconds the time in second
     */
    public void setTimeInSeconds(long timeInSeconds) {
        // Second
        int secondSecond = (int) timeInSeconds % 60 % 10;
        // Seconds and minutes are taken modulo 60 and hours modulo 24 before splitting. Days are
        // not bounded, so 100 days gives a day tens of 10.
        int secondFirst = (int) timeInSeconds % 60 / 10;
        // Minute
        int minuteSecond = (int) (timeInSeconds / 60 % 60) % 10;
        int minuteFirst = (int) (timeInSeconds / 60 % 60) / 10;
        // Hour
        int hourSecond = (int) (timeInSeconds / (60 * 60) % 24) % 10;
        int hourFirst = (int) (timeInSeconds / (60 * 60) % 24) / 10;
        // Day
        int dSecond = (int) (timeInSeconds / (60 * 60 * 24)) % 10;
        int dFirst = (int) (timeInSeconds / (60 * 60 * 24)) / 10;

        // For 93784 seconds: 93784 % 60 = 4, 93784 / 60 % 60 = 3, 93784 / 3600 % 24 = 2 and 93784
        // / 86400 = 1, so the pairs become 01, 02, 03 and 04.
        setCounters(dFirst, dSecond, hourFirst, hourSecond, minuteFirst, minuteSecond, secondFirst, secondSecond);
    }

    /**
     * Replaces any earlier listener; passing null turns off the finish callback.
     */
    public void setTimerListener(TimerListener timerListener) {
        this.timerListener = timerListener;
    }

    /**
     *
     * @param timer your timer server
     */
    public void startTimer(AlarmClockTimer timer) {
        // Keeps the reference for stopTimer and registers this view with the given timer; a null
        // argument throws a NullPointerException here.
        this.timer = timer;
        this.timer.addTimer(this);
    }

    /**
     * Remove itself from the timer
     */
    public void stopTimer() {
        // Does nothing before startTimer has set a timer. needStopServer calls this itself when
        // the countdown finishes.
        if (null != timer)
            timer.deletetTimer(this);
    }

    /**
     * Counts one second down: it decrements the seconds units and relabels them. At 0 it either
     * finishes the countdown or wraps to 9 and moves the seconds tens, which can ripple up through
     * every digit. initTimer also calls it once to prime the units.
     */
    public void tick() {
        secondSecondCounter--;
        // Quantity 1 is chosen only when the seconds pair reads 01. The priming form of the test
        // expects the tens counter at value plus 2.
        if (initTimer) {
            secText.setText(mRes.getQuantityText(R.plurals.player_sec,
                    secondFirstCounter == 2 && secondSecondCounter == 2 ? 1 : 2));
        } else {
            secText.setText(mRes.getQuantityText(R.plurals.player_sec,
                    secondFirstCounter == 1 && secondSecondCounter == 2 ? 1 : 2));
        }
        // This is reached only while priming from a units digit of 9. Like the other digits, all
        // four halves show a steady 9.
        if (secondSecondCounter > 9) {
            secondSecondUpFront.setBackgroundResource(getCounterDrawableTop(9));
            secondSecondUpBack.setBackgroundResource(getCounterDrawableTop(9));
            secondSecondDownFront.setBackgroundResource(getCounterDrawableBottom(9));
            secondSecondDownBack.setBackgroundResource(getCounterDrawableBottom(9));
        } else if (secondSecondCounter == 9) { // update from
                                               // 10 to 9
            updateBackgrounds(secondSecondUpFront, secondSecondUpBack, secondSecondDownFront, secondSecondDownBack, 9, 8);

        } else if (secondSecondCounter == 8) {
            updateBackgrounds(secondSecondUpFront, secondSecondUpBack, secondSecondDownFront, secondSecondDownBack, 8, 7);

        } else if (secondSecondCounter == 7) {
            updateBackgrounds(secondSecondUpFront, secondSecondUpBack, secondSecondDownFront, secondSecondDownBack, 7, 6);

        } else if (secondSecondCounter == 6) {
            updateBackgrounds(secondSecondUpFront, secondSecondUpBack, secondSecondDownFront, secondSecondDownBack, 6, 5);

        } else if (secondSecondCounter == 5) {
            updateBackgrounds(secondSecondUpFront, secondSecondUpBack, secondSecondDownFront, secondSecondDownBack, 5, 4);

        } else if (secondSecondCounter == 4) {
            updateBackgrounds(secondSecondUpFront, secondSecondUpBack, secondSecondDownFront, secondSecondDownBack, 4, 3);

        } else if (secondSecondCounter == 3) {
            updateBackgrounds(secondSecondUpFront, secondSecondUpBack, secondSecondDownFront, secondSecondDownBack, 3, 2);

        } else if (secondSecondCounter == 2) {
            updateBackgrounds(secondSecondUpFront, secondSecondUpBack, secondSecondDownFront, secondSecondDownBack, 2, 1);

        } else if (secondSecondCounter == 1) {
            updateBackgrounds(secondSecondUpFront, secondSecondUpBack, secondSecondDownFront, secondSecondDownBack, 1, 0);

        } else if (secondSecondCounter == 0) {
            updateBackgrounds(secondSecondUpFront, secondSecondUpBack, secondSecondDownFront, secondSecondDownBack, 0, 9);

            // The finish test runs before any cascade, so at all zeros no other digit moves;
            // otherwise the seconds tens take their step. For example, at 00:00:00:10 the tens
            // counter is 2, so the tick continues and the display turns to 09.
            if (!(stopUpdateUI = needStopServer())) {
                if (!initTimer) {
                    updateNextSecondDigit();
                }
            } else {
                // On finish, the upper back is changed from the 9 the wrap just drew, so both back
                // halves rest on index 0.
                secondSecondUpBack.setBackgroundResource(getCounterDrawableTop(0));
                secondSecondDownBack.setBackgroundResource(getCounterDrawableBottom(0));
            }

            // On the final tick the counter goes to 1, one above the 0 face left showing, so a
            // later getLeftTimeInSeconds counts no time left.
            if (!initTimer) {
                secondSecondCounter = stopUpdateUI ? 1 : 10;
            }
        }
        // After a finish no flip starts on the seconds units, leaving the back halves as just set.
        if (!stopUpdateUI) {
            updateTimer(secondSecondUpFront, secondSecondDownFront, upperAnimationDigit8, bottomAnimationDigit8);
        }
    }

    /**
     * Groups one digit's four halves and a label, with maxnum as the highest value drawn. As a
     * non-static inner class it needs a CustomAnalogTimer instance and uses that view's
     * findViewById and drawable lookup.
     */
    public class Digit {
        public int maxnum = 9;
        public ImageView frontTop;
        public ImageView frontBottom;
        public ImageView backTop;
        public ImageView backBottom;
        public TextView text;

        /**
         * Looks up the views by ID in the enclosing view and passes them in the order front top,
         * front bottom, back top, back bottom, label.
         */
        public Digit(int n1, int n2, int n3, int n4, int n5) {
            this((ImageView) findViewById(n1), (ImageView) findViewById(n2),
                    (ImageView) findViewById(n3), (ImageView) findViewById(n4),
                    (TextView) findViewById(n5));
        }
        public void update(int counter, int animate_counter) {
            // Values above maxnum are drawn as maxnum. With the default of 9, a counter of 12 uses
            // 9, and the back bottom uses 8.
            counter = Math.min(counter, maxnum);
            frontTop.setBackgroundResource(getCounterDrawableTop(counter));
            backTop.setBackgroundResource(getCounterDrawableTop(counter));
            frontBottom.setBackgroundResource(getCounterDrawableTop(counter));
            backBottom.setBackgroundResource(getCounterDrawableTop(counter - 1));
        }

        public Digit(ImageView frontTop, ImageView frontBottom, ImageView backTop,
                ImageView backBottom, TextView text) {
            this.frontTop = frontTop;
            this.frontBottom = frontBottom;
            this.backTop = backTop;
            this.backBottom = backBottom;
            this.text = text;
        }
    }
}
