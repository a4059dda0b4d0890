/*
 * Joins the player content-record contract with Realm's model marker in one type.
 */
package com.melvavik.core.models;

import io.realm.RealmModel;

import su.calvarel.player.IContentRecord;

public interface IContentRecordRealmModel extends IContentRecord, RealmModel {
}
