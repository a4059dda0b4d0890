/*
 * Contract for loading tracks in offset and limit sections for a receiver.
 */
package com.melvavik.future.sermons;

/**
 * техпроцесс загрузки секции треков
 */
public interface ITracksCollectionLoader {

    void load(int sectionOffset,int sectionLimit,ITracksCollectionReceiver losObjectForReceiving);

}
