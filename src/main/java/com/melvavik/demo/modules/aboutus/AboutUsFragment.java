/*
 * Top-tabbed About Us screen with a social follow panel beneath the tabs. Tabs are built lazily:
 * lazyLoad shows progress and asks the module's AboutUsDataSource for CMS pages. Its callback
 * creates one CmsPageFragment tab per page, with the page body in the tab's arguments, then hides
 * progress. onViewCreated tints the share panel with the theme's toolbar color and installs a
 * FollowBottomBlock. That block's Facebook, Instagram and Twitter handlers open the organization's
 * configured profile links from the app's general settings.
 */
package com.melvavik.demo.modules.aboutus;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.melvavik.core.app.BaseMidrangeApp;
import com.melvavik.core.models.common.CmsPage;
import com.melvavik.core.models.configuration.settings.GeneralSettings;
import com.melvavik.core.models.configuration.settings.SocialNetworks;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.modules.ourinfo.AboutUsDataSource;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.modules.menu.FollowBottomBlock;
import com.melvavik.demo.modules.menu.ShareBottomBlock;
import com.melvavik.future.core.BaseTabsFragment;
import com.melvavik.future.core.TopTabsFragment;
import com.melvavik.midrange.utils.Utils;

import java.util.List;

public class AboutUsFragment extends TopTabsFragment {

    public static final String TAG = "AboutUsFragment";

    /**
     * Set by AboutUsFragment_ViewBinding from R.id.sharePanel and set back to null by its unbind.
     */
    @BindView(R.id.sharePanel)
    public View mSharePanel;

    public ShareBottomBlock mShareBottomBlock;

    @Override
    public List<BaseTabsFragment.Tab> buildTabs() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return com.melvavik.demo.R.layout.fragment_top_tabs_with_share_panel;
    }

    @Override
    public void applyTheme(View contentView, ModuleTheme theme) {
        super.applyTheme(contentView, theme);
    }

    @Override
    public void configureBackground(View view, ModuleTheme theme) {
        // Ignores the theme and paints the background white.
        view.setBackgroundColor(Color.WHITE);
    }

    @Override
    public boolean isLazyTabsLoading() {
        return true;
    }

    @Override
    public int getIndicatorLayoutId(int position) {
        return R.layout.about_us_tab_item;
    }

    @Override
    public void lazyLoad() {
        // Stops when the fragment is not attached; the callback repeats the check because the
        // pages arrive later and the fragment may have been detached by then.
        if (!isAdded()) {
            return;
        }
        super.lazyLoad();
        showProgress();
        AboutUsDataSource dataSource;
        // A NullPointerException while obtaining the data source is reported as a connection
        // error, and the load ends with no tabs built.
        try {
            dataSource = (AboutUsDataSource) this.datasource();
        } catch (NullPointerException exception) {
            onConnectionError();
            return;
        }
        dataSource.aboutus(new BaseModuleFragment.Handler<List<CmsPage>>() {
            @Override
            public void accept(List<CmsPage> cmsPages) {
                if (!isAdded()) {
                    return;
                }
                // One tab per CMS page, in list order, each showing CmsPageFragment with the page
                // title as its label and the body passed under ARG_BODY.
                TabsBuilder tabsBuilder = new TabsBuilder();
                for (CmsPage page: cmsPages) {
                    Bundle bundle = getArguments();
                    bundle.putString(CmsPageFragment.ARG_BODY, page.realmGet$body());
                    tabsBuilder.add(
                            page.realmGet$title(),
                            -1,
                            page.realmGet$title(),
                            CmsPageFragment.class,
                            bundle
                    );
                }
                // Tabs are installed only after every page has been added, and only then is the
                // progress indicator hidden; an empty page list still reaches setupTabs with
                // nothing added.
                setupTabs(tabsBuilder.build());
                hideProgress();
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar color from the module theme makes the panel match the toolbar.
        mSharePanel.setBackgroundColor(getTheme().getToolbarColor());
        // Each network handler reads general settings from the application object, which must be a
        // BaseMidrangeApp for the cast to succeed.
        this.mShareBottomBlock = new FollowBottomBlock(this.mSharePanel) {
            public void onFacebook() {
                BaseMidrangeApp app = (BaseMidrangeApp) getActivity().getApplication();
                GeneralSettings generalSettings = app.generalSettings();
                SocialNetworks socialNetworks;

                // With no organization, nothing happens; with no social_networks, the
                // not-configured toast is shown; with social_networks present but a null facebook
                // link, nothing happens; otherwise the link opens in a browser.
                if (generalSettings.organization != null ) {
                    socialNetworks = generalSettings.organization.social_networks;
                    if (socialNetworks != null) {
                        if(generalSettings.organization.social_networks.facebook != null) {
                            Utils.openBrowser(getActivity(), generalSettings.organization.social_networks.facebook);
                        }
                    } else {
                        Toast.makeText (
                                AboutUsFragment.this.getContext(),
                                R.string.err_msg_not_configured_accounts_settings,
                                Toast.LENGTH_LONG
                        ).show();
                    }
                }
            }

            // Same checks and outcomes as onFacebook, applied to the instagram link.
            public void onInstagram() {
                BaseMidrangeApp app = (BaseMidrangeApp) getActivity().getApplication();
                GeneralSettings generalSettings = app.generalSettings();
                SocialNetworks socialNetworks;
                if (generalSettings.organization != null ) {
                    socialNetworks = generalSettings.organization.social_networks;
                    if (socialNetworks != null) {
                        if (generalSettings.organization.social_networks.instagram != null) {
                            Utils.openBrowser(getActivity(), generalSettings.organization.social_networks.instagram);
                        }
                    } else {
                        Toast.makeText (
                                AboutUsFragment.this.getContext(),
                                R.string.err_msg_not_configured_accounts_settings,
                                Toast.LENGTH_LONG
                        ).show();
                    }
                }
            }

            // Same checks and outcomes as onFacebook, applied to the twitter link.
            public void onTwitter() {
                BaseMidrangeApp app = (BaseMidrangeApp) getActivity().getApplication();
                GeneralSettings generalSettings = app.generalSettings();
                SocialNetworks socialNetworks;
                if (generalSettings.organization != null ) {
                    socialNetworks = generalSettings.organization.social_networks;
                    if (socialNetworks != null) {
                        if (generalSettings.organization.social_networks.twitter != null) {
                            Utils.openBrowser(getActivity(), generalSettings.organization.social_networks.twitter);
                        }
                    } else {
                        Toast.makeText (
                                AboutUsFragment.this.getContext(),
                                R.string.err_msg_not_configured_accounts_settings,
                                Toast.LENGTH_LONG
                        ).show();
                    }
                }
            }

            // The menu item and activity come from the enclosing fragment, so the block always
            // reflects the fragment's current state.
            @Override
            public Item getMenuItem() {
                return AboutUsFragment.this.getMenuItem();
            }

            public Activity getActivity() {
                return AboutUsFragment.this.getActivity();
            }
        };

        // Applied after construction so the block's views pick up the same module theme as the
        // fragment.
        this.mShareBottomBlock.applyTheme(getTheme());
    }
}
