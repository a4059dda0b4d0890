/*
 * A compound input widget that inflates a layout holding a TextInputLayout, an edit text, a clear
 * button and a character counter, then binds them with ButterKnife. Every constructor goes through
 * init, which applies XML attributes to the inner views and adds a watcher that refreshes the
 * counter after each edit. Focus on the edit text reaches onFocused or onUnfocused through the
 * wrapper installed by setOnFocusChangeListener, and these show or hide the clear button. Most
 * public setters pass straight to the edit text or the layout, and theme support only recolours
 * the hint.
 */
package com.melvavik.core.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melvavik.core.R;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.ui.IModuleThemeSupport;
import com.melvavik.core.utils.ThemeUtils;

public class TextInput extends FrameLayout implements IModuleThemeSupport {

    /**
     * These are set by ButterKnife.bind in init. They are null before binding and again after
     * unbind.
     */
    @BindView(R.id.inputLayout) public TextInputLayout mInputLayout;
    @BindView(R.id.inputEdit) public TextInputEditText mEditText;
    @BindView(R.id.inputClear) public ImageButton mClearInput;
    @BindView(R.id.counters) public TextView mCounter;

    /**
     * A foreground colour span type used only for the red overflow highlight in updateCounter.
     */
    public class OverflowSpan extends ForegroundColorSpan{

        public OverflowSpan(int color){
            super(color);
        }
    }

    public Drawable mPendingBg = null;
    /**
     * Stays -1 until setMaxLength stores a value.
     */
    public int mMaxLength = -1;
    /**
     * The one overflow span attached to the text, or null while the text is 750 characters or
     * shorter.
     */
    public OverflowSpan mOverflowSpan = null;

    public TextInput(@NonNull Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    @TargetApi(21)
    public TextInput(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    public TextInput(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public TextInput(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes){
        // The layout must be inflated before bind, because the views are found by id in this
        // view's children. A missing id makes bind fail.
        inflate(context, R.layout.widget_text_input, this);
        ButterKnife.bind(this);

        mEditText.setHorizontallyScrolling(false);



        // Skipped in the layout editor preview, where the focus wrapper is not needed.
        if (!isInEditMode()){
            // installs the focus handling that toggles the clear button
            setOnFocusChangeListener((v, focused) ->  {});
        }

        mEditText.setInputType(InputType.TYPE_CLASS_TEXT);

        mInputLayout.setScrollContainer(false);
        mInputLayout.setScrollContainer(false);

        // Clearing goes through setText, so the watcher updates the counter as well.
        mClearInput.setOnClickListener(btn -> mEditText.setText(""));

        // attrs is null for the constructor without attributes, so the defaults set above stay in
        // place.
        if (attrs != null){

            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.TextInput);

            CharSequence hint = arr.getText(R.styleable.TextInput_android_hint);
            mInputLayout.setHint(hint);

            CharSequence text = arr.getText(R.styleable.TextInput_android_text);
            mEditText.setText(text);

            // An inputType from XML replaces the default set above; without it the field stays
            // TYPE_CLASS_TEXT.
            int inputType = arr.getInt(R.styleable.TextInput_android_inputType, InputType.TYPE_CLASS_TEXT);
            mEditText.setInputType(inputType);

            if(arr.hasValue(R.styleable.TextInput_android_imeActionLabel)){
                CharSequence actionLabel = arr.getString(R.styleable.TextInput_android_imeActionLabel);
                // If only a label is given, the action id defaults to 0.
                int actionId = arr.getInt(R.styleable.TextInput_android_imeActionId, 0);
                mEditText.setImeActionLabel(actionLabel, actionId);
            }

            if (arr.hasValue(R.styleable.TextInput_android_imeOptions)){
                mEditText.setImeOptions(arr.getInt(R.styleable.TextInput_android_imeOptions, 0));
            }

            if (arr.hasValue(R.styleable.TextInput_android_textColorHint)){
                mEditText.setHintTextColor(arr.getColor(R.styleable.TextInput_android_textColorHint, Color.GRAY));
                // The same hint colour goes to the edit text's hint and to the floating label.
                ThemeUtils.setInputLayoutHintColor(mInputLayout, arr.getColor(R.styleable.TextInput_android_textColorHint, Color.GRAY));
            }

            if (arr.hasValue(R.styleable.TextInput_android_textColor)){
                mEditText.setTextColor(arr.getColor(R.styleable.TextInput_android_textColor, Color.BLACK));
            }

            arr.recycle();
        }

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including setText from code and the clear button.
                updateCounter();
            }
        });

