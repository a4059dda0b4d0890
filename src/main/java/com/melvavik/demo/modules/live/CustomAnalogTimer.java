package com.melvavik.demo.modules.live;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvavik.demo.R;
import com.melvavik.demo.modules.live.customclock.AlarmClockTimer;
import com.melvavik.demo.modules.live.customclock.BottomHalfAnimation;
import com.melvavik.demo.modules.live.customclock.UpperHalfAnimation;

/**
 * The layout is inflated into this LinearLayout itself, so every findViewById in init searches the
 * children of timer_layout and the class works only with that layout's ids.
 */
public class CustomAnalogTimer extends LinearLayout {
	/**
	 * Unit labels beside the digit pairs; init gives them the quantity-2 plural text, and each
	 * ones-digit update switches its label to quantity 1 only when its pair reads 01.
	 */
	public TextView dayText;
	public TextView hourText;
	public TextView minText;
	public TextView secText;

	/**
	 * Four halves per digit: the up front and down back images get the digit the counter stands
	 * for before the flip, the up back and down front get the digit after it (wrapping to the
	 * range top at 0), unless disableAnimation makes all four show the counter's digit.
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
	 * Receives onTimerFinished from needStopServer; it may stay null, and needStopServer checks
	 * for that before calling it.
	 */
	public TimerListener timerListener;
	/**
	 * Set only by startTimer; stopTimer unregisters from it and does nothing while it is still
	 * null.
	 */
	public AlarmClockTimer timer;
	/**
	 * Filled by init and read by every label update, so no update method may run before the
	 * constructor has finished init.
	 */
	public Resources mRes;

	/**
	 * Each counter is one more than the digit its pair shows once the current flip ends, so
	 * getLeftTimeInSeconds reads counter − 1. A counter of 0 marks a wrap that borrows from the
	 * next digit, and a value above the range top paints the top digit on all four halves. The
	 * defaults of 1 read as digit 0.
	 */
	public int dayFirstCounter = 1;
	public int daySecondCounter = 1;

	public int hourFirstCounter = 1;
	public int hourSecondCounter = 1;

	public int minuteFirstCounter = 1;
	public int minuteSecondCounter = 1;

	public int secondFirstCounter = 1;
	/**
	 * Starts at 10 while the others start at 1, so before any setTime the counters read as 00 days
	 * 00:00:09 and getLeftTimeInSeconds returns 9.
	 */
	public int secondSecondCounter = 10;

	/**
	 * When true, front and back halves get the same digit and updateTimer starts nothing, so the
	 * face shows the counter value itself. needStopServer reports the end at the same counters.
	 */
	public boolean disableAnimation;
	/**
	 * Inside this class only tick's wrap test writes it, storing needStopServer's result; when
	 * true, tick skips the seconds ones animation. The value carries over to later calls until the
	 * seconds ones counter next reaches 0.
	 */
	public boolean stopUpdateUI = false;
	/**
	 * True only while initTimer() runs. It makes each update method lower its counter once without
	 * reloading it or borrowing from the next digit, and it switches the plural tests to compare
	 * the tens counter with 2, because during init the tens has not been lowered yet.
	 */
	public boolean initTimer = false;

	/**
	 * Panels behind each half, painted with getBackgroundColor in init. A panel's listener shows
	 * it when its half animation starts and hides it at the end; updateTimer also runs the same
	 * animation on the panel when it is non-null.
	 */
	public View backDownSecond2;
	public View backTopSecond2;
	public View backDownSecond1;
	public View backTopSecond1;

	public View backDownMinute2;
	public View backTopMinute2;
	public View backDownMinute1;
	public View backTopMinute1;

	public View backDownHour2;
	public View backTopHour2;
	public View backDownHour1;
	public View backTopHour1;

	public View backDownDay2;
	public View backTopDay2;
	public View backDownDay1;
	public View backTopDay1;

	/**
	 * One upper and one lower flip per digit, numbered 1 to 8 from day tens to second ones. They
	 * are final, so all are created in the constructor; their listeners reach views through fields
	 * that init fills afterwards, which works because the only startAnimation calls are in
	 * updateTimer, reached only after init.
	 */
	public final UpperHalfAnimation upperAnimationDigit1;
	public final BottomHalfAnimation bottomAnimationDigit1;
	public final UpperHalfAnimation upperAnimationDigit2;
	public final BottomHalfAnimation bottomAnimationDigit2;
	public final UpperHalfAnimation upperAnimationDigit3;
	public final BottomHalfAnimation bottomAnimationDigit3;
	public final UpperHalfAnimation upperAnimationDigit4;
	public final BottomHalfAnimation bottomAnimationDigit4;
	public final UpperHalfAnimation upperAnimationDigit5;
	public final BottomHalfAnimation bottomAnimationDigit5;
	public final UpperHalfAnimation upperAnimationDigit6;
	public final BottomHalfAnimation bottomAnimationDigit6;
	public final UpperHalfAnimation upperAnimationDigit7;
	public final BottomHalfAnimation bottomAnimationDigit7;
	public final UpperHalfAnimation upperAnimationDigit8;
	public final BottomHalfAnimation bottomAnimationDigit8;

