/*
 * Full-width popup holding a CalculatorLayout and a close button. When the popup is created, its
 * fields are bound from the content view. An OK with a valid amount then opens, through an
 * ACTION_VIEW intent, the URL from GiveOfferingFragment.buildUrl, with intention "offer" and the
 * default campus id as department.
 */
package com.melvavik.demo.modules.give;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.demo.R;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.future.dialogs.PopupDialog;

public class CalculatorDialog extends PopupDialog {

    @BindView(R.id.calculator)
    public CalculatorLayout mCalculatorLayout;

    @BindView(R.id.close)
    public ImageButton mClose;

    public CalculatorDialog(ModuleTheme moduleTheme, ViewGroup root) {
        super(moduleTheme, root);
    }

    @Override
    public int getLayoutId() {
        return R.layout.give_offering_other_layout;
    }

    @Override
    public int getWidthMeasureSpec() {
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onPopupCreated(PopupWindow pw) {
        View contentView = pw.getContentView();

        ButterKnife.bind(this, contentView);
        // A no-op click listener makes the content view clickable, so taps on its blank area are
        // consumed by it.
        contentView.setOnClickListener(v -> { });

        mCalculatorLayout.setOnOkButtonClickListener(value -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            MidrangeApp app = MidrangeApp.from(pw.getContentView().getContext());
            // The double from the calculator is narrowed to float; buildUrl then prints it with
            // two decimals.
            intent.setData(Uri.parse(GiveOfferingFragment.buildUrl(pw.getContentView().getContext(), (float)value, "offer", app.getCampusId(app.getDefaultCampus()))));
            pw.getContentView().getContext().startActivity(intent);
        });
        mClose.setOnClickListener(v -> pw.dismiss());
    }

}
