/*
 * Contract for a card's content: title, author, collection, dates, duration, cover, media links
 * and ids. Extending RealmModel lets implementations be stored with Realm.
 */
package com.melvavik.core.modules.base;

import io.realm.RealmModel;

import java.util.Date;

public interface ICardItem extends RealmModel {
    int getId();
    String getTitle();

    boolean isVideo();
    String getAuthor();
    String getCollection();
    Date getPublishDate();
    long getDuration();
    String getCoverUrl();
    void setDeepLink(String link);
    String getVideoLink();
    int getVideoId();

    int getMenuId();
    ICardItem getObject();
    String getAudioLink();
    int getVideoPlayed();

    String getDescription();
}
