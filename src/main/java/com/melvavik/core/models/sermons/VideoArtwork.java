/*
 * Realm model holding a single video artwork URL. Series links to it, keeps only fullUrl when
 * parceling, and on read builds a fresh VideoArtwork only if that URL is non-null.
 */
package com.melvavik.core.models.sermons;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;
import io.realm.com_melvavik_core_models_sermons_VideoArtworkRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class VideoArtwork implements RealmModel, com_melvavik_core_models_sermons_VideoArtworkRealmProxyInterface {

    public String fullUrl;

    public VideoArtwork() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$fullUrl() {
        return fullUrl;
    }

    @Override
    public void realmSet$fullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }
}
