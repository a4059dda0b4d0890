/*
 * A share screen for the app itself. Button titles and the message come from the share settings of
 * the configuration's ACCOUNT item. onViewCreated reads those settings, wires each button to the
 * ShareCenter returned by getShareCenter, and then shows only the buttons that have a non-empty
 * title. getMenuItem builds its menu item in code. Its sharing text, email and download URL come
 * from the ACCOUNT item's settings, or from fixed defaults when that item or its settings are
 * absent.
 */
package com.melvavik.demo.share;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.melvavik.core.app.SettingsManger;
import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.models.configuration.settings.GeneralSettings;
import com.melvavik.core.models.configuration.settings.menu.item.AccountSettings;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.models.configuration.settings.menu.item.ItemSettings;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.demo.R;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.widgets.NavigationBar;

public class ShareOurAppFragment extends BaseModuleFragment {

	/**
	 * This holds the configured share message, or the not-configured error string. onViewCreated
	 * sets it before any button can be tapped.
	 */
	public String shareText = "";
	public String fbBtnTitle = "";
	public String twBtnTitle = "";
	public String emailBtnTitle = "";
	public String smsBtnTitle = "";

    public NavigationBar mNavBar;
	
    /**
     * ButterKnife fills these fields from the layout ids. onViewCreated dereferences them, so
     * binding must be done by then.
     */
    @BindView(R.id.ministryShareFacebook)
    public Button btnFacebook;
    @BindView(R.id.ministryShareTwitter)
    public Button btnTwitter;
    @BindView(R.id.ministryShareSMS)
    public Button btnSms;
    @BindView(R.id.ministryShareEmail)
    public Button btnEmail;
    
    @Override
	public int getLayoutId() {
		return R.layout.ministry_share_layout;
	}

	@Override
	public void configureBackground(View v, ModuleTheme theme) {
		// A fixed light grey background is used, whatever the module theme.
		v.setBackgroundColor(Color.parseColor("#F2F2F2"));
	}
    
    @Override
    public Item getMenuItem() {
		// This menu item is built in code rather than read from the configuration menu.
		Item item = new Item(1000, 0, "share", getString(R.string.share), false, null, null, null, null, null, null, null, null, null);
		
		Item accountItem = menu().getItem(ItemType.ACCOUNT);
		final String appUrl;
		final String sharingText;
		final String sharingEmail;

		// When there is no ACCOUNT item or it has no settings, fixed fallback values are used
		// instead.
		if (accountItem != null && accountItem.getItemSetting() != null) {
			appUrl = accountItem.getItemSetting().getDownloadUrl();
			sharingText = accountItem.getItemSetting().getSharingText();
			sharingEmail = accountItem.getItemSetting().getSharingEmail();
		} else {
			appUrl = "http://";
			sharingText = "undefined sharing text";
			sharingEmail = "support@appvendor.example";
		}

		// Only these three getters are overridden. They return the final locals captured above, so
		// the values are fixed when getMenuItem returns.
		item.setItemSettings(new ItemSettings() {

			@Override
			public String getSharingText() {
				return sharingText;
			}

			@Override
			public String getSharingEmail() {
				return sharingEmail;
			}

			@Override
			public String getDownloadUrl() {
				return appUrl;
			}
		});
		
		return item;
    }
    
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The configuration may lack an ACCOUNT item; then no share settings are read.
		Item accountItem = SettingsManger.getInstance().getGeneralSettings()
				.getMenu().getItem(ItemType.ACCOUNT);
		// The cast assumes the ACCOUNT item's settings are AccountSettings. Any other ItemSettings
		// subclass throws ClassCastException here.
		AccountSettings accountSettings = accountItem != null ? (AccountSettings) accountItem.getItemSetting() : null;
		if (accountSettings != null && accountSettings.getShare() != null) {
			shareText = accountSettings.getShare().getShareText();
			fbBtnTitle = accountSettings.getShare().getFbBtn();
			twBtnTitle = accountSettings.getShare().getTwitterBtn();
			smsBtnTitle = accountSettings.getShare().getSmsBtn();
			emailBtnTitle = accountSettings.getShare().getEmailBtn();
		} else {
			// The button titles stay "" in this case, so all four buttons stay hidden.
			shareText = getString(R.string.error_share_text_not_configured_yet);
		}
		
		// buttons stay hidden unless a title is configured
		btnFacebook.setVisibility(View.GONE);
		btnTwitter.setVisibility(View.GONE);
		btnSms.setVisibility(View.GONE);
		btnEmail.setVisibility(View.GONE);
		
		btnFacebook.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				// This goes to share(int, boolean, String): the message gets only the events or
				// sermons name replacement, and the app URL goes along as the link.
				getShareCenter().share(1, false, shareText);
			}
		});
		
		btnTwitter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getShareCenter().share(2, false, shareText);
			}
		});
		
		btnSms.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getShareCenter().share(4, false, shareText);
			}
		});
		
		btnEmail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				GeneralSettings gSettings = MidrangeApp.from(getContext()).generalSettings();
				// The church name from the app's general settings is the email subject, and
				// shareText is the body.
				getShareCenter().email(gSettings.getSettings().getChurchName(), shareText);
			}
		});
		
		// A null or empty title leaves the button GONE, so the shown buttons close up. For
		// example, titles for only Facebook and email show just those two.
		if(fbBtnTitle != null && !fbBtnTitle.equals("")) {
			btnFacebook.setText(fbBtnTitle);
			btnFacebook.setVisibility(View.VISIBLE);
		}
		
		if(twBtnTitle != null && !twBtnTitle.equals("")) {
			btnTwitter.setText(twBtnTitle);
			btnTwitter.setVisibility(View.VISIBLE);
		}

		if(emailBtnTitle != null && !emailBtnTitle.equals("")) {
			btnEmail.setText(emailBtnTitle);
			btnEmail.setVisibility(View.VISIBLE);
		}
		
		if(smsBtnTitle != null && !smsBtnTitle.equals("")) {
			btnSms.setText(smsBtnTitle);
			btnSms.setVisibility(View.VISIBLE);
		}

	}

}
