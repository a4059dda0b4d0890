/*
 * Shows a white partner screen with a description and an OK button that opens a registration web
 * page in the device browser. The base module fragment calls the layout, background and
 * view-creation hooks, and clicks on the button reach ok() through the view binding.
 */
package com.melvavik.demo.modules.partner;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.future.partner.PartnerThanksFragment;
import com.melvavik.midrange.utils.Utils;

public class PartnerWithUsFragment extends BaseModuleFragment {

    @BindView(R.id.description)
    public TextView description;

    public PartnerThanksFragment thanks = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_partner_with_us;
    }

    @Override
    public void configureBackground(View root, ModuleTheme theme) {
        super.configureBackground(root, theme);
        // Runs after the super call so the opaque white replaces whatever background the theme
        // applied; swapping the two lines would let the theme win.
        root.setBackgroundColor(0xFFFFFFFF);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the description from a string resource each time the view is created, so a
        // recreated view shows the same text.
        description.setText(R.string.parter_with_us_description);
    }

    @OnClick(R.id.btn_ok)
    public void ok(){
        Utils.openBrowser(getContext(), "https://sso.partner.example/register/details");
    }
}
