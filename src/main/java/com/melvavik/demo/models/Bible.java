package com.melvavik.demo.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.melvavik.demo.modules.bible.objects.Library;

import java.util.Date;

import su.calvarel.player.IAuthor;
import su.calvarel.player.IContentRecord;

/**
 * A Bible translation as the backend lists it (bible, bible/%d) and as the bundled bible.info
 * describes it. The JSON names are those of the backend: shortname, image_url, zip.
 */
public class Bible implements IContentRecord {
    public int id;
    public int version;
    public String name;
    @SerializedName("shortname")
    public String shortName;
    public String description;
    /**
     * The version's database file; its last path segment names the local file.
     */
    public String url;
    @SerializedName("zip")
    public String zipUrl;
    public String hash;
    @SerializedName("image_url")
    public String image;

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * True when the local library holds this version with a database file (downloaded, or the
     * bundled one copied from assets).
     */
    public boolean isDownloaded() {
        com.melvavik.demo.modules.bible.objects.Bible local = Library.getInstance().versions.get(version);
        return local != null && !TextUtils.isEmpty(local.file);
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getCoverURI(COVER cover) {
        return image;
    }

    @Override
    public Date getDate() {
        return null;
    }

    @Override
    public IAuthor getAuthor() {
        return null;
    }
}
