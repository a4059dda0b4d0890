package com.melvavik.future.sermons;

import java.util.List;

import su.calvarel.player.ITrackRecord;

/**
 Интерфейс приёмника результатов загрузки набора треков
 */
public interface  ITracksCollectionReceiver {

    /**
     * событие вызываемое по факту завершения загтрузки очередной порции трекогв
     * @param sectionOffset оффсет от начала для считанной порции
     * @param sectionLimit максимальное число записей в запрошенной порции
     * @param trackRecords собственно объект считанной порции
     */
    void onTracksCollectionUpdated(int sectionOffset, int sectionLimit, List<ITrackRecord> trackRecords);

    /**
     * событие вызываемое по факту неудачной загрузки очередной порции
     * @param message сообщение описывающее ошибку
     */
    void onTracksLoadingError(CharSequence message);

    /** событие завершения загрузки набора треков */
    void onTracksCollectionLoaded();
}
