package com.jaychang.sa.google

import com.jaychang.sa.AuthCallback
import com.jaychang.sa.AuthData
import com.jaychang.sa.AuthDataHolder
import com.jaychang.sa.Initializer

object SimpleAuth {

	/**
	 * Connect to Google
	 *
	 * @param scopes     what permission or KP your app needs to access them.
	 * @param listener   A callback
	 */
	@JvmStatic
	fun connectGoogle(scopes: List<String> = emptyList(), listener: AuthCallback) {
		// Replaces any pending Google request, so only the latest scopes and callback are kept;
		// this must be set before the activity starts.
		AuthDataHolder.getInstance().googleAuthData = AuthData(scopes, listener)
		GoogleAuthActivity.start(Initializer.context)
	}

	/**
	 * Disconnect from Google
	 */
	@JvmStatic
	fun disconnectGoogle() {
		AuthDataHolder.getInstance().googleAuthData = null
		// Only raises the disconnect flag; no sign-out call is made here.
		GoogleAuthActivity.setGoogleDisconnectRequested(Initializer.context, true)
	}

	/**
	 * Revoke Google auth scopes
	 */
	@JvmStatic
	fun revokeGoogle() {
		GoogleAuthActivity.setGoogleRevokeRequested(Initializer.context, true)
	}

}
