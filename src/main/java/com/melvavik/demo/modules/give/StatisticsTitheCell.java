/*
 * A row view that inflates a month label and an amount label into itself. It fills them from the
 * stcMonth and stcAmount XML attributes, using "" and "$0" when an attribute is missing. setAmount
 * and setMonth replace these initial values at runtime.
 */
package com.melvavik.demo.modules.give;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvavik.demo.R;

public class StatisticsTitheCell extends RelativeLayout {

    public TextView month;
    public TextView amount;

    public StatisticsTitheCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Both constructors go through init, so the labels exist whichever constructor the inflater
     * uses.
     */
    public StatisticsTitheCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.give_statistics_tithe_cell_layout, this, true);
        month = findViewById(R.id.month);
        amount = findViewById(R.id.amount);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StatisticsTitheCell);

        String title = a.getString(R.styleable.StatisticsTitheCell_stcMonth);
        if (title == null) {
            title = "";
        }

        month.setText(title);
        // An alpha of 179 out of 255 shows the month at about 70% of the opacity of its current
        // text color.
        month.setTextColor(month.getTextColors().withAlpha(179));

        String amount = a.getString(R.styleable.StatisticsTitheCell_stcAmount);
        if (amount == null) {
            amount = "$0";
        }
        this.amount.setText(amount);
        // The TypedArray is recycled only after both attributes have been read, because reading it
        // after recycle is not allowed.
        a.recycle();
    }

    public void setAmount(double amount) {
        // The amount is rounded to whole dollars, so 1234.6 becomes "$1235" and 0.4 becomes "$0".
        this.amount.setText(String.format("$%.0f", amount));
    }

    public void setMonth(String month) {
        this.month.setText(month);
    }
}
