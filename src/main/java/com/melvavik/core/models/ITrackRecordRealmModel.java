/*
 * Joins the track-record contract, Realm's model marker and ISeenMarkable in one type.
 */
package com.melvavik.core.models;

import io.realm.RealmModel;

import su.calvarel.player.ITrackRecord;

public interface ITrackRecordRealmModel extends ITrackRecord, RealmModel, ISeenMarkable {
}
