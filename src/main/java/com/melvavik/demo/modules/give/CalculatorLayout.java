/*
 * Numeric keypad for entering a money amount, built as a TableLayout that inflates its own keys
 * and display. Digit and dot keys share one listener that appends to the value field and redraws
 * the display through formatCurrency. With the dot key enabled, input is limited to eight whole
 * digits and two decimals. The clear key resets value and the display. The OK key parses value and
 * either hands the amount to the OnOkButtonClickListener or shows an error toast. The
 * calcDotEnabled XML attribute decides at construction whether decimals are allowed and what the
 * empty display shows.
 */
package com.melvavik.demo.modules.give;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvavik.demo.R;

import java.util.HashMap;
import java.util.Map;

public class CalculatorLayout extends TableLayout {

    // buttons
    public static final int BUTTON_0 = 0;
    public static final int BUTTON_1 = 1;
    public static final int BUTTON_2 = 2;
    public static final int BUTTON_3 = 3;
    public static final int BUTTON_4 = 4;
    public static final int BUTTON_5 = 5;
    public static final int BUTTON_6 = 6;;
    public static final int BUTTON_7 = 7;
    public static final int BUTTON_8 = 8;
    public static final int BUTTON_9 = 9;
    /**
     * Digit keys carry their own digit as tag, so the listener treats any tag from 0 to 9 as a
     * digit and this code as the one other key.
     */
    public static final int BUTTON_DOT = 10;
    public static final int BUTTON_OK = 11;

    public static final String DOT_SIGN = ".";
    public static final int MAX_AFTER_DOT = 2;
    public static final int MAX_LENGTH = 8;

    /**
     * Raw input as typed, with ',' standing for the decimal point; it is empty when nothing has
     * been entered since construction or the last clear.
     */
    public String value;
    /**
     * Shown on an empty display: "0" with the dot key, empty without it.
     */
    public String emptyValue;
    public TextView display;
    public boolean dotEnabled;
    public OnOkButtonClickListener onOkButtonClickListener;

    public interface OnOkButtonClickListener {

        /**
         * Callback method that's called when OK buttons is clicked
         *
         * @param value entered by user
         */
        void onOkButtonClick(double value);
    }