        if (mPendingBg != null){
            mEditText.setBackground(mPendingBg);
        }

        // XML text was set before the watcher was added, so this call draws the first counter.
        updateCounter();
    }

    /**
     * Shows "length/750" and turns red once the text is longer than 750 characters. The characters
     * past 750 are highlighted with a single reused span.
     */
    private void updateCounter(){

        Spannable str = mEditText.getEditableText();

        // text beyond 750 characters is highlighted in red
        String counterColor = "#bdbdbd";
        if (str.length() >= 751){

            counterColor = "#ff0000";
            // The existing span is removed and set again, so its range follows the current length.
            if (mOverflowSpan != null){
                str.removeSpan(mOverflowSpan);
            }else{
                mOverflowSpan = new OverflowSpan(Color.RED);
            }

            // Example: 760 characters give the red counter "760/750", and characters 750 to 759
            // are shown in red. At 750 the counter is grey and the span is removed.
            str.setSpan(mOverflowSpan, 750, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else if (mOverflowSpan != null){
            str.removeSpan(mOverflowSpan);
            mOverflowSpan = null;
        }

        // The colour is embedded as HTML, and Html.fromHtml turns it into a styled counter text.
        String resStr = String.format("<font color=\"%s\">%d/%d</font>", counterColor, str.length(), 750);
        mCounter.setText(Html.fromHtml(resStr));
    }

    /**
     * A value below 1 hides the counter; any other value shows it. The shown limit and the red
     * threshold come from updateCounter, not from this value.
     */
    public void setMaxLength(int maxLength){
        if (maxLength < 1){
            mCounter.setVisibility(GONE);
            mMaxLength = maxLength;
            return;
        }

        mMaxLength = maxLength;
        mCounter.setVisibility(VISIBLE);
    }


    @Override
    public void applyTheme(ModuleTheme theme) {
        // Theme support only applies the theme's font colour to the hint.
        setHintTextColor(theme.getFontColor());
    }

    public void addTextChangedListener(TextWatcher tw){
        mEditText.addTextChangedListener(tw);
    }

    /**
     * Called from the focus wrapper; subclasses extend it by calling super first.
     */
    public void onFocused(){

        mClearInput.setVisibility(VISIBLE);

    }


    public void onUnfocused(){
        mClearInput.setVisibility(GONE);
    }




    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

    public TextView getEditText(){
        return mEditText;
    }



    public Spannable getEditableText() {
        return mEditText.getEditableText();
    }

    public void setEditable(boolean value){
        mEditText.setEnabled(value);
    }

    public void setError(CharSequence error){
        mInputLayout.setError(error);
    }

    public void setHint(CharSequence hint){
        mInputLayout.setHint(hint);
    }

    public void setHintTextAppearance(int appearance){
        mInputLayout.setHintTextAppearance(appearance);
    }

    /**
     * Colours the floating label, the box outline and the edit text's own hint with one colour.
     */
    public void setHintTextColor(@ColorInt int color){
        mInputLayout.setHintTextColor(ColorStateList.valueOf(color));
        mInputLayout.setBoxStrokeColor(color);

        mEditText.setHintTextColor(color);
    }

    public void setImeAction(String actionLabel, int actionId){
        // The IME options are set first, then the label is attached under the same id.
        mEditText.setImeOptions(actionId);
        mEditText.setImeActionLabel(actionLabel, actionId);
    }

    public void setInputType(int type){
        mEditText.setInputType(type);
    }

    public void setLimit(int limit){
        // Sets the edit text's maximum width in ems.
        mEditText.setMaxEms(limit);
    }

    public void setMaxLines(int maxLines){
        mEditText.setMaxLines(maxLines);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener){

        // The listener goes on the edit text, not on this view. Internal focus handling runs
        // first.
        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    onFocused();
                }else{
                    onUnfocused();
                }

                // listener must not be null, or each focus change throws a NullPointerException.
                listener.onFocusChange(v, hasFocus);
            }
        });
    }

    public void setSingleLine(){
        mEditText.setSingleLine();
    }

    public void setText(CharSequence text){
        mEditText.setText(text);
    }

    public void setTextColor(@ColorInt int color){
        mEditText.setTextColor(color);
    }

    public void setTextSize(float size){
        mEditText.setTextSize(size);
    }

    public Editable getText(){
        return mEditText.getText();
    }



    public void setSingleLine(boolean singleLine) {
        mEditText.setSingleLine(singleLine);
    }

    public void setText(@StringRes int id) {
        // Resolves the string and dispatches to setText(CharSequence), so a subclass override of
        // that method applies.
        setText(getResources().getString(id));
    }
}
