/*
 * Holds the social-login reply filled by Gson; its field names must equal the JSON keys.
 */
package com.melvavik.demo.api.remote;

public class SocialAuthResponse {

	public String member_hash;
	public String mid;
	public String result;
	public int logged_in = 0;
	public String message;

	public String debug;
}
