package com.melvavik.demo.utils;

import com.melvavik.core.models.auth.Field;

import java.util.ArrayList;
import java.util.List;

/**
* Utility class for constants. Contains the several
* constants which are used by application.
*/
public class Constants {
	
    
    // Set this to customize tabbar theme
    public static final boolean INVERSE_TABBAR_THEME = false;
    
    
	// Set this depending on enabled features
	public static final boolean SEARCHABLE_ENABLED = true;

	public static final boolean FILTERABLE_ENABLED = true;
	
	public static final boolean LIVE_PREVIEW_ENABLED = true;
	
	public static final boolean BLUR_ENABLED = true;

	/*
	 *  Whether layout inspector mode is enabled or not.
	 *  Default value is "false"
	 */
	public static final boolean LAYOUT_INSPECTOR_MODE = false;
	
	
	/*
	 *  DEBUG
	 */
	public static final boolean DEBUG_ONAIR_ALWAYS = false;

	/**
	 * This radius is separate from BlurBuilder.BLUR_RADIUS (7.5); changing one does not affect the
	 * other.
	 */
	public static final float BLUR_RADIUS = 15F;

	public static final int REQUEST_COUNT = 100;
	
	public static final int VIDEO_SELECT_REQUEST = 101;
	
	/**
	 * These values are lookup keys, so changing a string changes which stored entry is read.
	 */
	public static final String GIVE_CARD_INFO_STORAGE_AVAILABLE = "giveCardInfoStorageAvailable";

	public static final String GIVE_CHECK_INFO_STORAGE_AVAILABLE = "giveCheckInfoStorageAvailable";

	public static final String GIVE_DESIGNATIONS_AVAILABLE = "giveDesignationsAvailable";
	
	public static final String GIVE_CHECK_PAYMENT_AVAILABLE = "giveCheckPaymentAvailable";
	
	public static final String C2DM_INITIALIZED = "c2dmInitialized";

	public static final String C2DM_NEWS_ENABLED = "c2dmNewsEnabled";
	public static final String C2DM_EVENTS_ENABLED = "c2dmEventsEnabled";
	public static final String C2DM_SERMONS_ENABLED = "c2dmSermonsEnabled";
	public static final String C2DM_PRAYERS_ENABLED = "c2dmPrayersEnabled";
	public static final String C2DM_DEVOTIONALS_ENABLED = "c2dmDevotionalsEnabled";
	public static final String C2DM_BLOGS_ENABLED = "c2dmBlogsEnabled";
	/**
	 * These literals are the exact values stored for prayer notifications, so their spelling must
	 * stay as written.
	 */
	public static final String C2DM_PRAYERS_OFF = "Erase";
	public static final String C2DM_PRAYERS_IMMEDIATELY = "Imidiatly";
	public static final String C2DM_PRAYERS_DAILY = "Daily";

	// Preference keys
	public static final class Preferences {
		/**
		 * Preference key names; renaming one means values saved under the old name are no longer
		 * found.
		 */
		public static final String FACEBOOK_KEY = "facebook-session";

		public static final String FACEBOOK_TOKEN = "access_token";

		public static final String FACEBOOK_EXPIRES = "expires_in";

		public static final String MOBILE_DOWNLOADS_ALLOWED = "allow_mobile_downloads";
	}

	
	public static final class Media {
		/**
		 * These are plain codes, not bit flags: PHOTO (0x3) equals VIDEO | AUDIO, so they cannot
		 * be combined as masks.
		 */
		public static final int VIDEO = 0x1;
		public static final int AUDIO = 0x2;
		public static final int PHOTO = 0x3;
	}
	
	/*
	 * Permissions requested from the Facebook API
	 */
	public static final String[] FACEBOOK_PERMISSION = new String[] {
			"publish_stream"};

	/**
	 * Callback URL that will be called when an user has authorized the
	 * application
	 */
	public static final String OAUTH_CALLBACK_SCHEME = "x-oauthflow-twitter";
	public static final String OAUTH_CALLBACK_HOST = "callback";
	public static final String OAUTH_CALLBACK_URL = OAUTH_CALLBACK_SCHEME
			+ "://" + OAUTH_CALLBACK_HOST;

	/** Urls for Twitter OAuth **/
	public static final String REQUEST_URL = "http://api.twitter.com/oauth/request_token";
	/**
	 * In the OAuth 1.0a flow these are used in order: request token, then authorize, then access
	 * token.
	 */
	public static final String ACCESS_URL = "http://api.twitter.com/oauth/access_token";
	public static final String AUTHORIZE_URL = "http://api.twitter.com/oauth/authorize";


	
	
	/* Gender choices for profile fields */
	public static List<Field.Value> genders(){
		// Builds a new list on every call, female first and then male; the Field.Value objects are
		// left with default content.
		List<Field.Value> gendersList = new ArrayList<Field.Value>();
		Field.Value female = new Field.Value();
		Field.Value male = new Field.Value();
		gendersList.add(female);
		gendersList.add(male);
		return gendersList;
	} 
	
}
