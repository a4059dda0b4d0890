/*
 * Newsfeed footer with a give action, a support line and website and social buttons. onCreateView
 * picks the layout by build flavor, onViewCreated binds and themes the buttons, and each click
 * handler reads organization or menu settings from the application object to open a browser,
 * another section or a toast. The flavor check appears twice and the two must agree: flavors
 * starting with "kcm" get their own layout, skip theming the give button and leave the support
 * text unset.
 */
package com.melvavik.future.newsfeed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvavik.core.app.BaseMidrangeApp;
import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.models.configuration.settings.GeneralSettings;
import com.melvavik.core.models.configuration.settings.Organization;
import com.melvavik.core.models.configuration.settings.SocialNetworks;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.core.utils.FlavorUtils;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.modules.menu.MenuUtils;
import com.melvavik.demo.share.ShareCenter;
import com.melvavik.kcm.R;
import com.melvavik.midrange.activities.LauncherActivityOld;
import com.melvavik.midrange.utils.Utils;

import java.util.List;

public class FooterFragment extends Fragment {

    @BindView(R.id.give)
    public ImageButtonIF mGive;
    @BindView(R.id.connect_website)
    public ImageButtonIF mWebsite;
    @BindView(R.id.connect_fb)
    public ImageButtonIF mFb;
    @BindView(R.id.connect_tw)
    public ImageButtonIF mTw;
    @BindView(R.id.connect_ig)
    public ImageButtonIF mIg;
    @BindView(R.id.support)
    public TextView mSupport;
    public ShareCenter mShareCenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         // Whichever layout is chosen must contain every id FooterFragment_ViewBinding requires,
         // including give, give2 and support, or binding throws.
         if (FlavorUtils.FLAVOR.startsWith("kcm"))
            return inflater.inflate(R.layout.newsfeed_footer_kcm, container, false);
        return inflater.inflate(R.layout.newsfeed_footer, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        mShareCenter = new ShareCenter(getContext());

        // The theme is built from the application's general settings, then given fixed background
        // values and a font color equal to its lines color.
        final ModuleTheme theme = new ModuleTheme(MidrangeApp.from(getContext()).generalSettings().getSettings());



        theme.setBackgroundWIthAlpha(new int[] { 255, 255, 255 },1);
        theme.setFontColor(theme.getLinesColor());


        // Non-kcm flavors also theme the give button and write the church name under a support
        // heading, e.g. the name "Grace" gives "Please support" with "Grace" on the next line.
        if (FlavorUtils.FLAVOR.startsWith("kcm"))
            ThemeUtils.apply(theme, mWebsite, mFb, mTw, mIg);
        else {
            ThemeUtils.apply(theme, mWebsite, mFb, mTw, mIg,mGive);
            String name=MidrangeApp.from(getContext()).generalSettings().getSettings().getChurchName();
            mSupport.setText(String.format("Please support\n%s",name));

        }

    }

    @OnClick(R.id.connect_website)
    public void onWebsite() {

        // The application must be a BaseMidrangeApp. With no organization the click does nothing;
        // with no website a not-configured toast is shown.
        GeneralSettings nd = ((BaseMidrangeApp) getActivity().getApplication())
                .generalSettings();

        if (nd.organization != null) {
            if (nd.organization.website != null)
                Utils.openBrowser(getActivity(), nd.organization.website);
            else
                Toast.makeText(getContext(), R.string.err_msg_not_configured_accounts_settings, Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.connect_fb)
    public void onFb() {
        GeneralSettings nd = ((BaseMidrangeApp) getActivity().getApplication())
                .generalSettings();

        // The toast appears only when social_networks is missing; if it exists but facebook is
        // null, nothing happens.
        if (nd.organization != null) {
            if (nd.organization.social_networks != null) {
                if (nd.organization.social_networks.facebook != null)
                    Utils.openBrowser(getActivity(), nd.organization.social_networks.facebook);
            } else
                Toast.makeText(getContext(), R.string.err_msg_not_configured_accounts_settings, Toast.LENGTH_LONG).show();

        }
    }

    @OnClick(R.id.give2)
    public void onGive() {

        // First looks for a menu item of type GIVE; if one is found, its section fragment, with
        // args built from the item, is passed to the launcher activity's switchNext2.
        final Item b = MidrangeApp.from(getContext()).getMenu().getItem(ItemType.GIVE);


        if (b != null) {
            Fragment fmt = MenuUtils.findSectionFragment(b.getName());
            fmt.setArguments(Utils.createSectionArgs(b));
            ((LauncherActivityOld) getActivity()).switchNext2(this, fmt, null);

        }else{
            List<Item> items=((MidrangeApp)((LauncherActivityOld) getActivity()).getApplication())
                    .getMenu().getItems();
            // Fallback: scans menu items in order, acts on the first whose icon type is "give" or
            // whose title is exactly "Give Online", then returns.
            for(int i=0;i<items.size();i++){
                final Item item=items.get(i);
                if(item.isTypeIcon("give")||"Give Online".equals(item.getTitle())){
                    // An open value of "safari" sends the item's link to an ACTION_VIEW intent;
                    // any other value opens the item's section through the launcher activity.
                    if("safari".equals(item.getOpen())){
                        String url = item.getLink();
                        Intent i2 = new Intent(Intent.ACTION_VIEW);
                        i2.setData(Uri.parse(url));
                        startActivity(i2);

                    }else{
                        Fragment fmt = MenuUtils.findSectionFragment(item.getName());
                        fmt.setArguments(Utils.createSectionArgs(item));
                        ((LauncherActivityOld) getActivity()).switchNext2(this, fmt, null);

                    }
          return;
                }
            }
            // Reached only when no item matched; the parent fragment must be a BaseModuleFragment
            // for the error popup.
            BaseModuleFragment fragment = (BaseModuleFragment) getParentFragment();
            fragment.errorPopup("Give Section Not Configured.");

        }


    }

    @OnClick(R.id.connect_tw)
    public void onTw() {
        GeneralSettings nd = ((BaseMidrangeApp) getActivity().getApplication())
                .generalSettings();

        // Same checks as onFb, for the twitter link.
        if (nd.organization != null) {
            if (nd.organization.social_networks != null) {
                if (nd.organization.social_networks.twitter != null)
                    Utils.openBrowser(getActivity(), nd.organization.social_networks.twitter);
            } else
                Toast.makeText(getContext(), R.string.err_msg_not_configured_accounts_settings, Toast.LENGTH_LONG).show();

        }
    }

    @OnClick(R.id.connect_ig)
    public void onIg() {
        GeneralSettings nd = ((BaseMidrangeApp) getActivity().getApplication())
                .generalSettings();

        // Same checks as onFb, for the instagram link.
        if (nd.organization != null) {
            if (nd.organization.social_networks != null) {
                if (nd.organization.social_networks.instagram != null)
                    Utils.openBrowser(getActivity(), nd.organization.social_networks.instagram);
            } else
                Toast.makeText(getContext(), R.string.err_msg_not_configured_accounts_settings, Toast.LENGTH_LONG).show();

        }

    }
}
