/*
 * Records that an item under a menu was seen and when, as a Realm object keyed by id.
 */
package com.melvavik.core.models;

import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_melvavik_core_models_SeenInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

@RealmClass
public class SeenInfo implements RealmModel, com_melvavik_core_models_SeenInfoRealmProxyInterface {

	@PrimaryKey
	public int id;
	/**
	 * menuId and itemId are indexed so Realm can look up seen records by either one quickly.
	 */
	@Index
	public int menuId;
	@Index
	public int itemId;
	public Date seenAt;

	public SeenInfo() {
		// The proxy context must be injected before any field is touched.
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		// Stamps the creation time as the seen time; a caller can overwrite it through
		// realmSet$seenAt.
		seenAt = new Date();
	}

	@Override
	public int realmGet$id() {
		return id;
	}

	@Override
	public void realmSet$id(int id) {
		this.id = id;
	}

	@Override
	public int realmGet$menuId() {
		return menuId;
	}

	@Override
	public void realmSet$menuId(int menuId) {
		this.menuId = menuId;
	}

	@Override
	public int realmGet$itemId() {
		return itemId;
	}

	@Override
	public void realmSet$itemId(int itemId) {
		this.itemId = itemId;
	}

	@Override
	public Date realmGet$seenAt() {
		return seenAt;
	}

	@Override
	public void realmSet$seenAt(Date seenAt) {
		this.seenAt = seenAt;
	}

}
