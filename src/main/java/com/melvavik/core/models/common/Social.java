/*
 * Holds a set of web and social network link strings as a Realm object, reached from Author
 * through its social field. It has no parcel support, so an Author sent through a parcel does not
 * carry these links.
 */
package com.melvavik.core.models.common;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;
import io.realm.com_melvavik_core_models_common_SocialRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Each network gets its own string field, and every field stays null until it is set.
 */
@RealmClass
public class Social implements RealmModel, com_melvavik_core_models_common_SocialRealmProxyInterface {
	public String website;
	public String facebook;
	public String twitter;
	public String instagramm;
	public String youtube;
	public String vimeo;
	public String tumbler;
	public String pinterest;
	public String google;
	public String snapchat;

	/**
	 * The instanceof check holds only for a Realm proxy subclass, which then gets its object
	 * context injected.
	 */
	public Social() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	/**
	 * These accessors read and write the fields directly here; going through them instead of the
	 * fields lets a subclass override, such as a Realm proxy's, take effect.
	 */
	@Override
	public String realmGet$facebook() {
		return facebook;
	}

	@Override
	public String realmGet$google() {
		return google;
	}

	@Override
	public String realmGet$instagramm() {
		return instagramm;
	}

	@Override
	public String realmGet$pinterest() {
		return pinterest;
	}

	@Override
	public String realmGet$snapchat() {
		return snapchat;
	}

	@Override
	public String realmGet$tumbler() {
		return tumbler;
	}

	@Override
	public String realmGet$twitter() {
		return twitter;
	}

	@Override
	public String realmGet$vimeo() {
		return vimeo;
	}

	@Override
	public String realmGet$website() {
		return website;
	}

	@Override
	public String realmGet$youtube() {
		return youtube;
	}

	@Override
	public void realmSet$facebook(String facebook) {
		this.facebook = facebook;
	}

	@Override
	public void realmSet$google(String google) {
		this.google = google;
	}

	@Override
	public void realmSet$instagramm(String instagramm) {
		this.instagramm = instagramm;
	}

	@Override
	public void realmSet$pinterest(String pinterest) {
		this.pinterest = pinterest;
	}

	@Override
	public void realmSet$snapchat(String snapchat) {
		this.snapchat = snapchat;
	}

	@Override
	public void realmSet$tumbler(String tumbler) {
		this.tumbler = tumbler;
	}

	@Override
	public void realmSet$twitter(String twitter) {
		this.twitter = twitter;
	}

	@Override
	public void realmSet$vimeo(String vimeo) {
		this.vimeo = vimeo;
	}

	@Override
	public void realmSet$website(String website) {
		this.website = website;
	}

	@Override
	public void realmSet$youtube(String youtube) {
		this.youtube = youtube;
	}
}
