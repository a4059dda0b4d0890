/*
 * Builds the two signed HTTPS calls that register or update push-notification settings. Both read
 * the user's toggles from the UserPreferences shared preferences, convert them to On or Off, and
 * sign the call with a SHA-1 of the device token, the app's secret key and the current time. The
 * init call also sends the push token from GCMManager; otherwise the two methods send the same
 * parameters.
 */
package com.melvavik.demo.api.remote;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.gcm.GCMManager;
import com.melvavik.demo.utils.HashUtils;

public class PushApi extends ApiBase implements com.melvavik.demo.api.PushApi
{
	public static final String	INIT_PUSH_SETTINGS_METHOD	= "registration/initPushSettings";
	public static final String	SET_PUSH_SETTINGS_METHOD	= "registration/setPushSetting";
	
	public PushApi( String url, String deviceToken )
	{
		super( url, deviceToken );
	}
	
	/* (non-Javadoc)
	 * Returns initPushSettings api method object.
	 */
	@Override
	public ApiMethod getInitPushSettingsMethod()
	{
		String url = getUrl() + INIT_PUSH_SETTINGS_METHOD;
		ApiMethod method = new ApiMethod( "POST", url, getDeviceToken() );
		SharedPreferences prefs = MidrangeApp.getInstance().getSharedPreferences(
				"UserPreferences", Context.MODE_PRIVATE );
		String deviceSecretKey = MidrangeApp.getInstance().getSecretKey();
		// One timestamp feeds both the signature and the t parameter, so the two always match;
		// reading the clock twice could make them differ.
		long t = System.currentTimeMillis();
		// The %d pattern appends the millisecond time in decimal, so the hashed string is token,
		// key and digits joined with no separator.
		String signature = HashUtils.sha1( String.format( "%s%s%d", getDeviceToken(),
				deviceSecretKey, t ) );
		method.setHttpsEnabled( true );
		method.addParameter( "push_token", GCMManager.getToken( MidrangeApp.getInstance() ) );
		method.addParameter( "push[events]",
				booleanToString( prefs.getBoolean( "c2dmEventsEnabled", false ) ) );
		method.addParameter( "push[blogs]",
				booleanToString( prefs.getBoolean( "c2dmBlogsEnabled", false ) ) );
		method.addParameter( "push[devotionals]",
				booleanToString( prefs.getBoolean( "c2dmDevotionalsEnabled", false ) ) );
		method.addParameter( "push[news]",
				booleanToString( prefs.getBoolean( "c2dmNewsEnabled", false ) ) );
		method.addParameter( "push[sermons]",
				booleanToString( prefs.getBoolean( "c2dmSermonsEnabled", false ) ) );
		// The prayers setting is stored as a string and forwarded unchanged, unlike the boolean
		// toggles above, with Erase as the default.
		method.addParameter( "push[prayers]",
				prefs.getString( "c2dmPrayersEnabled", "Erase" ) );
		method.addParameter( "signature", signature );
		method.addParameter( "t", String.valueOf( t ) );
		return method;
	}
	
	/* (non-Javadoc)
	 * Returns setPushSettings api method object.
	 */
	@Override
	public ApiMethod getSetPushSettingsMethod()
	{
		String url = getUrl() + SET_PUSH_SETTINGS_METHOD;
		ApiMethod method = new ApiMethod( "POST", url, getDeviceToken() );
		SharedPreferences prefs = MidrangeApp.getInstance().getSharedPreferences(
				"UserPreferences", Context.MODE_PRIVATE );
		String deviceSecretKey = MidrangeApp.getInstance().getSecretKey();
		long t = System.currentTimeMillis();
		String signature = HashUtils.sha1( String.format( "%s%s%d", getDeviceToken(),
				deviceSecretKey, t ) );
		// Same signing steps as the init call; only push_token is left out here.
		method.setHttpsEnabled( true );
		method.addParameter( "push[events]",
				booleanToString( prefs.getBoolean( "c2dmEventsEnabled", false ) ) );
		method.addParameter( "push[blogs]",
				booleanToString( prefs.getBoolean( "c2dmBlogsEnabled", false ) ) );
		method.addParameter( "push[devotionals]",
				booleanToString( prefs.getBoolean( "c2dmDevotionalsEnabled", false ) ) );
		method.addParameter( "push[news]",
				booleanToString( prefs.getBoolean( "c2dmNewsEnabled", false ) ) );
		method.addParameter( "push[sermons]",
				booleanToString( prefs.getBoolean( "c2dmSermonsEnabled", false ) ) );
		method.addParameter( "push[prayers]",
				prefs.getString( "c2dmPrayersEnabled", "Erase" ) );
		method.addParameter( "signature", signature );
		method.addParameter( "t", String.valueOf( t ) );
		return method;
	}
	
	/**
	 * Maps a toggle state to the On/Off values the push parameters carry; a missing preference
	 * reads as false and so sends Off.
	 */
	public static String booleanToString( boolean isChecked )
	{
		return isChecked ? "On" : "Off";
	}
}
