/*
 * Controller for an input panel and its text field, bound from a root view. The constructor binds
 * mPanel and mEditText with ButterKnife, applies the module theme and registers itself as text
 * watcher and editor-action listener. It also labels the IME action key with the post string for
 * IME_ACTION_SEND. Pressing Done or Send hands the current text to the subclass's onInputReady.
 * show makes the panel visible and requests focus, hide collapses the panel, and hideKeyboard
 * clears focus and dismisses the soft keyboard.
 */
package com.melvavik.future.core;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.ui.IModuleThemeSupport;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.kcm.R;

public abstract class TextInputPresenter  implements IModuleThemeSupport, TextWatcher, TextView.OnEditorActionListener {

    @BindView(R.id.input_panel)
    public View mPanel;
    @BindView(R.id.input)
    public TextInputEditText mEditText;

    public TextInputPresenter(ModuleTheme theme, View root) {
        // Binding must run first, because applyTheme and the listener setup below dereference the
        // bound fields.
        ButterKnife.bind(this, root);
        applyTheme(theme);
        mEditText.addTextChangedListener(this);
        mEditText.setOnEditorActionListener(this);
        mEditText.setImeActionLabel(mEditText.getResources().getString(R.string.post), EditorInfo.IME_ACTION_SEND);
    }

    @Override
    public void applyTheme(ModuleTheme theme) {
        mPanel.setBackgroundColor(theme.getBackgroundColor());
        ThemeUtils.applyTextMainColors(theme, mEditText);
    }

    public CharSequence getText() {
        return mEditText.getText();
    }

    public void hide() {
        mPanel.setVisibility(View.GONE);
    }

    public void hideKeyboard() {
        mEditText.clearFocus();
        InputMethodManager imm = (InputMethodManager) mPanel.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returning true marks Done or Send as consumed; any other action returns false and gets
        // the default editor handling.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {
            // The argument is the field's live Editable.
            onInputReady(mEditText.getText());
            return true;
        }
        return false;
    }

    /**
     * All three TextWatcher callbacks are empty; subclasses can override them to react to typing.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public abstract void onInputReady(CharSequence text);

    public void show() {
        mPanel.setVisibility(View.VISIBLE);
        mEditText.requestFocus();
    }
}
