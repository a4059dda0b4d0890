/*
 * Offering tab where the user picks a preset amount from a grid or enters one through
 * CalculatorDialog. The chosen amount opens, through an ACTION_VIEW intent, a URL built by
 * buildUrl. onViewCreated fills the grid from the general settings' preset_amount list and reads
 * the "offer" tab settings for the quote text and an optional video button. The same statistics
 * menu action as on the main give screen is added when the menu lacks it.
 */
package com.melvavik.demo.modules.give;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvavik.core.models.configuration.settings.menu.item.GiveSettings;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.models.configuration.settings.menu.item.TabsSetting;
import com.melvavik.demo.R;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.player.VideoActivity;
import com.melvavik.midrange.widgets.AmountButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GiveOfferingFragment extends BaseModuleFragment {


    @BindView(R.id.root_layout)
    public ViewGroup mRoot;

    @BindView(R.id.btn_other)
    public Button mOther;

    @BindView(R.id.buttons_table)
    public TableLayout mButtons;

    @BindView(R.id.btn_give_video)
    public TextView mVideo;

    @BindView(R.id.words)
    public TextView mWords;

    public TextView mUnderwords;

    public TextView mSignature;

    public static Fragment newInstance(Bundle args) {
        Fragment res = new GiveOfferingFragment();
        res.setArguments(args);
        return res;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_give_offering;
    }

    @Override
    public void applyTheme(View view, ModuleTheme theme) {
        super.applyTheme(view, theme);

        // Runs after the base theming, so it replaces any background that theming left on this
        // button.
        mOther.setBackgroundResource(R.drawable.calc_button_bg);
    }

    private void onAmountSelected(int amount) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        MidrangeApp app = MidrangeApp.from(getContext());
        // Uses intention "offer" and the default campus id as department, as the calculator path
        // does.
        intent.setData(Uri.parse(buildUrl(getActivity(), amount, "offer", app.getCampusId(app.getDefaultCampus()))));
        startActivity(intent);
    }

    public static String buildUrl(Context context, float amount, String intention, int departmentId) {
        // Only the host of the secure server URL is kept; the scheme is fixed to https.
        Uri uri = Uri.parse(context.getString(R.string.server_url_secure));
        String host = uri.getHost();
        MidrangeApp app = MidrangeApp.from(context);

        String deviceId = app.getDeviceToken();
        String appId = context.getString(R.string.give_app_id);
        // Locale.US keeps '.' as the decimal mark and %.2f gives two decimals, so an amount of 25
        // becomes amount=25.00; t is the current time in milliseconds.
        return String.format(Locale.US, "https://%s/give/init?amount=%.2f&t=%d&app_id=%s&device_token=%s&department_id=%d&type=%s", host, amount, System.currentTimeMillis(), appId, deviceId, departmentId, intention);
    }

    @OnClick(R.id.btn_other)
    public void onOther() {
        // The dialog is anchored to this fragment's root layout and shown at the bottom.
        CalculatorDialog dialog = new CalculatorDialog(getTheme(), mRoot);
        dialog.showAt(Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Checked first so the statistics item is not added twice when the menu already has it.
        if (menu.findItem(R.id.statistics) == null) {
            createOptionMenuItem(menu, R.id.statistics, "give:stats", R.drawable.ico_statistics_32, R.string.statistics, item -> {
                GiveStatisticsPopup popup = new GiveStatisticsPopup(getTheme(), (ViewGroup) getActivity().getWindow().getDecorView());
                popup.showAt(Gravity.BOTTOM, 0, 0);
                return true;
            });
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Holds the buttons of the row being filled; once it has two, that row is added and a new
        // one is started. Example: five amounts give rows of 2, 2 and 1.
        List<AmountButton> mAmounts = new ArrayList<>();

        TableRow mRow = new TableRow(getContext());
        mRow.setOrientation(TableRow.HORIZONTAL);
        for(final int amount : app().generalSettings().preset_amount) {
            if (mAmounts.size() > 1) {
                mButtons.addView(mRow, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                mRow = new TableRow(getContext());
                mAmounts.clear();
            }
            AmountButton btn = new AmountButton(getContext());
            btn.applyTheme(getTheme());
            mAmounts.add(btn);
            btn.setAmount(String.valueOf(amount));
            // Each click handler captures its own amount from the loop variable.
            btn.setOnClickListener(v -> onAmountSelected(amount));
            TableRow.LayoutParams layout = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layout.weight = 0.5f;
            mRow.addView(btn, layout);
        }
        // Adds the last row, which holds one or two buttons; with no preset amounts, nothing is
        // added.
        if (mAmounts.size() > 0) {
            mButtons.addView(mRow, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        // If the menu item has no setting, the quote and the video button stay as the layout
        // defines them.
        GiveSettings settings = (GiveSettings) getMenuItem().getItemSetting();
        if (settings != null) {
            TabsSetting tabSetting = settings.getTab("offer");
            mWords.setText(tabSetting.getOffer_quote());
            // The video button is shown and wired only when the "offer" tab has a non-empty video
            // link.
            if (!TextUtils.isEmpty(tabSetting.getVideo_link())) {
                mVideo.setText(tabSetting.getVideo_btn_title());
                mVideo.setVisibility(View.VISIBLE);
                mVideo.setClickable(true);
                mVideo.setOnClickListener(v -> {
                    getContext().startActivity(VideoActivity.intent(getActivity(), 0, 0, tabSetting.getVideo_link(), 0));
                });
            }
        }

    }
}
