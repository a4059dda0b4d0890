package com.jaychang.sa.instagram

import com.jaychang.sa.AuthCallback
import com.jaychang.sa.AuthData
import com.jaychang.sa.AuthDataHolder
import com.jaychang.sa.CookiesUtils
import com.jaychang.sa.Initializer

object SimpleAuth {

	/**
	 * Connect to Instagram
	 *
	 * @param scopes     what permission or KP your app needs to access them.
	 * @param listener   A callback
	 */
	@JvmStatic
	fun connectInstagram(scopes: List<String> = emptyList(), listener: AuthCallback) {
		// Overwrites any pending Instagram request; with no scopes given, an empty list is stored.
		AuthDataHolder.getInstance().instagramAuthData = AuthData(scopes, listener)
		InstagramAuthActivity.start(Initializer.context)
	}

	/**
	 * Disconnect from Instagram
	 */
	@JvmStatic
	fun disconnectInstagram() {
		AuthDataHolder.getInstance().instagramAuthData = null
		// Besides dropping the callback, removes stored cookies so no web session is kept after
		// disconnecting.
		CookiesUtils.clearCookies(Initializer.context)
	}

}
