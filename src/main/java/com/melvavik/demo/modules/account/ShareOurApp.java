/*
 * A share screen that shows up to four buttons (Facebook, Twitter, SMS, e-mail). Button titles and
 * the text to share come from the settings of the account menu item. onCreate first sets the
 * layout, then wires the buttons and the navigation bar, and only then reads those settings. Every
 * button starts hidden and is shown only when the settings give it a non-empty title. A click
 * hands ShareCenter a fixed per-button number together with the current share text.
 */
package com.melvavik.demo.modules.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.melvavik.core.app.SettingsManger;
import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.models.configuration.settings.menu.item.AccountSettings;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.demo.R;
import com.melvavik.demo.core.BaseActivity;
import com.melvavik.demo.share.ShareCenter;
import com.melvavik.demo.widgets.NavigationBar;

public class ShareOurApp extends BaseActivity {

    /**
     * Resolves the account item from the general settings' menu. onCreate looks the same item up
     * again to read its share settings.
     */
    @Override
    public Item getMenuItem() {

        return SettingsManger.getInstance().getGeneralSettings().getMenu().getItem(
                ItemType.ACCOUNT
                                                                                                                         );
    }


    /** Variables */
    public NavigationBar mNavBar;
    public ShareCenter mShareCenter;
    /**
     * Stays empty until onCreate has read the share settings.
     */
    public String shareText = "";
    public String fbBtnTitle = "";
    public String twBtnTitle = "";
    public String emailBtnTitle = "";
    public String smsBtnTitle = "";

    public Button btnFacebook;
    public Button btnTwitter;
    public Button btnSms;
    public Button btnEmail;

    /**
     * Initialize navigation bar
     */
    private void initnavbar()
    {
        // The layout must already be set, otherwise findViewById finds no navigation bar.
        mNavBar = (NavigationBar) findViewById( R.id.navigation_bar );

        mNavBar.setBackButtonOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {

                ShareOurApp.this.onBackPressed();
            }

        });

        mNavBar.setBackButtonTitleSize( ShareOurApp.this.getResources().getDimension( R.dimen.nav_bar_icon_text_size ) );
    }

    public void initbuttons() {
        btnFacebook = (Button) findViewById( R.id.ministryShareFacebook );
        btnTwitter = (Button) findViewById( R.id.ministryShareTwitter );
        btnSms = (Button) findViewById( R.id.ministryShareSMS );
        btnEmail = (Button) findViewById( R.id.ministryShareEmail );
        // Hiding all four first means a button with no configured title is never shown with the
        // layout's default text.
        btnFacebook.setVisibility( View.GONE );
        btnTwitter.setVisibility( View.GONE );
        btnSms.setVisibility( View.GONE );
        btnEmail.setVisibility( View.GONE );
        btnFacebook.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view )
            {
                // The listener reads the shareText field when the click happens, not when the
                // listener is made. So the value that onCreate assigns afterwards is the one that
                // gets shared.
                getShareCenter().share(1, false, shareText);
            }
        } );

        btnTwitter.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view )
            {
                getShareCenter().share(2, false, shareText);
            }
        } );
        btnSms.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view )
            {
                getShareCenter().share(4, false, shareText);
            }
        } );
        btnEmail.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view )
            {
                getShareCenter().share(3, false, shareText);
            }
        } );
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {

        super.onCreate( savedInstanceState );

        // The layout has to be set before initbuttons and initnavbar, because both look up views
        // in it.
        setContentView( R.layout.ministry_share_layout );
        initbuttons();
        initnavbar();

        // The cast requires the account item's setting to be an AccountSettings; any other type
        // throws ClassCastException here.
        AccountSettings mSettings = (AccountSettings) SettingsManger.getInstance().getGeneralSettings().getMenu().getItem(
                ItemType.ACCOUNT
                                                                                                                         ).getItemSetting();

        shareText = mSettings.getShare().getShareText();

        fbBtnTitle = mSettings.getShare().getFbBtn();
        twBtnTitle = mSettings.getShare().getTwitterBtn();
        smsBtnTitle = mSettings.getShare().getSmsBtn();
        emailBtnTitle = mSettings.getShare().getEmailBtn();

        // A null or empty title leaves that button hidden. For example, if only the Facebook and
        // e-mail titles are set, just those two buttons appear.
        if( fbBtnTitle != null && !fbBtnTitle.equals( "" ) ) {
            btnFacebook.setText( fbBtnTitle );
            btnFacebook.setVisibility( View.VISIBLE );
        }
        if( twBtnTitle != null && !twBtnTitle.equals( "" ) ) {
            btnTwitter.setText( twBtnTitle );
            btnTwitter.setVisibility( View.VISIBLE );
        }
        if( emailBtnTitle != null && !emailBtnTitle.equals( "" ) ) {
            btnEmail.setText( emailBtnTitle );
            btnEmail.setVisibility( View.VISIBLE );
        }
        if( smsBtnTitle != null && !smsBtnTitle.equals( "" ) ) {
            btnSms.setText( smsBtnTitle );
            btnSms.setVisibility( View.VISIBLE );
        }
    }
}
