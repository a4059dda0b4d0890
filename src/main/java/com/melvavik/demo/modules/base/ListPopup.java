/*
 * Popup that shows a recycler list with the adapter passed to its constructor. It uses the
 * dialog_base_recyclerview_picker layout at full width and content height. When the window is
 * created it binds views, wires the adapter through a presenter that plays no initial animation,
 * and hides the progress bar.
 */
package com.melvavik.demo.modules.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.demo.R;
import com.melvavik.future.core.BaseRecyclerViewPresenter;
import com.melvavik.future.dialogs.PopupDialog;

public class ListPopup extends PopupDialog {
    /**
     * Set only when ButterKnife.bind runs in onPopupCreated; hideProgress uses it.
     */
    @BindView(R.id.progress)
    public ProgressBar progress;

    public BaseRecyclerViewPresenter presenter;
    public RecyclerView.Adapter adapter;

    public ListPopup(ModuleTheme theme, ViewGroup root,  RecyclerView.Adapter adapter) {
        super(theme, root);
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_base_recyclerview_picker;
    }

    @Override
    public void onPopupCreated(PopupWindow window) {
        View view = window.getContentView();
        view.setBackgroundResource(R.drawable.rounded_corners_shape);
        // Binding must come before hideProgress, which reads the progress field.
        ButterKnife.bind(this, view);



        // The overridden initialRVAnimation is left empty, so the list appears without an opening
        // animation.
        presenter = new BaseRecyclerViewPresenter(view) {
            @Override
            public void initialRVAnimation(RecyclerView recyclerView) {

            }
        };
        presenter.bind(adapter);
        hideProgress();
    }

    @Override
    public int getWidthMeasureSpec() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getHeightMeasureSpec() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }
}
