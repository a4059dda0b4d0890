/*
 * Numeric keypad widget that builds an input string from digit and dot presses and shows it in a
 * display TextView. With dot entry enabled it works as an amount field: up to 8 digits before the
 * dot, 2 after, and a "0" placeholder when empty. With dot entry disabled the dot button is hidden
 * and each digit shows as "*". The raw characters go into value while the display holds what the
 * user sees, so the two can differ. The OK button parses value as a double and passes it to the
 * registered listener, or shows a toast when parsing fails.
 */
package com.melvavik.demo.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvavik.demo.R;

import java.util.HashMap;
import java.util.Map;

public class PinCodeLayout extends TableLayout {

    /**
     * The display is searched for this sign to allow a single dot and to count the digits after
     * it.
     */
    public static final String DOT_SIGN = ".";

    /**
     * Before dot
     */
    public static final int MAX_LENGTH = 8;

    /**
     * After dot
     */
    public static final int MAX_AFTER_DOT = 2;

    public static final int BUTTON_0 = 0;
    public static final int BUTTON_1 = 1;
    public static final int BUTTON_2 = 2;
    public static final int BUTTON_3 = 3;
    public static final int BUTTON_4 = 4;
    public static final int BUTTON_5 = 5;
    public static final int BUTTON_6 = 6;
    public static final int BUTTON_7 = 7;
    public static final int BUTTON_8 = 8;
    public static final int BUTTON_9 = 9;
    public static final int BUTTON_DOT = 10;
    public static final int BUTTON_OK = 11;

    /**
     * Raw typed characters (digits and at most one dot). Unlike the display it never holds the "0"
     * placeholder or "*" masks, and it is what the OK button parses.
     */
    public String value;

    public boolean dotEnabled;

    public TextView display;

    /**
     * Display text for an empty entry: "0" in dot mode, "" otherwise. Digit presses compare the
     * display against it to replace the placeholder.
     */
    public String emptyValue;

    public OnOkButtonClickListener onOkButtonClickListener;

    public PinCodeLayout(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        onConstruct(context, attributeSet);
    }

    public String getInput() {
        return value;
    }

    public void setOnOkButtonClickListener(final OnOkButtonClickListener listener) {
        onOkButtonClickListener = listener;
    }

    /**
     * Resets the display to its placeholder and value to an empty string, so the two stay in step.
     */
    private void clear() {
        display.setText(emptyValue);
        value = "";
    }

    private void onConstruct(final Context context, final AttributeSet attributeSet) {
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout must be inflated into this view before any findViewById below, or those
        // lookups find nothing.
        inflater.inflate(R.layout.pincode_layout, this, true);

        final TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CalculatorLayout);

        // Defaults to true when the attribute is absent.
        dotEnabled = typedArray.getBoolean(R.styleable.CalculatorLayout_calcDotEnabled, true);
        // The TypedArray is recycled as soon as the single attribute has been read.
        typedArray.recycle();

        if (dotEnabled) {
            emptyValue = "0";
        } else {
            // GONE lets the row close the gap; the dot listener is still attached below, but a
            // GONE view receives no clicks.
            findViewById(R.id.button_dot).setVisibility(View.GONE);
            emptyValue = "";
        }

        display = (TextView) findViewById(R.id.display);
        display.setText(emptyValue);
        value = "";

        findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                clear();
            }
        });

        final OnClickListener digitListener = new OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The tag holds the button code set in the loop below, unboxed from Integer.
                final int code = (int) view.getTag();
                String currentValue = display.getText().toString();
                if (code >= BUTTON_0 && code <= BUTTON_9) {

                    if (dotEnabled) {
                        final int dotIndex = currentValue.indexOf(DOT_SIGN);

                        // A digit is accepted while there is no dot and fewer than MAX_LENGTH
                        // characters, or while fewer than MAX_AFTER_DOT digits follow the dot
                        // (emptyValue.length() is 1 here). Example: "12.3" has length 4 and its
                        // dot at 2, so 4 - 2 - 2 = 0 < 1 and the digit is added. For "12.34" the
                        // result is 1, which is not below 1, so the press is ignored.
                        if ((dotIndex == -1 && currentValue.length() < MAX_LENGTH)
                                || currentValue.length() - MAX_AFTER_DOT - dotIndex < emptyValue.length()) {

                            // The "0" placeholder is replaced rather than extended, so the first
                            // digit turns "0" into "7", not "07".
                            if (currentValue.equals(emptyValue)) {
                                currentValue = "";
                                value = "";
                            }

                            currentValue = currentValue + Integer.toString(code);
                            value += Integer.toString(code);
                        }
                    } else {
                        // PIN mode masks every digit on screen while value keeps the real digit.
                        currentValue = currentValue + "*";
                        value += Integer.toString(code);
                    }
                } else if (code == BUTTON_DOT) {
                    // Only one dot is allowed; a second press leaves both strings unchanged.
                    if (currentValue.indexOf(DOT_SIGN) == -1) {
                        currentValue = currentValue + DOT_SIGN;
                        value += DOT_SIGN;
                    }
                } else {
                    // Only the buttons mapped below get this listener, so a code here is normally
                    // one of BUTTON_0 to BUTTON_9 or BUTTON_DOT.
                    throw new RuntimeException("Unknown button code " + code);
                }

                display.setText(currentValue);
            }
        };

        // view id -> button code
        final Map<Integer, Integer> buttonIds = new HashMap<>();

        buttonIds.put(R.id.button_0, BUTTON_0);
        buttonIds.put(R.id.button_1, BUTTON_1);
        buttonIds.put(R.id.button_2, BUTTON_2);
        buttonIds.put(R.id.button_3, BUTTON_3);
        buttonIds.put(R.id.button_4, BUTTON_4);
        buttonIds.put(R.id.button_5, BUTTON_5);
        buttonIds.put(R.id.button_6, BUTTON_6);
        buttonIds.put(R.id.button_7, BUTTON_7);
        buttonIds.put(R.id.button_8, BUTTON_8);
        buttonIds.put(R.id.button_9, BUTTON_9);
        buttonIds.put(R.id.button_dot, BUTTON_DOT);

        for (final Map.Entry<Integer, Integer> entry : buttonIds.entrySet()) {
            final View button = findViewById(entry.getKey());
            // The button code is stored as the view tag and read back by digitListener.
            button.setTag(entry.getValue());
            button.setOnClickListener(digitListener);
        }

        findViewById(R.id.button_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                try {
                    // In dot mode a zero amount is rejected like unparsable input. An empty value
                    // also ends up in the catch, because parsing "" throws.
                    final double doubleValue = Double.parseDouble(value);
                    if (dotEnabled && doubleValue == 0) {
                        throw new NumberFormatException();
                    }

                    // The listener is optional; without one a valid entry is accepted with no
                    // effect.
                    if (onOkButtonClickListener != null) {
                        onOkButtonClickListener.onOkButtonClick(doubleValue);
                    }
                } catch (final NumberFormatException e) {
                    Toast.makeText(getContext(), R.string.give_calculator_bad_amount_value_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public interface OnOkButtonClickListener {
        void onOkButtonClick(final double value);
    }
}
