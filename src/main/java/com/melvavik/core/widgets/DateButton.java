/*
 * Turns the text input into a read-only date field that opens a date picker dialog. A click on the
 * view, the input layout or the edit text, or focus on the edit text, calls showDatePicker, which
 * starts from the stored date. A chosen date goes through setDate and onDateChanged, which write
 * the prefix plus the formatted date into the edit text, and is then passed to the optional
 * listener. The inherited setText is redirected to the hint, so only onDateChanged and setTextReal
 * put text into the field itself.
 */
package com.melvavik.core.widgets;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.content.Context;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvavik.core.utils.DomainDateUtils;

import java.util.Calendar;
import java.util.Date;

public class DateButton extends TextInput {

    /**
     * Called with the stored date right after a picker choice has been rendered.
     */
    public interface IOnDateSelectListener{
        void onDateSelected(Date date);
    }


    /**
     * Starts at the moment of construction. Its text appears only once onAttachedToWindow calls
     * setDate, because no constructor renders it.
     */
    public Date mSelectedDate = new Date();
    public IOnDateSelectListener mOnDateSelectListener;

    public DateButton(@NonNull Context context) {
        super(context);
        // Runs after TextInput's constructor has inflated and bound the child views, so
        // mInputLayout and mEditText are set here.
        init(context, null, 0, 0);
    }



    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        mInputLayout.setClickable(false);
        mEditText.setClickable(false);

        mInputLayout.setOnClickListener(view -> showDatePicker() );

        // TYPE_NULL means the field takes no typed input; its value comes only from the picker.
        mEditText.setInputType(InputType.TYPE_NULL);
        // This replaces the focus wrapper that TextInput's init installed on the same edit text.
        // Focus now opens the picker and no longer goes through onFocused or onUnfocused.
        mEditText.setOnFocusChangeListener((v, focused)->{
            if (focused) showDatePicker();
        });

        mEditText.setOnClickListener(view ->{
            showDatePicker();
        });

        setOnClickListener(v -> showDatePicker());
    }


    /**
     * A null prefix is treated as empty wherever it is used.
     */
    public CharSequence mPrefix = "";

    private void showDatePicker(){

        Calendar current = Calendar.getInstance();
        // Calendar and DatePicker both count months from zero, so the fields go to the dialog
        // unchanged.
        current.setTime(mSelectedDate);
        DatePickerDialog dpDialog = new DatePickerDialog(
                getContext(), new DatePickerDialog.OnDateSetListener(){

            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // The calendar starts from the current moment, so the result carries the current
                // time of day; only year, month and day come from the picker.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);

                setDate(calendar.getTime());
                // Without a listener set through setOnDateListener the date is only shown.
                if (mOnDateSelectListener != null)
                    mOnDateSelectListener.onDateSelected(getDate());
            }
        }, current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));

        dpDialog.show();
    }



    /**
     * The date text comes from DomainDateUtils; a subclass can override this to change the format.
     */
    public CharSequence formatDate(Date date){
        return DomainDateUtils.formatMediumDT(date);
    }

    @Override
    public void setText(CharSequence text) {
        // Text passed here becomes the prefixed hint, not the field content.
        // TextInput.setText(int) also ends here, because it dispatches to this override.
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(mPrefix != null ? mPrefix : "");
        strBuilder.append(text);

        super.setHint(strBuilder);
    }

    /**
     * Writes straight into the edit text, without the prefix and without the hint redirect.
     */
    public void setTextReal(CharSequence text){
        mEditText.setText(text);
    }



    /**
     * Returns this so calls can be chained. The edit text is re-rendered at once.
     */
    public DateButton setDate(Date date){
        mSelectedDate = date;
        onDateChanged();

        return this;
    }

    public Date getDate(){
        return mSelectedDate;
    }


    public void onDateChanged(){

        CharSequence prefix = mPrefix != null ? mPrefix : "";
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(prefix);
        strBuilder.append(formatDate(getDate()));

        // super.setText is TextInput's version, which writes to the edit text. Example: prefix
        // "From: " gives "From: " followed by the formatted date.
        super.setText(strBuilder);
    }


    /**
     * Empty override, so gravity requests on this view have no effect.
     */
    public void setGravity(int gravity) {}

    @Override
    public void onFocused() {
        super.onFocused();
        // Hides the soft keyboard after the clear button is shown. This runs only when something
        // calls onFocused.
        InputMethodManager imm = ( InputMethodManager ) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setDate(mSelectedDate);
    }

    public void setOnDateListener(IOnDateSelectListener onDateSelectListener) {
        this.mOnDateSelectListener = onDateSelectListener;
    }

    /**
     * The field is re-rendered immediately with the new prefix and the stored date.
     */
    public void setPrefix(CharSequence mPrefix) {
        this.mPrefix = mPrefix;
        onDateChanged();
    }

    public DateButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public DateButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public DateButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }
}
