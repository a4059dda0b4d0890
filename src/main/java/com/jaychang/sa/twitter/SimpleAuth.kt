/*
 * Starts and ends Twitter sign-in. Connecting stores the callback, with no scopes, in the shared
 * AuthDataHolder and then launches TwitterAuthActivity. Disconnecting clears that stored data, the
 * active Twitter session and the cookies.
 */
package com.jaychang.sa.twitter

import com.jaychang.sa.AuthCallback
import com.jaychang.sa.AuthData
import com.jaychang.sa.AuthDataHolder
import com.jaychang.sa.CookiesUtils
import com.jaychang.sa.Initializer
import com.twitter.sdk.android.core.TwitterCore

object SimpleAuth {

	/**
	 * Connect to Twitter
	 *
	 * @param listener   A callback
	 */
	@JvmStatic
	fun connectTwitter(listener: AuthCallback) {
		AuthDataHolder.getInstance().twitterAuthData = AuthData(emptyList(), listener)
		TwitterAuthActivity.start(Initializer.context)
	}

	/**
	 * Disconnect from Twitter
	 */
	@JvmStatic
	fun disconnectTwitter() {
		AuthDataHolder.getInstance().twitterAuthData = null
		TwitterCore.getInstance().sessionManager.clearActiveSession()
		CookiesUtils.clearCookies(Initializer.context)
	}

}
