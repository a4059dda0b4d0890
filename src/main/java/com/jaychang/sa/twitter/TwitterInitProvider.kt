/*
 * Initializes the Twitter SDK as a ContentProvider, whose onCreate Android calls when the process
 * starts, before Application.onCreate. The consumer key and secret are read from manifest
 * meta-data whose names come from string resources. The provider holds no data of its own.
 */
package com.jaychang.sa.twitter

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

import com.jaychang.sa.utils.AppUtils
import com.twitter.sdk.android.core.Twitter
import com.twitter.sdk.android.core.TwitterAuthConfig
import com.twitter.sdk.android.core.TwitterConfig

class TwitterInitProvider : ContentProvider() {

	private fun initTwitter(context: Context) {
		val twitterKey = AppUtils.getMetaDataValue(context, context.getString(R.string.com_jaychang_sa_twitterConsumerKey))
		val twitterSecret = AppUtils.getMetaDataValue(context, context.getString(R.string.com_jaychang_sa_twitterConsumerSecret))
		// Both values must be present and non-empty; otherwise Twitter is left uninitialized and
		// no error is raised.
		if (twitterKey != null && twitterKey.isNotEmpty() && twitterSecret != null && twitterSecret.isNotEmpty()) {
			val config = TwitterConfig.Builder(context)
					.twitterAuthConfig(TwitterAuthConfig(twitterKey, twitterSecret))
					.build()

			Twitter.initialize(config)
		}
	}

	override fun onCreate(): Boolean {
		val context = context!!.applicationContext
		initTwitter(context)
		return false
	}

	/**
	 * Every query, insert, delete and update returns null or zero, so the provider serves nothing
	 * to callers.
	 */
	override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
		return null
	}

	override fun getType(uri: Uri): String? {
		return null
	}

	override fun insert(uri: Uri, values: ContentValues?): Uri? {
		return null
	}

	override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
		return 0
	}

	override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
		return 0
	}

}
