/*
 * Hosts the CDM menu layout in a fragment. It binds the menu view before the base class
 * initializes views, and on each resume it registers with a MenuHandler activity so that activity
 * can push a top margin. Its two buttons lead to the ACCOUNT menu item and to a pushed share
 * screen.
 */
package com.melvavik.demo.modules.menu.cdm;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import butterknife.OnClick;

import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.ui.MenuHandler;
import com.melvavik.core.ui.MenuViewPaddingReceiver;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.menu.AbstractMenuView;
import com.melvavik.demo.modules.menu.base.BaseMenuFragment;
import com.melvavik.demo.share.ShareOurAppFragment;
import com.melvavik.midrange.activities.LauncherActivityOld;

import java.util.List;

public class CdmMenuFragment extends BaseMenuFragment implements MenuViewPaddingReceiver {
    public CdmMenuView mMenuView;

    @Override
    public int getLayoutResourceId() {
        return R.layout.cdm_menu;
    }

    @Override
    public AbstractMenuView getMenuView() {
        return mMenuView;
    }

    @Override
    public void initializeViews(View view) {
        // Assigned before super.initializeViews so that getMenuView already returns the view while
        // the base class initializes.
        mMenuView = view.findViewById(R.id.menuView);
        super.initializeViews(view);
    }

    @Override
    public void fillMenu(List<Item> items) {
        super.fillMenu(items);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration repeats on every resume. Only an activity implementing MenuHandler can push
        // a top margin into onPaddingTop.
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof MenuHandler)
            ((MenuHandler) activity).addMenuViewPaddingReceiver(this);

        mMenuView.updateButtonsAttentions();
    }

    @Override
    public void onPaddingTop(int topMargin) {
        // Assumes the menu view's layout params are MarginLayoutParams, or the cast fails; setting
        // them back is what makes the new margin take effect.
        ViewGroup.MarginLayoutParams lyt = (ViewGroup.MarginLayoutParams) mMenuView.getLayoutParams();
        lyt.topMargin = topMargin;
        mMenuView.setLayoutParams(lyt);
    }

    public void runOnUiThread(Runnable runnable) {
        // Always posts, even from the main thread, so the runnable runs on a later loop pass
        // rather than at once.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(runnable);
    }


    @OnClick(R.id.settingsOpt)
    public void onSettings() {
        // Settings reuses the menu item of type ACCOUNT and goes through the same selection path
        // as a tapped menu entry.
        Item selected = menu().getItem(ItemType.ACCOUNT);
        onMenuItemSelected(selected);
    }

    @OnClick(R.id.shareOpt)
    public void onShareClick() {
        LauncherActivityOld parentActivity = (LauncherActivityOld) getActivity();
        parentActivity.showNext(new ShareOurAppFragment());
    }
}