	/**
	 * Two-argument form used when the view is inflated from XML. The order is: inflate the
	 * children, build the sixteen animations with their listeners, then let init look up the
	 * children. The counters keep their field defaults until setTime or setTimeInSeconds runs.
	 */
	public CustomAnalogTimer(Context context, AttributeSet attrs) {
		super(context, attrs);
		// attachToRoot true puts the layout's views under this LinearLayout, which is what lets
		// init find them with findViewById.
		LayoutInflater.from(context).inflate(R.layout.timer_layout, this, true);

		// Digit 1 is the day tens pair. When the upper flip starts, its back panel becomes
		// visible; when it ends, the panel and the up front half, which holds the pre-flip digit,
		// are hidden.
		upperAnimationDigit1 = new UpperHalfAnimation();
		upperAnimationDigit1.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
				backTopDay1.setVisibility(VISIBLE);
			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				backTopDay1.setVisibility(INVISIBLE);
				dayFirstUpFront.setVisibility(INVISIBLE);
			}
		});
		// The lower flip follows the same show-then-hide pattern with the down front half, which
		// holds the post-flip digit unless disableAnimation is set.
		bottomAnimationDigit1 = new BottomHalfAnimation();
		bottomAnimationDigit1.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
				backDownDay1.setVisibility(VISIBLE);
			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				backDownDay1.setVisibility(INVISIBLE);
				dayFirstDownFront.setVisibility(INVISIBLE);
			}
		});
		// Digits 2 to 8 repeat this listener pattern for day ones, hour tens, hour ones, minute
		// tens, minute ones, second tens and second ones, each with its own panels and front
		// halves.
		upperAnimationDigit2 = new UpperHalfAnimation();
		upperAnimationDigit2.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
				backTopDay2.setVisibility(VISIBLE);
			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				backTopDay2.setVisibility(INVISIBLE);
				daySecondUpFront.setVisibility(INVISIBLE);
			}
		});

		bottomAnimationDigit2 = new BottomHalfAnimation();
		bottomAnimationDigit2.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
				backDownDay2.setVisibility(VISIBLE);
			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				backDownDay2.setVisibility(INVISIBLE);
				daySecondDownFront.setVisibility(INVISIBLE);
			}
		});

		upperAnimationDigit3 = new UpperHalfAnimation();
		upperAnimationDigit3.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
				backTopHour1.setVisibility(VISIBLE);
			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				backTopHour1.setVisibility(INVISIBLE);
				hourFirstUpFront.setVisibility(INVISIBLE);
			}
		});

		bottomAnimationDigit3 = new BottomHalfAnimation();
		bottomAnimationDigit3.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
				backDownHour1.setVisibility(VISIBLE);
			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				backDownHour1.setVisibility(INVISIBLE);
				hourFirstDownFront.setVisibility(INVISIBLE);
			}
		});

		upperAnimationDigit4 = new UpperHalfAnimation();
		upperAnimationDigit4.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
				backTopHour2.setVisibility(VISIBLE);
			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				backTopHour2.setVisibility(INVISIBLE);
				hourSecondUpFront.setVisibility(INVISIBLE);
			}
		});

		bottomAnimationDigit4 = new BottomHalfAnimation();
		bottomAnimationDigit4.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
				backDownHour2.setVisibility(VISIBLE);
			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				backDownHour2.setVisibility(INVISIBLE);
				hourSecondDownFront.setVisibility(INVISIBLE);
			}
		});

		upperAnimationDigit5 = new UpperHalfAnimation();
		upperAnimationDigit5.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
				backTopMinute1.setVisibility(VISIBLE);
			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				backTopMinute1.setVisibility(INVISIBLE);
				minuteFirstUpFront.setVisibility(INVISIBLE);
			}
		});

		bottomAnimationDigit5 = new BottomHalfAnimation();
		bottomAnimationDigit5.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
				backDownMinute1.setVisibility(VISIBLE);
			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				backDownMinute1.setVisibility(INVISIBLE);
				minuteFirstDownFront.setVisibility(INVISIBLE);
			}
		});

		upperAnimationDigit6 = new UpperHalfAnimation();
		upperAnimationDigit6.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
				backTopMinute2.setVisibility(VISIBLE);
			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				backTopMinute2.setVisibility(INVISIBLE);
				minuteSecondUpFront.setVisibility(INVISIBLE);
			}
		});

		bottomAnimationDigit6 = new BottomHalfAnimation();
		bottomAnimationDigit6.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
				backDownMinute2.setVisibility(VISIBLE);
			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				backDownMinute2.setVisibility(INVISIBLE);
				minuteSecondDownFront.setVisibility(INVISIBLE);
			}
		});

		upperAnimationDigit7 = new UpperHalfAnimation();
		upperAnimationDigit7.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
				backTopSecond1.setVisibility(VISIBLE);
			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				secondFirstUpFront.setVisibility(INVISIBLE);
				backTopSecond1.setVisibility(INVISIBLE);
			}
		});

		bottomAnimationDigit7 = new BottomHalfAnimation();
		bottomAnimationDigit7.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
				backDownSecond1.setVisibility(VISIBLE);
			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				backDownSecond1.setVisibility(INVISIBLE);
				secondFirstDownFront.setVisibility(INVISIBLE);
			}
		});

		upperAnimationDigit8 = new UpperHalfAnimation();
		upperAnimationDigit8.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
				backTopSecond2.setVisibility(VISIBLE);
			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				secondSecondUpFront.setVisibility(INVISIBLE);
				backTopSecond2.setVisibility(INVISIBLE);
			}
		});

		bottomAnimationDigit8 = new BottomHalfAnimation();
		bottomAnimationDigit8.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
				backDownSecond2.setVisibility(VISIBLE);
			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				secondSecondDownFront.setVisibility(INVISIBLE);
				backDownSecond2.setVisibility(INVISIBLE);
			}
		});

		// init must run after the animations exist and before any update method, because it
		// assigns mRes and every view that the listeners and painters use.
		init();
	}

	/**
	 * Looks up every child by id and sets the starting label text. It paints no digit images, so
	 * the halves show whatever the layout gives them until initTimer runs.
	 */
	private void init() {
		// recover resources
		mRes = getResources();

		// The labels are looked up first because both branches below write to them.
		dayText = (TextView) findViewById(R.id.label_days);
		hourText = (TextView) findViewById(R.id.label_hours);
		minText = (TextView) findViewById(R.id.label_minutes);
		secText = (TextView) findViewById(R.id.label_seconds);

		// In the layout editor preview, fixed English labels replace the plural resource lookups.
		if (isInEditMode()){
			dayText.setText("Day");
			hourText.setText("Hour");
			minText.setText("Minutes");
			secText.setText("Seconds");
		} else {
			// Quantity 2 picks the locale's plural category for two, the default before any time
			// is loaded.
			dayText.setText(mRes.getQuantityText(R.plurals.player_day, 2));
			hourText.setText(mRes.getQuantityText(R.plurals.player_hr, 2));
			minText.setText(mRes.getQuantityText(R.plurals.player_min, 2));
			secText.setText(mRes.getQuantityText(R.plurals.player_sec, 2));
		}

		// For each digit, the ids ending in 12 and 22 become the up and down front halves and
		// those ending in 11 and 21 the up and down backs, matching the roles the painters and
		// listeners give them.
		dayFirstUpFront = (ImageView) findViewById(R.id.half12_of_day1_digit);
		dayFirstUpBack = (ImageView) findViewById(R.id.half11_of_day1_digit);
		dayFirstDownFront = (ImageView) findViewById(R.id.half22_of_day1_digit);
		dayFirstDownBack = (ImageView) findViewById(R.id.half21_of_day1_digit);

		daySecondUpFront = (ImageView) findViewById(R.id.half12_of_day2_digit);
		daySecondUpBack = (ImageView) findViewById(R.id.half11_of_day2_digit);
		daySecondDownFront = (ImageView) findViewById(R.id.half22_of_day2_digit);
		daySecondDownBack = (ImageView) findViewById(R.id.half21_of_day2_digit);

		hourFirstUpFront = (ImageView) findViewById(R.id.half12_of_hour1_digit);
		hourFirstUpBack = (ImageView) findViewById(R.id.half11_of_hour1_digit);
		hourFirstDownFront = (ImageView) findViewById(R.id.half22_of_hour1_digit);
		hourFirstDownBack = (ImageView) findViewById(R.id.half21_of_hour1_digit);

		hourSecondUpFront = (ImageView) findViewById(R.id.half12_of_hour2_digit);
		hourSecondUpBack = (ImageView) findViewById(R.id.half11_of_hour2_digit);
		hourSecondDownFront = (ImageView) findViewById(R.id.half22_of_hour2_digit);
		hourSecondDownBack = (ImageView) findViewById(R.id.half21_of_hour2_digit);

		minuteFirstUpFront = (ImageView) findViewById(R.id.half12_of_minute1_digit);
		minuteFirstUpBack = (ImageView) findViewById(R.id.half11_of_minute1_digit);
		minuteFirstDownFront = (ImageView) findViewById(R.id.half22_of_minute1_digit);
		minuteFirstDownBack = (ImageView) findViewById(R.id.half21_of_minute1_digit);

		minuteSecondUpFront = (ImageView) findViewById(R.id.half12_of_minute2_digit);
		minuteSecondUpBack = (ImageView) findViewById(R.id.half11_of_minute2_digit);
		minuteSecondDownFront = (ImageView) findViewById(R.id.half22_of_minute2_digit);
		minuteSecondDownBack = (ImageView) findViewById(R.id.half21_of_minute2_digit);

		secondFirstUpFront = (ImageView) findViewById(R.id.half12_of_second1_digit);
		secondFirstUpBack = (ImageView) findViewById(R.id.half11_of_second1_digit);
		secondFirstDownFront = (ImageView) findViewById(R.id.half22_of_second1_digit);
		secondFirstDownBack = (ImageView) findViewById(R.id.half21_of_second1_digit);

		secondSecondUpFront = (ImageView) findViewById(R.id.half12_of_second2_digit);
		secondSecondUpBack = (ImageView) findViewById(R.id.half11_of_second2_digit);
		secondSecondDownFront = (ImageView) findViewById(R.id.half22_of_second2_digit);
		secondSecondDownBack = (ImageView) findViewById(R.id.half21_of_second2_digit);

		// Every back panel takes the same color from getBackgroundColor; a missing id here would
		// make findViewById return null and setBackgroundColor throw.
		backDownSecond2 = findViewById(R.id.back_down_second2);
		backDownSecond2.setBackgroundColor(getBackgroundColor());
		backTopSecond2 = findViewById(R.id.back_top_second2);
		backTopSecond2.setBackgroundColor(getBackgroundColor());
		backDownSecond1 = findViewById(R.id.back_down_second1);
		backDownSecond1.setBackgroundColor(getBackgroundColor());
		backTopSecond1 = findViewById(R.id.back_top_second1);
		backTopSecond1.setBackgroundColor(getBackgroundColor());

		backDownMinute2 = findViewById(R.id.back_down_minute2);
		backDownMinute2.setBackgroundColor(getBackgroundColor());
		backTopMinute2 = findViewById(R.id.back_top_minute2);
		backTopMinute2.setBackgroundColor(getBackgroundColor());
		backDownMinute1 = findViewById(R.id.back_down_minute1);
		backDownMinute1.setBackgroundColor(getBackgroundColor());
		backTopMinute1 = findViewById(R.id.back_top_minute1);
		backTopMinute1.setBackgroundColor(getBackgroundColor());

		backDownHour2 = findViewById(R.id.back_down_hour2);
		backDownHour2.setBackgroundColor(getBackgroundColor());
		backTopHour2 = findViewById(R.id.back_top_hour2);
		backTopHour2.setBackgroundColor(getBackgroundColor());
		backDownHour1 = findViewById(R.id.back_down_hour1);
		backDownHour1.setBackgroundColor(getBackgroundColor());
		backTopHour1 = findViewById(R.id.back_top_hour1);
		backTopHour1.setBackgroundColor(getBackgroundColor());

		backDownDay2 = findViewById(R.id.back_down_day2);
		backDownDay2.setBackgroundColor(getBackgroundColor());
		backTopDay2 = findViewById(R.id.back_top_day2);
		backTopDay2.setBackgroundColor(getBackgroundColor());
		backDownDay1 = findViewById(R.id.back_down_day1);
		backDownDay1.setBackgroundColor(getBackgroundColor());
		backTopDay1 = findViewById(R.id.back_top_day1);
		backTopDay1.setBackgroundColor(getBackgroundColor());
	}

	/**
	 * Shows freshly loaded counters by lowering every digit exactly once, ones before tens within
	 * each unit, with the initTimer flag set so no update reloads or borrows. A digit d loaded as
	 * d + 2 becomes d + 1, which paints and animates a flip from d + 1 down to d. With
	 * non-negative digits every counter ends at d + 1, at least 1, so none of the wrap branches is
	 * entered.
	 */
	private void initTimer(){
		initTimer = true;
		// tick runs before updateNextSecondDigit so its plural test sees secondFirstCounter still
		// at d + 2; the same ones-before-tens order holds for minutes, hours and days below, which
		// is why every init plural test compares the tens counter with 2.
		tick();
		updateNextSecondDigit();
		updateMinuteDigit();
		updateNextMinuteDigit();

		updateHourDigit();
		updateNextHourDigit();


		// Days come last; updateNextDayDigit ends the chain and borrows from nothing.
		updateDayDigit();
		updateNextDayDigit();

		// Cleared so that later ticks reload counters and borrow again.
		initTimer = false;
	}

	/**
	 * Returns true when every counter is at most 1, meaning each digit has flipped down to 0. It
	 * notifies the listener and unregisters from timer, whether or not disableAnimation is set.
	 */
	private boolean needStopServer(){
		// Only tick's wrap branch calls this, so secondSecondCounter is 0 here and the test asks
		// whether every other digit already reads 0. Example: from 00 days 00:00:01 the seconds
		// ones counter is 2 after init; the first tick lowers it to 1 and flips 1 to 0, and only
		// the second tick reaches this test with all counters at most 1.
		if (
			dayFirstCounter <= 1 && daySecondCounter <= 1 &&
			hourFirstCounter <= 1 && hourSecondCounter <= 1 &&
			minuteFirstCounter <= 1 && minuteSecondCounter <= 1 &&
			secondFirstCounter <= 1 && secondSecondCounter <= 1
			){
			//need stop server updates
			if (timerListener != null) {
				// Runs before stopTimer, so the listener is called while this view is still
				// registered with the timer.
				timerListener.onTimerFinished(this);
			}
			// stopTimer skips the unregister when startTimer has not run yet.
			stopTimer();

			// tick stores this result in stopUpdateUI, then resets the back halves to 0, reloads 1
			// and skips the borrow and the flip animation.
			return true;
		}
		return false;
	}

	/**
	 * The arguments are raw digits. Adding 2 covers
	 * the one decrement initTimer applies, plus the rule that a counter sits one above the digit
	 * left after its flip. Example: setTimeInSeconds(75) passes seconds 1 and 5, giving counters 3
	 * and 7; after init these are 2 and 6, flipping to 1 and 5. Minutes 0 and 1 give counters 2
	 * and 3, which end at 1 and 2 and flip to 0 and 1.
	 */
	private void setCounters(int dayFirst, int daySecond, int hourFirst, int hourSecond,
							 int minuteFirst, int minuteSecond, int secondFirst, int secondSecond){
		// No range check: a day tens digit of 10 gives counter 12, which init lowers to 11 and the
		// day tens painter shows as 9.
		dayFirstCounter = dayFirst + 2;
		daySecondCounter = daySecond + 2;
		hourFirstCounter = hourFirst + 2;
		hourSecondCounter = hourSecond + 2;
		minuteFirstCounter = minuteFirst + 2;
		minuteSecondCounter = minuteSecond + 2;
		secondFirstCounter = secondFirst + 2;
		secondSecondCounter = secondSecond + 2;

		// Lowers each counter once, turning the + 2 offset into the + 1 offset that every other
		// method expects.
		initTimer();
	}

	/**
	 * Lowers the day ones counter. It is called from updateNextHourDigit when the hour tens wraps
	 * and once from initTimer. On 0 it paints a 0 to 9 flip, borrows from the day tens through
	 * updateNextDayDigit and reloads 10, which reads as 9.
	 */
	private void updateDayDigit(){
		daySecondCounter--;

		// Quantity 1 only when the pair reads 01: a ones counter of 2 means the flip lands on 1,
		// and the tens must read 0, which is counter 1 normally but still 2 during init. Example:
		// one day left gives daySecondCounter 2 and dayFirstCounter 1, so the singular form is
		// chosen; 00 days gives quantity 2.
		if (initTimer){
			dayText.setText(mRes.getQuantityText(R.plurals.player_day, dayFirstCounter==2&&daySecondCounter==2?1:2));
		} else {
			dayText.setText(mRes.getQuantityText(R.plurals.player_day, dayFirstCounter==1&&daySecondCounter==2?1:2));
		}

		if (daySecondCounter > 9){
			//day2
			daySecondUpFront.setBackgroundResource(R.drawable.counter_up_9);
			// Reached when the counter is still above 9 after lowering, as in init for a loaded 9
			// (11 lowered to 10): all four halves show 9, so the animation that still runs flips 9
			// onto 9.
			daySecondUpBack.setBackgroundResource(R.drawable.counter_up_9);
			daySecondDownFront.setBackgroundResource(R.drawable.counter_bottom_9);
			daySecondDownBack.setBackgroundResource(R.drawable.counter_bottom_9);
		} else if (daySecondCounter == 9){
			//day2
			daySecondUpFront.setBackgroundResource(R.drawable.counter_up_9);
			// Counter 9 is a 9 to 8 flip: the up back and down front halves get the next digit 8
			// while the up front and down back keep 9. The branches down to 1 follow the same
			// one-lower pattern.
			daySecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_9 : R.drawable.counter_up_8);
			daySecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_9 : R.drawable.counter_bottom_8);
			daySecondDownBack.setBackgroundResource(R.drawable.counter_bottom_9);
		} else if (daySecondCounter == 8){
			//day2
			daySecondUpFront.setBackgroundResource(R.drawable.counter_up_8);
			daySecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_8 : R.drawable.counter_up_7);
			daySecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_8 : R.drawable.counter_bottom_7);
			daySecondDownBack.setBackgroundResource(R.drawable.counter_bottom_8);
		} else if (daySecondCounter == 7){
			//day2
			daySecondUpFront.setBackgroundResource(R.drawable.counter_up_7);
			daySecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_7 : R.drawable.counter_up_6);
			daySecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_7 : R.drawable.counter_bottom_6);
			daySecondDownBack.setBackgroundResource(R.drawable.counter_bottom_7);
		} else if (daySecondCounter == 6){
			//day2
			daySecondUpFront.setBackgroundResource(R.drawable.counter_up_6);
			daySecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_6 : R.drawable.counter_up_5);
			daySecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_6 : R.drawable.counter_bottom_5);
			daySecondDownBack.setBackgroundResource(R.drawable.counter_bottom_6);
		} else if (daySecondCounter == 5){
			//day2
			daySecondUpFront.setBackgroundResource(R.drawable.counter_up_5);
			daySecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_5 : R.drawable.counter_up_4);
			daySecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_5 : R.drawable.counter_bottom_4);
			daySecondDownBack.setBackgroundResource(R.drawable.counter_bottom_5);
		} else if (daySecondCounter == 4){
			//day2
			daySecondUpFront.setBackgroundResource(R.drawable.counter_up_4);
			daySecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_4 : R.drawable.counter_up_3);
			daySecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_4 : R.drawable.counter_bottom_3);
			daySecondDownBack.setBackgroundResource(R.drawable.counter_bottom_4);
		} else if (daySecondCounter == 3){
			//day2
			daySecondUpFront.setBackgroundResource(R.drawable.counter_up_3);
			daySecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_3 : R.drawable.counter_up_2);
			daySecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_3 : R.drawable.counter_bottom_2);
			daySecondDownBack.setBackgroundResource(R.drawable.counter_bottom_3);
		} else if (daySecondCounter == 2){
			//day2
			daySecondUpFront.setBackgroundResource(R.drawable.counter_up_2);
			daySecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_2 : R.drawable.counter_up_1);
			daySecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_2 : R.drawable.counter_bottom_1);
			daySecondDownBack.setBackgroundResource(R.drawable.counter_bottom_2);
		}  else if (daySecondCounter == 1){
			//day2
			daySecondUpFront.setBackgroundResource(R.drawable.counter_up_1);
			daySecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_1 : R.drawable.counter_up_0);
			daySecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_1 : R.drawable.counter_bottom_0);
			daySecondDownBack.setBackgroundResource(R.drawable.counter_bottom_1);
		}else if (daySecondCounter == 0){
			//day2
			daySecondUpFront.setBackgroundResource(R.drawable.counter_up_0);
			// Counter 0 is the wrap: the up front shows 0 and the post-flip halves show 9.
			daySecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_0 : R.drawable.counter_up_9);
			daySecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_0 : R.drawable.counter_bottom_9);
			daySecondDownBack.setBackgroundResource(R.drawable.counter_bottom_0);

			if (!initTimer) {
				// updateNextDayDigit reads only dayFirstCounter, so borrowing before or after the
				// reload gives the same counters.
				updateNextDayDigit();
				// 10 reads as 9 in getLeftTimeInSeconds; the next borrow lowers it to 9 and flips
				// 9 to 8.
				daySecondCounter = 10;
			}
		}

		// Runs on every call, including the above-9 case and init, so every borrow animates this
		// pair unless disableAnimation is set.
		updateTimer(daySecondUpFront, daySecondDownFront, backTopDay2, backDownDay2, upperAnimationDigit2
				, bottomAnimationDigit2);
	}


	/**
	 * Lowers the hour ones counter; it is called from updateNextMinuteDigit when the minute tens
	 * wraps and once from initTimer.
	 */
	private void updateHourDigit(){
		hourSecondCounter--;

		// Same 01 test as updateDayDigit, applied to the hour counters.
		if (initTimer){
			hourText.setText(mRes.getQuantityText(R.plurals.player_hr, hourFirstCounter==2&&hourSecondCounter==2?1:2));
		} else {
			hourText.setText(mRes.getQuantityText(R.plurals.player_hr, hourFirstCounter==1&&hourSecondCounter==2?1:2));
		}

		if (hourSecondCounter > 9){
			//hour2
			hourSecondUpFront.setBackgroundResource(R.drawable.counter_up_9);
			hourSecondUpBack.setBackgroundResource(R.drawable.counter_up_9);
			hourSecondDownFront.setBackgroundResource(R.drawable.counter_bottom_9);
			hourSecondDownBack.setBackgroundResource(R.drawable.counter_bottom_9);
		} else if (hourSecondCounter == 9){
			//hour2
			hourSecondUpFront.setBackgroundResource(R.drawable.counter_up_9);
			hourSecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_9 : R.drawable.counter_up_8);
			hourSecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_9 : R.drawable.counter_bottom_8);
			hourSecondDownBack.setBackgroundResource(R.drawable.counter_bottom_9);
		} else if (hourSecondCounter == 8){
			//hour2
			hourSecondUpFront.setBackgroundResource(R.drawable.counter_up_8);
			hourSecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_8 : R.drawable.counter_up_7);
			hourSecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_8 : R.drawable.counter_bottom_7);
			hourSecondDownBack.setBackgroundResource(R.drawable.counter_bottom_8);
		} else if (hourSecondCounter == 7){
			//hour2
			hourSecondUpFront.setBackgroundResource(R.drawable.counter_up_7);
			hourSecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_7 : R.drawable.counter_up_6);
			hourSecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_7 : R.drawable.counter_bottom_6);
			hourSecondDownBack.setBackgroundResource(R.drawable.counter_bottom_7);
		} else if (hourSecondCounter == 6){
			//hour2
			hourSecondUpFront.setBackgroundResource(R.drawable.counter_up_6);
			hourSecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_6 : R.drawable.counter_up_5);
			hourSecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_6 : R.drawable.counter_bottom_5);
			hourSecondDownBack.setBackgroundResource(R.drawable.counter_bottom_6);
		} else if (hourSecondCounter == 5){
			//hour2
			hourSecondUpFront.setBackgroundResource(R.drawable.counter_up_5);
			hourSecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_5 : R.drawable.counter_up_4);
			hourSecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_5 : R.drawable.counter_bottom_4);
			hourSecondDownBack.setBackgroundResource(R.drawable.counter_bottom_5);
		} else if (hourSecondCounter == 4){
			//hour2
			hourSecondUpFront.setBackgroundResource(R.drawable.counter_up_4);
			hourSecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_4 : R.drawable.counter_up_3);
			hourSecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_4 : R.drawable.counter_bottom_3);
			hourSecondDownBack.setBackgroundResource(R.drawable.counter_bottom_4);
		} else if (hourSecondCounter == 3){
			//hour2
			hourSecondUpFront.setBackgroundResource(R.drawable.counter_up_3);
			hourSecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_3 : R.drawable.counter_up_2);
			hourSecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_3 : R.drawable.counter_bottom_2);
			hourSecondDownBack.setBackgroundResource(R.drawable.counter_bottom_3);
		} else if (hourSecondCounter == 2){
			//hour2
			hourSecondUpFront.setBackgroundResource(R.drawable.counter_up_2);
			hourSecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_2 : R.drawable.counter_up_1);
			hourSecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_2 : R.drawable.counter_bottom_1);
			hourSecondDownBack.setBackgroundResource(R.drawable.counter_bottom_2);
		}  else if (hourSecondCounter == 1){
			//hour2
			hourSecondUpFront.setBackgroundResource(R.drawable.counter_up_1);
			hourSecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_1 : R.drawable.counter_up_0);
			hourSecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_1 : R.drawable.counter_bottom_0);
			hourSecondDownBack.setBackgroundResource(R.drawable.counter_bottom_1);
		}else if (hourSecondCounter == 0){
			//hour2
			if (hourFirstCounter == 1) {
				// The hour tens reads 0, so this wrap is 00 to 23: the ones flips 0 to 3 and
				// reloads 4, while updateNextHourDigit below flips the tens 0 to 2 and reloads 3.
				// This test must read hourFirstCounter before that call lowers it.
				hourSecondUpFront.setBackgroundResource(R.drawable.counter_up_0);
				hourSecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_0 : R.drawable.counter_up_3);
				hourSecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_0 : R.drawable.counter_bottom_3);
				hourSecondDownBack.setBackgroundResource(R.drawable.counter_bottom_0);
				if (!initTimer)
					hourSecondCounter = 4;
			} else {
				// The hour tens reads 1 or 2, so the ones wraps 0 to 9, as in 10 to 09 or 20 to
				// 19, and reloads 10.
				hourSecondUpFront.setBackgroundResource(R.drawable.counter_up_0);
				hourSecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_0 : R.drawable.counter_up_9);
				hourSecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_0 : R.drawable.counter_bottom_9);
				hourSecondDownBack.setBackgroundResource(R.drawable.counter_bottom_0);
				if (!initTimer)
					hourSecondCounter = 10;
			}
			// Here the reload comes before the borrow; updateNextHourDigit and the updateDayDigit
			// it calls never read hourSecondCounter, so the order gives the same counters.
			if (!initTimer) {
				updateNextHourDigit();
			}
		}

		updateTimer(hourSecondUpFront, hourSecondDownFront, backTopHour2, backDownHour2, upperAnimationDigit4
				, bottomAnimationDigit4);
	}

	/**
	 * Lowers the minute ones counter; it is called from updateNextSecondDigit when the seconds
	 * tens wraps and once from initTimer. On 0 it flips 0 to 9, borrows through
	 * updateNextMinuteDigit and reloads 10.
	 */
	private void updateMinuteDigit(){
		minuteSecondCounter--;

		// Same 01 test as updateDayDigit, applied to the minute counters.
		if (initTimer){
			minText.setText(mRes.getQuantityText(R.plurals.player_min, minuteFirstCounter==2&&minuteSecondCounter==2?1:2));
		} else {
			minText.setText(mRes.getQuantityText(R.plurals.player_min, minuteFirstCounter==1&&minuteSecondCounter==2?1:2));
		}

		if (minuteSecondCounter > 9){
			//minute2
			minuteSecondUpFront.setBackgroundResource(R.drawable.counter_up_9);
			minuteSecondUpBack.setBackgroundResource(R.drawable.counter_up_9);
			minuteSecondDownFront.setBackgroundResource(R.drawable.counter_bottom_9);
			minuteSecondDownBack.setBackgroundResource(R.drawable.counter_bottom_9);
		} else if (minuteSecondCounter == 9){
			//minute2
			minuteSecondUpFront.setBackgroundResource(R.drawable.counter_up_9);
			minuteSecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_9 : R.drawable.counter_up_8);
			minuteSecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_9 : R.drawable.counter_bottom_8);
			minuteSecondDownBack.setBackgroundResource(R.drawable.counter_bottom_9);
		} else if (minuteSecondCounter == 8){
			//minute2
			minuteSecondUpFront.setBackgroundResource(R.drawable.counter_up_8);
			minuteSecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_8 : R.drawable.counter_up_7);
			minuteSecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_8 : R.drawable.counter_bottom_7);
			minuteSecondDownBack.setBackgroundResource(R.drawable.counter_bottom_8);
		} else if (minuteSecondCounter == 7){
			//minute2
			minuteSecondUpFront.setBackgroundResource(R.drawable.counter_up_7);
			minuteSecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_7 : R.drawable.counter_up_6);
			minuteSecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_7 : R.drawable.counter_bottom_6);
			minuteSecondDownBack.setBackgroundResource(R.drawable.counter_bottom_7);
		} else if (minuteSecondCounter == 6){
			//minute2
			minuteSecondUpFront.setBackgroundResource(R.drawable.counter_up_6);
			minuteSecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_6 : R.drawable.counter_up_5);
			minuteSecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_6 : R.drawable.counter_bottom_5);
			minuteSecondDownBack.setBackgroundResource(R.drawable.counter_bottom_6);
		} else if (minuteSecondCounter == 5){
			//minute2
			minuteSecondUpFront.setBackgroundResource(R.drawable.counter_up_5);
			minuteSecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_5 : R.drawable.counter_up_4);
			minuteSecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_5 : R.drawable.counter_bottom_4);
			minuteSecondDownBack.setBackgroundResource(R.drawable.counter_bottom_5);
		} else if (minuteSecondCounter == 4){
			//minute2
			minuteSecondUpFront.setBackgroundResource(R.drawable.counter_up_4);
			minuteSecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_4 : R.drawable.counter_up_3);
			minuteSecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_4 : R.drawable.counter_bottom_3);
			minuteSecondDownBack.setBackgroundResource(R.drawable.counter_bottom_4);
		} else if (minuteSecondCounter == 3){
			//minute2
			minuteSecondUpFront.setBackgroundResource(R.drawable.counter_up_3);
			minuteSecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_3 : R.drawable.counter_up_2);
			minuteSecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_3 : R.drawable.counter_bottom_2);
			minuteSecondDownBack.setBackgroundResource(R.drawable.counter_bottom_3);
		} else if (minuteSecondCounter == 2){
			//minute2
			minuteSecondUpFront.setBackgroundResource(R.drawable.counter_up_2);
			minuteSecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_2 : R.drawable.counter_up_1);
			minuteSecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_2 : R.drawable.counter_bottom_1);
			minuteSecondDownBack.setBackgroundResource(R.drawable.counter_bottom_2);
		}  else if (minuteSecondCounter == 1){
			//minute2
			minuteSecondUpFront.setBackgroundResource(R.drawable.counter_up_1);
			minuteSecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_1 : R.drawable.counter_up_0);
			minuteSecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_1 : R.drawable.counter_bottom_0);
			minuteSecondDownBack.setBackgroundResource(R.drawable.counter_bottom_1);
		}else if (minuteSecondCounter == 0){
			//minute2
			minuteSecondUpFront.setBackgroundResource(R.drawable.counter_up_0);
			minuteSecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_0 : R.drawable.counter_up_9);
			minuteSecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_0 : R.drawable.counter_bottom_9);
			minuteSecondDownBack.setBackgroundResource(R.drawable.counter_bottom_0);

			if (!initTimer){
				updateNextMinuteDigit();
				// 10 reads as 9 until the next borrow lowers it and flips 9 to 8.
				minuteSecondCounter = 10;
			}
		}

		updateTimer(minuteSecondUpFront, minuteSecondDownFront, backTopMinute2, backDownMinute2, upperAnimationDigit6
				, bottomAnimationDigit6);
	}

	/**
	 * Lowers the day tens counter, the top of the borrow chain. A borrow that lowered it from 1 to
	 * 0 would need every other digit at 0 too, a state in which tick's needStopServer test returns
	 * true and skips the borrow.
	 */
	private void updateNextDayDigit(){
		dayFirstCounter--;

		if (dayFirstCounter > 9){
			//day1
			dayFirstUpFront.setBackgroundResource(R.drawable.counter_up_9);
			// Values above 9 come only from a day tens digit of 9 or more; all four halves then
			// show 9.
			dayFirstUpBack.setBackgroundResource(R.drawable.counter_up_9);
			dayFirstDownFront.setBackgroundResource(R.drawable.counter_bottom_9);
			dayFirstDownBack.setBackgroundResource(R.drawable.counter_bottom_9);

		} else if (dayFirstCounter == 9){
			//day1
			dayFirstUpFront.setBackgroundResource(R.drawable.counter_up_9);
			dayFirstUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_9 : R.drawable.counter_up_8);
			dayFirstDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_9 : R.drawable.counter_bottom_8);
			dayFirstDownBack.setBackgroundResource(R.drawable.counter_bottom_9);

		} else if (dayFirstCounter == 8){
			//day1
			dayFirstUpFront.setBackgroundResource(R.drawable.counter_up_8);
			dayFirstUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_8 : R.drawable.counter_up_7);
			dayFirstDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_8 : R.drawable.counter_bottom_7);
			dayFirstDownBack.setBackgroundResource(R.drawable.counter_bottom_8);

		} else if (dayFirstCounter == 7){
			//day1
			dayFirstUpFront.setBackgroundResource(R.drawable.counter_up_7);
			dayFirstUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_7 : R.drawable.counter_up_6);
			dayFirstDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_7 : R.drawable.counter_bottom_6);
			dayFirstDownBack.setBackgroundResource(R.drawable.counter_bottom_7);

		} else if (dayFirstCounter == 6){
			//day1
			dayFirstUpFront.setBackgroundResource(R.drawable.counter_up_6);
			dayFirstUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_6 : R.drawable.counter_up_5);
			dayFirstDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_6 : R.drawable.counter_bottom_5);
			dayFirstDownBack.setBackgroundResource(R.drawable.counter_bottom_6);

		} else if (dayFirstCounter == 5){
			//day1
			dayFirstUpFront.setBackgroundResource(R.drawable.counter_up_5);
			dayFirstUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_5 : R.drawable.counter_up_4);
			dayFirstDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_5 : R.drawable.counter_bottom_4);
			dayFirstDownBack.setBackgroundResource(R.drawable.counter_bottom_5);

		} else if (dayFirstCounter == 4){
			//day1
			dayFirstUpFront.setBackgroundResource(R.drawable.counter_up_4);
			dayFirstUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_4 : R.drawable.counter_up_3);
			dayFirstDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_4 : R.drawable.counter_bottom_3);
			dayFirstDownBack.setBackgroundResource(R.drawable.counter_bottom_4);

		} else if (dayFirstCounter == 3){
			//day1
			dayFirstUpFront.setBackgroundResource(R.drawable.counter_up_3);
			dayFirstUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_3 : R.drawable.counter_up_2);
			dayFirstDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_3 : R.drawable.counter_bottom_2);
			dayFirstDownBack.setBackgroundResource(R.drawable.counter_bottom_3);

		} else if (dayFirstCounter == 2){
			//day1
			dayFirstUpFront.setBackgroundResource(R.drawable.counter_up_2);
			dayFirstUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_2 : R.drawable.counter_up_1);
			dayFirstDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_2 : R.drawable.counter_bottom_1);
			dayFirstDownBack.setBackgroundResource(R.drawable.counter_bottom_2);

		}  else if (dayFirstCounter == 1){
			//day1
			dayFirstUpFront.setBackgroundResource(R.drawable.counter_up_1);
			dayFirstUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_1 : R.drawable.counter_up_0);
			dayFirstDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_1 : R.drawable.counter_bottom_0);
			dayFirstDownBack.setBackgroundResource(R.drawable.counter_bottom_1);

		}else if (dayFirstCounter == 0){
			//day1
			dayFirstUpFront.setBackgroundResource(R.drawable.counter_up_0);
			dayFirstUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_0 : R.drawable.counter_up_9);
			dayFirstDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_0 : R.drawable.counter_bottom_9);
			dayFirstDownBack.setBackgroundResource(R.drawable.counter_bottom_0);

			if (!initTimer){
				// Reload 10 reads as 9; no further digit exists to borrow from.
				dayFirstCounter = 10;
			}
		}

		// Animates the day tens pair even when the counter is above 9, in which case both faces
		// show 9.
		updateTimer(dayFirstUpFront, dayFirstDownFront, backTopDay1, backDownDay1, upperAnimationDigit1
				, bottomAnimationDigit1);
	}

	/**
	 * Lowers the hour tens counter, whose range is 0 to 2: values above 2 paint 2 on all halves,
	 * and the wrap flips 0 to 2, borrows a day through updateDayDigit and reloads 3. Example: 1
	 * day 00:00:00 reaches here through the seconds chain with tens counter 1; after the borrow
	 * the face reads 0 days 23:59:59, and getLeftTimeInSeconds returns 86399.
	 */
	private void updateNextHourDigit(){
		hourFirstCounter--;

		if (hourFirstCounter > 2){
			//hour1
			hourFirstUpFront.setBackgroundResource(R.drawable.counter_up_2);
			hourFirstUpBack.setBackgroundResource(R.drawable.counter_up_2);
			hourFirstDownFront.setBackgroundResource(R.drawable.counter_bottom_2);
			hourFirstDownBack.setBackgroundResource(R.drawable.counter_bottom_2);

		} else if (hourFirstCounter == 2){
			//hour1
			hourFirstUpFront.setBackgroundResource(R.drawable.counter_up_2);
			hourFirstUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_2 : R.drawable.counter_up_1);
			hourFirstDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_2 : R.drawable.counter_bottom_1);
			hourFirstDownBack.setBackgroundResource(R.drawable.counter_bottom_2);
		} else if (hourFirstCounter == 1){
			//hour1
			hourFirstUpFront.setBackgroundResource(R.drawable.counter_up_1);
			hourFirstUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_1 : R.drawable.counter_up_0);
			hourFirstDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_1 : R.drawable.counter_bottom_0);
			hourFirstDownBack.setBackgroundResource(R.drawable.counter_bottom_1);
		}else if (hourFirstCounter == 0){
			//hour1
			hourFirstUpFront.setBackgroundResource(R.drawable.counter_up_0);
			// After 00 the hours restart at 23, so the tens wraps to 2 while updateHourDigit set
			// the ones to 3.
			hourFirstUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_0 : R.drawable.counter_up_2);
			hourFirstDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_0 : R.drawable.counter_bottom_2);
			hourFirstDownBack.setBackgroundResource(R.drawable.counter_bottom_0);

			if (!initTimer){
				updateDayDigit();
				// 3 reads as 2 in getLeftTimeInSeconds.
				hourFirstCounter = 3;
			}
		}

		updateTimer(hourFirstUpFront, hourFirstDownFront, backTopHour1, backDownHour1, upperAnimationDigit3
				, bottomAnimationDigit3);
	}

	/**
	 * Lowers the minute tens counter, range 0 to 5: values above 5 paint 5 everywhere, and the
	 * wrap flips 0 to 5, borrows an hour through updateHourDigit and reloads 6, which reads as 5.
	 */
	private void updateNextMinuteDigit(){
		minuteFirstCounter--;

		if (minuteFirstCounter > 5){
			//minute1
			minuteFirstUpFront.setBackgroundResource(R.drawable.counter_up_5);
			minuteFirstUpBack.setBackgroundResource(R.drawable.counter_up_5);
			minuteFirstDownFront.setBackgroundResource(R.drawable.counter_bottom_5);
			minuteFirstDownBack.setBackgroundResource(R.drawable.counter_bottom_5);

		} else if (minuteFirstCounter == 5){
			//minute1
			minuteFirstUpFront.setBackgroundResource(R.drawable.counter_up_5);
			minuteFirstUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_5 : R.drawable.counter_up_4);
			minuteFirstDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_5 : R.drawable.counter_bottom_4);
			minuteFirstDownBack.setBackgroundResource(R.drawable.counter_bottom_5);
		} else if (minuteFirstCounter == 4){
			//minute1
			minuteFirstUpFront.setBackgroundResource(R.drawable.counter_up_4);
			minuteFirstUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_4 : R.drawable.counter_up_3);
			minuteFirstDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_4 : R.drawable.counter_bottom_3);
			minuteFirstDownBack.setBackgroundResource(R.drawable.counter_bottom_4);
		} else if (minuteFirstCounter == 3){
			//minute1
			minuteFirstUpFront.setBackgroundResource(R.drawable.counter_up_3);
			minuteFirstUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_3 : R.drawable.counter_up_2);
			minuteFirstDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_3 : R.drawable.counter_bottom_2);
			minuteFirstDownBack.setBackgroundResource(R.drawable.counter_bottom_3);
		} else if (minuteFirstCounter == 2){
			//minute1
			minuteFirstUpFront.setBackgroundResource(R.drawable.counter_up_2);
			minuteFirstUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_2 : R.drawable.counter_up_1);
			minuteFirstDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_2 : R.drawable.counter_bottom_1);
			minuteFirstDownBack.setBackgroundResource(R.drawable.counter_bottom_2);
		}  else if (minuteFirstCounter == 1){
			//minute1
			minuteFirstUpFront.setBackgroundResource(R.drawable.counter_up_1);
			minuteFirstUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_1 : R.drawable.counter_up_0);
			minuteFirstDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_1 : R.drawable.counter_bottom_0);
			minuteFirstDownBack.setBackgroundResource(R.drawable.counter_bottom_1);
		}else if (minuteFirstCounter == 0){
			//minute1
			minuteFirstUpFront.setBackgroundResource(R.drawable.counter_up_0);
			minuteFirstUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_0 : R.drawable.counter_up_5);
			minuteFirstDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_0 : R.drawable.counter_bottom_5);
			minuteFirstDownBack.setBackgroundResource(R.drawable.counter_bottom_0);
			if (!initTimer){
				// The borrow runs before the reload; updateHourDigit reads only the hour counters,
				// so the order does not change minuteFirstCounter.
				updateHourDigit();
				minuteFirstCounter = 6;
			}
		}

		updateTimer(minuteFirstUpFront, minuteFirstDownFront, backTopMinute1, backDownMinute1, upperAnimationDigit5
				, bottomAnimationDigit5);
	}

	/**
	 * Lowers the seconds tens counter, range 0 to 5; it is called from tick on a seconds ones wrap
	 * and once from initTimer. The wrap flips 0 to 5, borrows a minute through updateMinuteDigit
	 * and reloads 6.
	 */
	private void updateNextSecondDigit(){
		secondFirstCounter--;

		if (secondFirstCounter > 5){
			//second1
			secondFirstUpFront.setBackgroundResource(R.drawable.counter_up_5);
			secondFirstUpBack.setBackgroundResource(R.drawable.counter_up_5);
			secondFirstDownFront.setBackgroundResource(R.drawable.counter_bottom_5);
			secondFirstDownBack.setBackgroundResource(R.drawable.counter_bottom_5);

		} else if (secondFirstCounter == 5){
			//second1
			secondFirstUpFront.setBackgroundResource(R.drawable.counter_up_5);
			secondFirstUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_5 : R.drawable.counter_up_4);
			secondFirstDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_5 : R.drawable.counter_bottom_4);
			secondFirstDownBack.setBackgroundResource(R.drawable.counter_bottom_5);
		} else if (secondFirstCounter == 4){
			//second1
			secondFirstUpFront.setBackgroundResource(R.drawable.counter_up_4);
			secondFirstUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_4 : R.drawable.counter_up_3);
			secondFirstDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_4 : R.drawable.counter_bottom_3);
			secondFirstDownBack.setBackgroundResource(R.drawable.counter_bottom_4);
		} else if (secondFirstCounter == 3){
			//second1
			secondFirstUpFront.setBackgroundResource(R.drawable.counter_up_3);
			secondFirstUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_3 : R.drawable.counter_up_2);
			secondFirstDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_3 : R.drawable.counter_bottom_2);
			secondFirstDownBack.setBackgroundResource(R.drawable.counter_bottom_3);
		} else if (secondFirstCounter == 2){
			//second1
			secondFirstUpFront.setBackgroundResource(R.drawable.counter_up_2);
			secondFirstUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_2 : R.drawable.counter_up_1);
			secondFirstDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_2 : R.drawable.counter_bottom_1);
			secondFirstDownBack.setBackgroundResource(R.drawable.counter_bottom_2);
		}  else if (secondFirstCounter == 1){
			//second1
			secondFirstUpFront.setBackgroundResource(R.drawable.counter_up_1);
			secondFirstUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_1 : R.drawable.counter_up_0);
			secondFirstDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_1 : R.drawable.counter_bottom_0);
			secondFirstDownBack.setBackgroundResource(R.drawable.counter_bottom_1);
		}else if (secondFirstCounter == 0){
			//second1
			secondFirstUpFront.setBackgroundResource(R.drawable.counter_up_0);
			secondFirstUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_0 : R.drawable.counter_up_5);
			secondFirstDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_0 : R.drawable.counter_bottom_5);
			secondFirstDownBack.setBackgroundResource(R.drawable.counter_bottom_0);

			if (!initTimer){
				// Example: from 00 days 00:01:00 the seconds counters are 1 and 1 and the minute
				// ones is 2. One tick wraps the ones, this method wraps the tens, and
				// updateMinuteDigit lowers the minute ones to 1, leaving 00:00:59 and
				// getLeftTimeInSeconds 59.
				updateMinuteDigit();
				secondFirstCounter = 6;
			}
		}

		updateTimer(secondFirstUpFront, secondFirstDownFront, backTopSecond1, backDownSecond1, upperAnimationDigit7
				, bottomAnimationDigit7);
	}


	/**
	 * Starts the upper flip on the up front half and its back panel and the lower flip on the down
	 * front half and its panel, so each Animation instance runs on two views. With
	 * disableAnimation nothing starts, so this call triggers none of the visibility listeners.
	 */
	private void updateTimer(ImageView imageViewUpFront, ImageView imageViewDownFront, View backImageViewTop, View backImageViewBottom, UpperHalfAnimation upperHalfAnimation
    ,BottomHalfAnimation bottomHalfAnimation){
		if (!disableAnimation) {
			imageViewUpFront.startAnimation(upperHalfAnimation);
			// A missing panel is skipped; the front halves get no such check and must be present.
			if (backImageViewTop != null)
				backImageViewTop.startAnimation(upperHalfAnimation);

			imageViewDownFront.startAnimation(bottomHalfAnimation);
			if (backImageViewBottom != null)
				backImageViewBottom.startAnimation(bottomHalfAnimation);
		}
	}


    /**
     * Reads the black color resource on each call; init calls it once per back panel, sixteen
     * times in all.
     */
    public int getBackgroundColor() {
        return getResources().getColor(R.color.black);
    }

	/**
	 * Each counter reads as the digit left after its flip, counter − 1, so the reload values 10, 3
	 * and 6 read as 9, 2 and 5. The sum is computed in int and only widened to long on return.
	 * Example: all counters at 1 gives 0.
	 */
	public long getLeftTimeInSeconds(){
		// The locals shadow the fields so the sum below uses the read-as digits rather than the
		// raw counters.
		int dayFirstCounter = this.dayFirstCounter-1;
		int daySecondCounter = this.daySecondCounter-1;

		int hourFirstCounter = this.hourFirstCounter-1;
		int hourSecondCounter = this.hourSecondCounter-1;

		int minuteFirstCounter = this.minuteFirstCounter-1;
		int minuteSecondCounter = this.minuteSecondCounter-1;

		int secondFirstCounter = this.secondFirstCounter-1;
		int secondSecondCounter = this.secondSecondCounter-1;

		// Example: 1 day 02:03:04 after init has counters 1, 2, 1, 3, 1, 4, 1, 5 and returns 86400
		// + 7200 + 180 + 4 = 93784.
		return dayFirstCounter * 10 * 24*60*60 + daySecondCounter * 24*60*60
				+ hourFirstCounter *10 * 60*60+hourSecondCounter * 60*60
				+ minuteFirstCounter * 10 * 60 + minuteSecondCounter * 60
				+ secondFirstCounter * 10 + secondSecondCounter;
	}

	/**
	 * Each digit goes to setCounters as setTimeInSeconds passes it. For example, a seconds ones
	 * digit of 5 gives counter 7, which init decrements to 6. A tens value above a digit's range
	 * shows that range's top digit.
	 */
	public void setTime(int day, int hour, int minute,int second){
		// No argument is range-checked: setTime(0, 25, 0, 0) splits hours into 2 and 5, the face
		// shows 25, and getLeftTimeInSeconds returns 90000.
		int dayFirst = day/10;
		int daySecond = day%10;

		int hourFirst = hour/10;
		int hourSecond =hour%10;

		int minuteFirst =minute/10;
		int minuteSecond =minute%10;

		int secondFirst =second/10;
		int secondSecond =second%10;

		setCounters(dayFirst, daySecond, hourFirst, hourSecond, minuteFirst, minuteSecond, secondFirst, secondSecond);
	}

	/**
	 * Splits the total into days, hours below 24 and minutes and seconds below 60, then each into
	 * tens and ones. Example: 86399 gives digits 0, 0, 2, 3, 5, 9, 5, 9, that is 0 days 23:59:59,
	 * and 90061 gives 1 day 01:01:01. Days are not capped at 99.
	 */
	public void setTimeInSeconds(long seconds){
		int secondFirst = ((int)seconds%60)/10;
		int secondSecond = ((int)seconds%60) % 10;

		int minuteFirst = (int)((seconds/60)%60)/10;
		int minuteSecond = (int)((seconds/60)%60) %10;

		int hourFirst = (int)((seconds/3600)%24)/10;
		int hourSecond = (int)((seconds/3600)%24)%10;

		int dayFirst = (int)(seconds/86400)/10;
		int daySecond = (int)(seconds/86400)%10;

		setCounters(dayFirst, daySecond, hourFirst, hourSecond, minuteFirst, minuteSecond, secondFirst, secondSecond);
	}

	public void setTimerListener(TimerListener timerListener){
		// Replaces any earlier listener; null is allowed and needStopServer then calls nothing.
		this.timerListener = timerListener;
	}

	/**
	 * Registers with timer. Until it runs, stopTimer has nothing to unregister.
	 */
	public void startTimer(AlarmClockTimer timer) {
		// Keeps only the latest timer; stopTimer unregisters from that one.
		this.timer = timer;
		this.timer.addTimer(this);
	}

	/**
	 * Unregisters without clearing the timer field or touching the counters or stopUpdateUI.
	 */
	public void stopTimer() {
		if (this.timer != null)
			this.timer.deletetTimer(this);
	}

	/**
	 * Advances the countdown by one second: lowers the seconds ones counter, sets the seconds
	 * label, paints the flip, and on a wrap either finishes through needStopServer or borrows
	 * through updateNextSecondDigit before reloading. It reads mRes and the views, so it needs a
	 * constructed view; after setTime it continues from the d + 1 counters that initTimer left.
	 */
	public void tick() {
		secondSecondCounter--;

		// Same 01 test as updateDayDigit; during init secondFirstCounter is still d + 2, hence the
		// comparison with 2.
		if (initTimer){
			secText.setText(mRes.getQuantityText(R.plurals.player_sec, secondFirstCounter==2&&secondSecondCounter==2?1:2));
		} else {
			secText.setText(mRes.getQuantityText(R.plurals.player_sec, secondFirstCounter==1&&secondSecondCounter==2?1:2));
		}

		if (secondSecondCounter > 9){
			//second2
			secondSecondUpFront.setBackgroundResource(R.drawable.counter_up_9);
			// Above 9 occurs only in init for a loaded 9, where 11 is lowered to 10: all halves
			// show 9.
			secondSecondUpBack.setBackgroundResource(R.drawable.counter_up_9);
			secondSecondDownFront.setBackgroundResource(R.drawable.counter_bottom_9);
			secondSecondDownBack.setBackgroundResource(R.drawable.counter_bottom_9);
		} else if (secondSecondCounter == 9){
			//second2
			secondSecondUpFront.setBackgroundResource(R.drawable.counter_up_9);
			secondSecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_9 : R.drawable.counter_up_8);
			secondSecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_9 : R.drawable.counter_bottom_8);
			secondSecondDownBack.setBackgroundResource(R.drawable.counter_bottom_9);
		} else if (secondSecondCounter == 8){
			//second2
			secondSecondUpFront.setBackgroundResource(R.drawable.counter_up_8);
			secondSecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_8 : R.drawable.counter_up_7);
			secondSecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_8 : R.drawable.counter_bottom_7);
			secondSecondDownBack.setBackgroundResource(R.drawable.counter_bottom_8);
		} else if (secondSecondCounter == 7){
			//second2
			secondSecondUpFront.setBackgroundResource(R.drawable.counter_up_7);
			secondSecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_7 : R.drawable.counter_up_6);
			secondSecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_7 : R.drawable.counter_bottom_6);
			secondSecondDownBack.setBackgroundResource(R.drawable.counter_bottom_7);
		} else if (secondSecondCounter == 6){
			//second2
			secondSecondUpFront.setBackgroundResource(R.drawable.counter_up_6);
			secondSecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_6 : R.drawable.counter_up_5);
			secondSecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_6 : R.drawable.counter_bottom_5);
			secondSecondDownBack.setBackgroundResource(R.drawable.counter_bottom_6);
		} else if (secondSecondCounter == 5){
			//second2
			secondSecondUpFront.setBackgroundResource(R.drawable.counter_up_5);
			secondSecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_5 : R.drawable.counter_up_4);
			secondSecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_5 : R.drawable.counter_bottom_4);
			secondSecondDownBack.setBackgroundResource(R.drawable.counter_bottom_5);
		} else if (secondSecondCounter == 4){
			//second2
			secondSecondUpFront.setBackgroundResource(R.drawable.counter_up_4);
			secondSecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_4 : R.drawable.counter_up_3);
			secondSecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_4 : R.drawable.counter_bottom_3);
			secondSecondDownBack.setBackgroundResource(R.drawable.counter_bottom_4);
		} else if (secondSecondCounter == 3){
			//second2
			secondSecondUpFront.setBackgroundResource(R.drawable.counter_up_3);
			secondSecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_3 : R.drawable.counter_up_2);
			secondSecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_3 : R.drawable.counter_bottom_2);
			secondSecondDownBack.setBackgroundResource(R.drawable.counter_bottom_3);
		} else if (secondSecondCounter == 2){
			//second2
			secondSecondUpFront.setBackgroundResource(R.drawable.counter_up_2);
			secondSecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_2 : R.drawable.counter_up_1);
			secondSecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_2 : R.drawable.counter_bottom_1);
			secondSecondDownBack.setBackgroundResource(R.drawable.counter_bottom_2);
		}  else if (secondSecondCounter == 1){
			//second2
			secondSecondUpFront.setBackgroundResource(R.drawable.counter_up_1);
			secondSecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_1 : R.drawable.counter_up_0);
			secondSecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_1 : R.drawable.counter_bottom_0);
			secondSecondDownBack.setBackgroundResource(R.drawable.counter_bottom_1);
		}else if (secondSecondCounter == 0){
			//second2
			secondSecondUpFront.setBackgroundResource(R.drawable.counter_up_0);
			// Counter 0 is the wrap: the up front shows 0 and the post-flip halves show 9, unless
			// the finish test below resets them.
			secondSecondUpBack.setBackgroundResource(disableAnimation ? R.drawable.counter_up_0 : R.drawable.counter_up_9);
			secondSecondDownFront.setBackgroundResource(disableAnimation ? R.drawable.counter_bottom_0 : R.drawable.counter_bottom_9);
			secondSecondDownBack.setBackgroundResource(R.drawable.counter_bottom_0);

			// The assignment inside the condition records the finish result for the animation test
			// at the end of tick; needStopServer is evaluated on every wrap, whether or not init
			// is running.
			if (stopUpdateUI = needStopServer()){
				// On finish the back halves are reset to 0, replacing the 9 just painted, because
				// no borrow follows.
				secondSecondUpBack.setBackgroundResource(R.drawable.counter_up_0);
				secondSecondDownBack.setBackgroundResource(R.drawable.counter_bottom_0);
			} else if (!initTimer) {
				updateNextSecondDigit();
			}

			// The reload happens except during init. When the countdown finished it reloads 1, one
			// above the 0 left showing.
			if (!initTimer)
				secondSecondCounter = stopUpdateUI ? 1 : 10;
		}

		// Skipped after a finish, so the halves stay as painted without a flip. Since stopUpdateUI
		// keeps its value, this animation also stays off on later ticks until the seconds ones
		// counter wraps again.
		if (!stopUpdateUI)
			updateTimer(secondSecondUpFront, secondSecondDownFront, backTopSecond2, backDownSecond2, upperAnimationDigit8
				, bottomAnimationDigit8);
	}
}
