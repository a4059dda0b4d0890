/*
 * Shows a list of contact entries above a follow panel with social buttons. onStart first draws
 * the list cached from the last load. It then asks the ContactUsDataSource for contacts, and on
 * each answer it stores the list in mCachedContacts and draws again. Drawing clears mContainer and
 * builds one block per entry with ContactsBuilder. onViewCreated creates the panel block, whose
 * buttons read social links from the application's GeneralSettings and open them in a browser.
 * configureBackground colours the panel, so mSharePanel must already be bound when it runs.
 */
package com.melvavik.demo.modules.contactus;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.flurry.android.FlurryAgent;
import com.melvavik.core.app.BaseMidrangeApp;
import com.melvavik.core.models.configuration.settings.GeneralSettings;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.models.contactus.Contacts;
import com.melvavik.core.modules.contactus.ContactUsDataSource;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.modules.menu.FollowBottomBlock;
import com.melvavik.demo.modules.menu.ShareBottomBlock;
import com.melvavik.future.core.ContactsBuilder;
import com.melvavik.midrange.utils.Utils;

import java.util.Collections;
import java.util.List;

public class ContactUsFragment extends BaseModuleFragment {

    @BindView(R.id.ll_container) public LinearLayout mContainer;
    @BindView(R.id.sharePanel) public View mSharePanel;

    public ShareBottomBlock mShareBottomBlock;

    /**
     * Starts as an empty list, so the first onStart draws nothing before data arrives; after that
     * it holds the last list the data source returned.
     */
    public List<Contacts> mCachedContacts = Collections.emptyList();


    /**
     * Runs once with the cache and again from the data-source callback, so the container is
     * cleared first to keep only the views built for the list passed in.
     */
    private void populateContacts(List<Contacts> contacts) {
        mContainer.removeAllViews();
        for (Contacts contact : contacts) {
            // Each entry gets a fresh builder with the fragment theme and the container, the theme
            // background colour, and the entry's title as prefix plus its email, phone, site and
            // location.
            new ContactsBuilder(getTheme(), mContainer)
                    .backgroundColor(getTheme().getBackgroundColor())
                    .prefix(contact.title)
                    .email(contact.email)
                    .phone(contact.phone)
                    .website(contact.site)
                    .location(contact.location)
                    .padding();
        }
    }

    @Override
    public void applyTheme(View view, ModuleTheme theme) {
        super.applyTheme(view, theme);
    }

    @Override
    public void configureBackground(View view, ModuleTheme theme) {
        ThemeUtils.configureBackground(theme, view);

        // The share panel takes the toolbar colour rather than the page background set just above.
        mSharePanel.setBackgroundColor(theme.getToolbarColor());
    }

    @Override
    public int getLayoutId() {
        return R.layout.contact_us_layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A detached fragment neither draws nor requests anything.
        if (!isAdded()) {
            return;
        }

        final ContactUsDataSource dataSource = (ContactUsDataSource) datasource();

        // The cached list is drawn before any request, so returning to the screen shows the last
        // contacts at once; on the first start it is the empty list and only clears the container.
        if (mCachedContacts != null) {
            populateContacts(mCachedContacts);
        }

        // Without a data source the failure is logged to Flurry and the cached contacts stay on
        // screen.
        if (dataSource == null) {
            FlurryAgent.onError("ContactUs.onStart", "error datasource null", "no data");
            return;
        }

        dataSource.contacts(new BaseModuleFragment.Handler<List<Contacts>>() {
            @Override
            public void accept(final List<Contacts> contacts) {
                // Caching here lets the next onStart draw this list straight away.
                mCachedContacts = contacts;
                populateContacts(contacts);
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mShareBottomBlock = new FollowBottomBlock(mSharePanel) {

            @Override
            public Activity getActivity() {
                return ContactUsFragment.this.getActivity();
            }

            @Override
            public Item getMenuItem() {
                return ContactUsFragment.this.getMenuItem();
            }

            @Override
            public void onFacebook() {
                // Each button handler opens its network's link only when the organization, its
                // social_networks block and that link are all non-null; a null social_networks
                // shows a long toast, and a null organization or null link does nothing.
                BaseMidrangeApp application = ((BaseMidrangeApp) getActivity().getApplication());
                GeneralSettings settings = application.generalSettings();
                if (settings.organization != null) {
                    if (settings.organization.social_networks != null) {
                        if (settings.organization.social_networks.facebook != null) {
                            Utils.openBrowser(getActivity(), settings.organization.social_networks.facebook);
                        }
                    } else {
                        Toast.makeText(ContactUsFragment.this.getContext(), R.string.err_msg_not_configured_accounts_settings, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onInstagram() {
                BaseMidrangeApp application = ((BaseMidrangeApp) getActivity().getApplication());
                GeneralSettings settings = application.generalSettings();
                if (settings.organization != null) {
                    if (settings.organization.social_networks != null) {
                        if (settings.organization.social_networks.instagram != null) {
                            Utils.openBrowser(getActivity(), settings.organization.social_networks.instagram);
                        }
                    } else {
                        Toast.makeText(ContactUsFragment.this.getContext(), R.string.err_msg_not_configured_accounts_settings, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onTwitter() {
                BaseMidrangeApp application = ((BaseMidrangeApp) getActivity().getApplication());
                GeneralSettings settings = application.generalSettings();
                if (settings.organization != null) {
                    if (settings.organization.social_networks != null) {
                        if (settings.organization.social_networks.twitter != null) {
                            Utils.openBrowser(getActivity(), settings.organization.social_networks.twitter);
                        }
                    } else {
                        Toast.makeText(ContactUsFragment.this.getContext(), R.string.err_msg_not_configured_accounts_settings, Toast.LENGTH_LONG).show();
                    }
                }
            }
        };

        // Theming runs once the block exists, using the fragment's module theme.
        mShareBottomBlock.applyTheme(getTheme());
    }
}
