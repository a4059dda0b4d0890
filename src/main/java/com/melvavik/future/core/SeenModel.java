/*
 * Realm-persisted record pairing two indexed int keys, module and content, with an updated
 * timestamp in epoch milliseconds. Both constructors call realm$injectObjectContext when the
 * instance is a RealmObjectProxy. The two-argument form then writes all three fields through the
 * realmSet$ accessors and stamps updated with the current time.
 */
package com.melvavik.future.core;

import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.RealmClass;
import io.realm.com_melvavik_future_core_SeenModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

@RealmClass
public class SeenModel implements RealmModel, com_melvavik_future_core_SeenModelRealmProxyInterface {
	/**
	 * Realm keeps an index on module, and on content below, which speeds up queries that filter on
	 * them.
	 */
	@Index
	public int module;
	@Index
	public int content;
	public long updated;

	/**
	 * Realm needs a no-argument constructor to create managed instances.
	 */
	public SeenModel(){
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	public SeenModel(int module, int content) {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		// Writes go through realmSet$ so that a proxy subclass can override them to store into the
		// database instead of the plain field.
		realmSet$module(module);
		realmSet$content(content);
		// Date().getTime() is milliseconds since the epoch.
		realmSet$updated(new Date().getTime());
	}

	@Override
	public int realmGet$content() {
		return content;
	}

	@Override
	public int realmGet$module() {
		return module;
	}

	@Override
	public long realmGet$updated() {
		return updated;
	}

	@Override
	public void realmSet$content(int content) {
		this.content = content;
	}

	@Override
	public void realmSet$module(int module) {
		this.module = module;
	}

	@Override
	public void realmSet$updated(long updated) {
		this.updated = updated;
	}

}
