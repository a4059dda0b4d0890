/*
 * Adds a progress bar and clear and set buttons to the select-list popup, all bound from its own
 * layout. Clear asks the listener to uncheck every item and then redraws the list. Set dismisses
 * the popup and then tells the listener the choice is made. The buttons are wired in
 * onPopupCreated, so the views must be bound by then, and setListener must be called before either
 * button is pressed, because both handlers call the listener directly.
 */
package com.melvavik.midrange.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.kcm.R;

public class CheckListDialog extends SelectListDialog {

    @BindView(R.id.progress) public ProgressBar progress;
    @BindView(R.id.btn_clear) public Button mClear;
    @BindView(R.id.btn_set) public Button mSet;

    public ICheckListStateListener mListener;

    private void notifySelectedAndClose(PopupWindow popupWindow) {
        popupWindow.dismiss();

        mListener.onSelected();
    }

    private void uncheckAll() {
        mListener.uncheckAll();
        // The listener changes the item states, and this call makes the adapter redraw its rows to
        // show them.
        adapter.notifyDataSetChanged();
    }

    public CheckListDialog(ModuleTheme theme, ViewGroup parent, RecyclerView.Adapter adapter) {
        super(theme, parent, adapter);
    }

    @Override
    public void onPopupCreated(PopupWindow popupWindow) {
        super.onPopupCreated(popupWindow);

        mClear.setOnClickListener(v -> uncheckAll());
        mSet.setOnClickListener(v -> notifySelectedAndClose(popupWindow));
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sets_recyclerview;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public CheckListDialog setListener(ICheckListStateListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void showDropdown(View v) {
        super.showDropdown(v);
    }

    public interface ICheckListStateListener {
        void onSelected();
        void uncheckAll();
    }
}
