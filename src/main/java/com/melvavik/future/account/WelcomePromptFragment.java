/*
 * Fragment that shows the welcome prompt layout, paints the themed background once the view
 * exists, and forwards activity results to its presenter.
 */
package com.melvavik.future.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.kcm.R;

public class WelcomePromptFragment extends BaseModuleFragment {

    /**
     * Not created in this class; it must be set before any activity result arrives, or
     * onActivityResult dereferences null.
     */
    public WelcomePromptPresenter mWelcomePromptPresenter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mWelcomePromptPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ThemeUtils.configureBackground(getTheme(), view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_welcome_prompt;
    }

}
