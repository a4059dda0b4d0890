/*
 * Holds one artwork image URL as a Realm model that Gson can fill from JSON, where the JSON key
 * "fullUrl" maps to anySizeUrl through the SerializedName annotation. Realm proxy instances get
 * their object context injected in the constructor before their accessors are used.
 */
package com.melvavik.core.models.sermons;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;
import io.realm.com_melvavik_core_models_sermons_ImageArtworkRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class ImageArtwork implements RealmModel, com_melvavik_core_models_sermons_ImageArtworkRealmProxyInterface
{
    @SerializedName("fullUrl")
    public String anySizeUrl;
    
    public ImageArtwork()
    {
        if(this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
    
    @Override
    public String realmGet$anySizeUrl()
    {
        return anySizeUrl;
    }
    
    @Override
    public void realmSet$anySizeUrl(String value)
    {
        this.anySizeUrl = value;
    }
}
