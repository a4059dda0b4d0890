/*
 * Holds one menu configuration: display titles, visibility and update flags, an optional video
 * link, and an ordered list of items. getSimpleList turns the item list into parcelable title/icon
 * pairs, taking each pair from the item's ItemType rather than from the Item itself. Each Item can
 * carry a Bundle of string extras, which it can build from a flat JSON object string and turn back
 * into one. The Bundle-to-JSON conversion and the JSON-to-Bundle conversion both keep only string
 * values.
 */
package com.melvavik.demo.models.configuration;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.melvavik.core.models.configuration.ItemType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Menu {

    public String giveTitle = "";
    public String offerTitle = "";
    public String titheTitle = "";
    public String videoBtnTitle = "";
    public String videoLink = "";
    /**
     * Starts null and is set only through setItems; getSimpleList calls size() on it, so it must
     * be set before that call.
     */
    public List<Item> items;
    public boolean giveStatisticsDisabled;
    public boolean moveable;
    public boolean offerVisible = false;
    public boolean titheVisible = false;
    public boolean giveUpdated = false;
    public String offerQuote;
    public String offerSignature;

    public String getGiveTitle() {
        return this.giveTitle;
    }

    public List<Item> getItems() {
        return this.items;
    }

    public String getOfferQuote() {
        return offerQuote;
    }

    public String getOfferSignature() {
        return offerSignature;
    }

    public String getOfferTitle() {
        return this.offerTitle;
    }

    /**
     * Builds one SimpleItem per item, in list order, using the ItemType's title for both the label
     * and the icon lookup, so Item.title is ignored here. An empty item list gives an empty
     * ArrayList.
     */
    public ArrayList<SimpleItem> getSimpleList(Context context) {
        List<Item> items = getItems();
        ArrayList<SimpleItem> simpleList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ItemType cur = items.get(i).getType();
            simpleList.add(new SimpleItem(cur.getTitle(), cur.getIcon(context, cur.getTitle())));
        }
        return simpleList;
    }

    public String getTitheTitle() {
        return this.titheTitle;
    }

    public String getVideoBtnTitle() {
        return videoBtnTitle;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public boolean isGiveStatisticsDisabled() {
        return giveStatisticsDisabled;
    }

    public boolean isGiveUpdated() {
        return giveUpdated;
    }

    public boolean isMoveable() {
        return moveable;
    }

    public boolean isOfferVisible() {
        return offerVisible;
    }

    public boolean isTitheVisible() {
        return titheVisible;
    }

    public void setGiveStatisticsDisabled(boolean giveStatisticsDisabled) {
        this.giveStatisticsDisabled = giveStatisticsDisabled;
    }

    public void setGiveTitle(String giveTitle) {
        this.giveTitle = giveTitle;
    }

    public void setGiveUpdated(boolean giveUpdated) {
        this.giveUpdated = giveUpdated;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setMoveable(boolean moveable) {
        this.moveable = moveable;
    }

    public void setOfferQuote(String offerQuote) {
        this.offerQuote = offerQuote;
    }

    public void setOfferSignature(String offerSignature) {
        this.offerSignature = offerSignature;
    }

    public void setOfferTitle(String offerTitle) {
        this.offerTitle = offerTitle;
    }

    public void setOfferVisible(boolean offerVisible) {
        this.offerVisible = offerVisible;
    }

    public void setTitheTitle(String titheTitle) {
        this.titheTitle = titheTitle;
    }

    public void setTitheVisible(boolean titheVisible) {
        this.titheVisible = titheVisible;
    }

    public void setVideoBtnTitle(String videoBtnTitle) {
        this.videoBtnTitle = videoBtnTitle;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    /**
     * Static nested class, so instances need no enclosing Menu.
     */
    public static class SimpleItem implements Parcelable {

        public int mIcon;
        public String mTitle;

        public SimpleItem(String title, int icon){
            this.mTitle = title;
            this.mIcon = icon;
        }

        public int getIcon() {
            return mIcon;
        }

        public String getTitle() {
            return mTitle;
        }

        public void setIcon(int icon) {
            this.mIcon = icon;
        }

        public void setTitle(String title) {
            this.mTitle = title;
        }

        /**
         * Rebuilds through the Parcel constructor, which reads the title and then the icon,
         * matching the order writeToParcel uses.
         */
        public static final Creator<SimpleItem> CREATOR = new Creator<SimpleItem>() {
            @Override
            public SimpleItem createFromParcel(Parcel in) {
                return new SimpleItem(in);
            }

            @Override
            public SimpleItem[] newArray(int size) {
                return new SimpleItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The title must be written before the icon, because the Parcel constructor reads them
            // back in that order.
            dest.writeString(mTitle);
            dest.writeInt(mIcon);
        }

        public SimpleItem(Parcel in) {
            mTitle = in.readString();
            mIcon = in.readInt();
        }
    }

    /**
     * One menu entry: its type, a title, a moveable flag and optional string extras.
     */
    public static class Item {

        public ItemType type;
        public String title;
        /**
         * Stays null when the three-argument constructor is used, or when the string constructor
         * gets null or empty text.
         */
        public Bundle extras;
        public boolean moveable;

        public Item(ItemType type, String title, boolean moveable) {
            this.type = type;
            this.title = title;
            this.moveable = moveable;
        }

        public Item(ItemType type, String title, Bundle extras, boolean moveable) {
            this(type, title, moveable);
            this.extras = extras;
        }

        public Item(ItemType type, String title, String extrasStr, boolean moveable) {
            this(type, title, moveable);
            setExtrasFromString(extrasStr);
        }

        public Bundle getExtras() {
            return extras;
        }

        /**
         * Copies each extras key into a JSON object using Bundle.getString. A value that is not a
         * String reads as null, and JSONObject.put with a null value stores nothing, so such keys
         * drop out. Null extras give "{}".
         */
        public String getExtrasAsString() {
            JSONObject json = new JSONObject();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    try {
                        json.put(key, extras.getString(key));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            return json.toString();
        }

        /**
         * Returns 0 for every item; getSimpleList takes its icons from ItemType instead.
         */
        public int getIcon() {
            return 0;
        }

        public String getTitle() {
            return this.title;
        }

        public ItemType getType() {
            return this.type;
        }

        public boolean isMoveable() {
            return moveable;
        }

        /**
         * Null or empty text leaves extras as they are. Otherwise a new Bundle is created before
         * parsing, so malformed JSON leaves an empty Bundle rather than null. Only top-level keys
         * are copied, and Android's getString coerces non-string values to text, so {"n":5} stores
         * "5".
         */
        private void setExtrasFromString(String text) {
            if (!TextUtils.isEmpty(text)) {
                extras = new Bundle();
                try {
                    JSONObject json = new JSONObject(text);
                    JSONArray names = json.names();
                    if (names != null) {
                        for (int i = 0; i < names.length(); i++) {
                            String key = names.getString(i);
                            extras.putString(key,json.getString(key));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