    public CalculatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        onConstruct(context, attrs);
    }

    /**
     * Inflates the layout and sets up the button listeners.
     */
    private void onConstruct(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.give_calculator_layout, this, true);
        // Reads calcDotEnabled from the XML attributes; the TypedArray is recycled right after
        // this single read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalculatorLayout);

        // Defaults to true; without the dot key the display starts blank instead of "0".
        dotEnabled = a.getBoolean(R.styleable.CalculatorLayout_calcDotEnabled, true);
        a.recycle();
        if (dotEnabled) {
            emptyValue = "0";
        } else {
            findViewById(R.id.button_dot).setVisibility(GONE);
            emptyValue = "";
        }
        display = (TextView) findViewById(R.id.display);
        display.setText(emptyValue);
        value = "";

        findViewById(R.id.clear).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
            }
        });

        // Keeps its own numValue, which uses '.' and serves only the length and decimal checks;
        // the outer value gets what is displayed and parsed.
        final OnClickListener listener = new OnClickListener() {

            // Initialised when the listener is created, which is after emptyValue has been set
            // above.
            private String numValue = emptyValue;

            @Override
            public void onClick(View v) {
                // start over after the input was cleared
                if (CalculatorLayout.this.value.isEmpty()) {
                    // clear() resets only the outer value, so this local copy is resynced here on
                    // the next key press.
                    numValue = emptyValue;
                }
                int value = (int) v.getTag();
                if (value >= 0 && value <= 9) {
                    if (dotEnabled) {
                        int index = numValue.indexOf(DOT_SIGN);
                        // With emptyValue "0" of length 1, the second test means fewer than two
                        // digits follow the dot. Example: "12.5" has index 2 and length 4, so 4 -
                        // 2 - 2 = 0 < 1 and a digit is accepted; at "12.55" the result is 1 and
                        // the digit is refused.
                        if ((index == -1 && numValue.length() < MAX_LENGTH) ||
                                (numValue.length() - MAX_AFTER_DOT - index < emptyValue.length())) {
                            // The initial "0" is dropped before the first digit is added, so
                            // typing 5 gives "5" rather than "05".
                            if (numValue.equals(emptyValue)) {
                                numValue = "";
                            }
                            numValue += Integer.toString(value);
                            CalculatorLayout.this.value += Integer.toString(value);
                        }
                    } else {
                        // Without the dot key, numValue gets only one placeholder per digit, and
                        // the length and decimal limits are not applied.
                        numValue += "*";
                        CalculatorLayout.this.value += Integer.toString(value);
                    }
                } else {
                    switch (value) {
                        case BUTTON_DOT:
                            int index = numValue.indexOf(DOT_SIGN);
                            if (index == -1) {
                                numValue += DOT_SIGN;
                                // Only one dot is accepted; the outer value stores it as ','.
                                CalculatorLayout.this.value += ",";
                            }
                            break;
                        default:
                            throw new RuntimeException("Unknown button code " + value);
                    }
                }
                CalculatorLayout.this.display.setText(formatCurrency(CalculatorLayout.this.value));
            }
        };

        Map<Integer, Integer> buttons = new HashMap<Integer, Integer>() {{
            put(R.id.button_0, BUTTON_0);
            put(R.id.button_1, BUTTON_1);
            put(R.id.button_2, BUTTON_2);
            put(R.id.button_3, BUTTON_3);
            put(R.id.button_4, BUTTON_4);
            put(R.id.button_5, BUTTON_5);
            put(R.id.button_6, BUTTON_6);
            put(R.id.button_7, BUTTON_7);
            put(R.id.button_8, BUTTON_8);
            put(R.id.button_9, BUTTON_9);
            put(R.id.button_dot, BUTTON_DOT);
        }};
        for (Map.Entry<Integer, Integer> button : buttons.entrySet()) {
            View btn = findViewById(button.getKey());
            btn.setTag(button.getValue());
            btn.setOnClickListener(listener);
        }

        findViewById(R.id.button_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                double value;

                try {
                    // A zero amount is rejected. An empty value or a lone "," also fails to parse,
                    // so these show the error toast instead of calling the listener.
                    // ',' is turned back into '.' for parsing, so "12,5" gives 12.5.
                    value = Double.parseDouble(CalculatorLayout.this.value.replace(',', '.'));
                    // Applies only with the dot key enabled; otherwise "0" parses to 0.0 and is
                    // passed on.
                    if (dotEnabled && value == 0) {
                        throw new NumberFormatException();
                    }
                    if (onOkButtonClickListener != null) {
                        onOkButtonClickListener.onOkButtonClick(value);
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(getContext(), R.string.give_calculator_bad_amount_value_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Clears the user input (display = empty value)
     */
    private void clear() {
        // The display shows emptyValue without the "$" prefix that formatCurrency adds.
        display.setText(emptyValue);
        value = "";
    }

    public String getInput() {
        return value;
    }

    public void setOnOkButtonClickListener(OnOkButtonClickListener onOkButtonClickListener) {
        this.onOkButtonClickListener = onOkButtonClickListener;
    }

    /**
     * Prefixes '$' and styles it raised at half size; if a ',' is present, the part from the ','
     * to the end gets the same style. Example: "12,50" becomes "$12,50", with "$" and ",50" small
     * and raised and "12" at full size.
     */
    private CharSequence formatCurrency(String inputValue) {
        SpannableStringBuilder value = new SpannableStringBuilder('$' + inputValue);
        String sybmols = value.toString();
        int DOT_AT = sybmols.indexOf(',');

        SuperscriptSpan superscriptSpan = new SuperscriptSpan();
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.5f);

        value.setSpan(superscriptSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        value.setSpan(relativeSizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SuperscriptSpan superscriptSpan1 = new SuperscriptSpan();
        RelativeSizeSpan relativeSizeSpan1 = new RelativeSizeSpan(0.5f);
        if (DOT_AT > -1 && DOT_AT < value.length()) {
            value.setSpan(superscriptSpan1, DOT_AT, value.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            value.setSpan(relativeSizeSpan1, DOT_AT, value.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return value;
    }
}
