/*
 * Holds a screen's colour scheme, mostly as red, green, blue arrays mapped from JSON through Gson
 * names, and turns those arrays into Android colour ints on demand through ThemeUtils. A theme is
 * built from explicit colours, from Settings, by copying another theme, or from a Parcel, and
 * FlavorUtils checks then override some colours for particular flavors. Getters read the arrays at
 * call time, so setters, swapBackgroundAndMain and direct field writes change what every later
 * getter returns. Item colours come from the cycleColors palette, either by position or through
 * getReserverdColor, which remembers the colour given to each key and number in mReservedColors.
 */
package com.melvavik.core.models.configuration.settings.menu.item;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.annotations.SerializedName;
import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.models.configuration.settings.Settings;
import com.melvavik.core.utils.FlavorUtils;
import com.melvavik.core.utils.ThemeUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Parcelable so a theme can pass between Android components; writeToParcel and ModuleTheme(Parcel)
 * must handle fields in the same order.
 */
public class ModuleTheme implements Parcelable {
    @SerializedName("background")
    public Background background;

    /**
     * Each colour array holds red, green and blue in that order, and ThemeUtils.rgb turns it into
     * a colour int.
     */
    @SerializedName("headerColor")
    public int[] headerColorRgb = {255, 255, 255};

    @SerializedName("toolbarColor")
    public int[] toolbarColorRgb = {255, 255, 255};

    @SerializedName("headerFontColor")
    public int[] headerFontColorRgb = {255,255,255};

    @SerializedName("toolbarFontColor")
    public int[] toolbarFontColorRgb = {255,255,255};

    @SerializedName("main")
    public int[] mainColorRgb = {255, 255, 255};

    @SerializedName("accent")
    public int[] accentColorRgb = {255, 0, 0};

    @SerializedName("notify")
    public int[] notifyColorRgb = {0, 255, 0};

    @SerializedName("info")
    public int[] infoColorRgb = {0, 0, 0};

    @SerializedName("lines")
    public int[] linesColorRgb = {255, 255, 255};

    @SerializedName("primaryFont")
    public int[] fontColorRgb = {255, 255, 255};

    @SerializedName("settingsBackgroundColor")
    public int[] settingsColorRgb = {45,45,45};

    /**
     * Unlike the other colours it has no initial value, so it stays null unless JSON, a
     * constructor or the Parcel sets it.
     */
    @SerializedName("secondaryFont")
    public int[] secondaryFontRgb;

    @SerializedName("topTabs")
    public Tabs topLevelTabs;

    @SerializedName("secondTabs")
    public Tabs secondLevelTabs;

    /**
     * Already a packed ARGB int rather than an RGB array, and it has no JSON name.
     */
    public int markColor = Color.parseColor("#60828282");

    /**
     * Palette handed out in this order by cycles and getReserverdColor; it must not be empty,
     * since cycles(int) takes a modulo by its length.
     */
    public int[] cycleColors = {
            Color.parseColor("#EB5757"),
            Color.parseColor("#F2994A"),
            Color.parseColor("#F2C94C"),
            Color.parseColor("#6FCF97"),
            Color.parseColor("#42DBCA"),
            Color.parseColor("#56CCF2"),
            Color.parseColor("#2F80ED"),
            Color.parseColor("#BB6BD9"),
            Color.parseColor("#9B51E0")
    };

    public int[] allonebg = {255,255,255};
    public int[] kcmbackground = {255,255,255};

    /**
     * For each key, maps a number to the palette colour first given to it, so the same key and
     * number always get the same colour from this instance.
     */
    public Map<String, SparseArray<Integer>> mReservedColors = new HashMap<>();

    /**
     * Created by wrapFilters on first use and then reused; it is not written to the Parcel, so an
     * unparcelled theme builds its own.
     */
    public ModuleTheme mWrappedFiltersTheme = null;

    /**
     * Returns null for an empty array as well as for null; for example new int[0] gives null, so a
     * copied theme turns an empty colour into a missing one.
     */
    public static int[] copy(int[] i){
        if(i == null || i.length < 1) return null;
        return Arrays.copyOf(i, i.length);
    }

    /**
     * The passed arrays are stored by reference, so later writes to their elements show in this
     * theme.
     */
    public ModuleTheme(int[] headerColorRgb, int[] mainRgb, int[] accentColorRgb, int[] notifyColorRgb, int[] linesRgb,
            int[] fontColorRgb, int[] secondaryFontRgb, int[] colorRgb) {
        this.headerColorRgb = headerColorRgb;
        // main colour is derived from the background colour
        int argb = ThemeUtils.argb(colorRgb, 200);
        // Only the red, green and blue channels of that result are kept, so the alpha of 200 does
        // not reach mainColorRgb.
        mainColorRgb = new int[]{Color.red(argb), Color.green(argb), Color.blue(argb)};
        this.accentColorRgb = accentColorRgb;
        this.notifyColorRgb = notifyColorRgb;
        // linesColorRgb and accentColorRgb become the same array, so changing an element of one
        // changes both; setLinesColor replaces the array and so ends the sharing.
        linesColorRgb = accentColorRgb;
        this.fontColorRgb = fontColorRgb;
        this.secondaryFontRgb = secondaryFontRgb;
        background = new Background();
        background.colorRgb = colorRgb;
    }

    /**
     * Copies the nine colour arrays, the background and both tab sets below into new objects;
     * every other field, such as headerFontColorRgb, infoColorRgb, markColor and the reserved
     * colours, starts from its declared initial value.
     */
    public ModuleTheme(ModuleTheme t){
        headerColorRgb = copy(t.headerColorRgb);
        mainColorRgb = copy(t.mainColorRgb);
        accentColorRgb = copy(t.accentColorRgb);
        notifyColorRgb = copy(t.notifyColorRgb);
        linesColorRgb = copy(t.linesColorRgb);
        fontColorRgb = copy(t.fontColorRgb);
        secondaryFontRgb = copy(t.secondaryFontRgb);
        background = copy(t.background);
        topLevelTabs = copy(t.topLevelTabs);
        secondLevelTabs = copy(t.secondLevelTabs);
        toolbarFontColorRgb = copy(t.toolbarFontColorRgb);
        toolbarColorRgb = copy(t.toolbarColorRgb);
    }

    /**
     * Reads in exactly the order writeToParcel writes, so adding or moving a field means changing
     * both together; kcmbackground is not read and keeps its initial value.
     */
    public ModuleTheme(Parcel in) {
        background = in.readParcelable(Background.class.getClassLoader());
        headerColorRgb = in.createIntArray();
        headerFontColorRgb = in.createIntArray();
        mainColorRgb = in.createIntArray();
        accentColorRgb = in.createIntArray();
        notifyColorRgb = in.createIntArray();
        infoColorRgb = in.createIntArray();
        linesColorRgb = in.createIntArray();
        fontColorRgb = in.createIntArray();
        settingsColorRgb = in.createIntArray();
        secondaryFontRgb = in.createIntArray();
        toolbarColorRgb = in.createIntArray();
        toolbarFontColorRgb = in.createIntArray();
        topLevelTabs = in.readParcelable(Tabs.class.getClassLoader());
        secondLevelTabs = in.readParcelable(Tabs.class.getClassLoader());
        markColor = in.readInt();
        cycleColors = in.createIntArray();
        allonebg = in.createIntArray();
        // The reserved colours arrive as a count followed by that many key and SparseArray pairs.
        int size = in.readInt();
        mReservedColors = new HashMap<>(size);
        for(int i = 0; i < size; ++i){
            String key = in.readString();
            SparseArray<Integer> value = in.readSparseArray(Integer.class.getClassLoader());
            mReservedColors.put(key, value);
        }
    }

    public static final Creator<ModuleTheme> CREATOR = new Creator<ModuleTheme>() {
        @Override
        public ModuleTheme createFromParcel(Parcel in) {
            return new ModuleTheme(in);
        }

        @Override
        public ModuleTheme[] newArray(int size) {
            return new ModuleTheme[size];
        }
    };

    @Deprecated
    public int getAccentColor() {
        return ThemeUtils.rgb(accentColorRgb);
    }

    public Background getBackground() {
        return background;
    }

    public int getBackgroundColor() {
        // The allandone flavor is checked first and ignores both background and header.
        if("allandone".equals(FlavorUtils.FLAVOR)){
            return ThemeUtils.rgb(allonebg);
        }
        // Otherwise a background with at least three channels wins, alpha included; without one
        // the header colour is used.
        if (background != null && background.colorRgb != null && background.colorRgb.length > 2) {
            return background.getColor();
        }
        return ThemeUtils.rgb(headerColorRgb);
    }

    public int[] getBackgroundColorRgb() {
        // Returns the live array, not a copy; with a background present this is
        // background.colorRgb even when that is null.
        return background == null ? mainColorRgb : background.colorRgb;
    }

    public int getDarkerBackgroundColor() {
        // Built on getBackgroundColor, so it follows the same flavor and fallback rules.
        return ThemeUtils.blendColors(getBackgroundColor(), Color.BLACK, 0.1f);
    }

    public int getDetailsBackgroundColor() {
        return Color.argb(200, 255, 225, 255);
    }

    public int getErrorColor() {
        return Color.parseColor("#EB5757");
    }

    public String getFontName() {
        return "MuseoSans-300.otf";
    }

    public int getFontColor() {
        return ThemeUtils.rgb(fontColorRgb);
    }

    public int[] getFontColorRgb() {
        return fontColorRgb;
    }

    /**
     * Values 1 and 2 select other font files; any other value falls back to getFontName().
     */
    public String getFontName(int flavor) {
        switch (flavor) {
            case 1: {
                return "MuseoSans-500.otf";
            }
            case 2: {
                return "MuseoSans-100.otf";
            }

            default:
                return getFontName();
        }
    }

    public ColorStateList getFontTintList() {
        // The lines colour is the second colour given to ThemeUtils for the state list.
        return ThemeUtils.makeFocusableAndSelectableColorStateList(getFontColor(), getLinesColor());
    }

    public int getHeaderColor() {
        return ThemeUtils.rgb(headerColorRgb);
    }

    public int getHeaderFontColor() {
        return ThemeUtils.rgb(headerFontColorRgb);
    }

    public int getLightBackgroundColor() {
        return ThemeUtils.blendColors(getBackgroundColor(), Color.WHITE, 0.1f);
    }

    public int getLinesColor() {
        return ThemeUtils.rgb(linesColorRgb);
    }

    public int[] getLinesColorRgb() {
        return linesColorRgb;
    }

    public int getListItemBackgroundColor() {
        return Color.argb(255, 255, 255, 255);
    }

    public int getMainColor() {
        return ThemeUtils.rgb(mainColorRgb);
    }

    public int getMarkColor() {
        return markColor;
    }

    public int getNotifyColor() {
        return ThemeUtils.rgb(notifyColorRgb);
    }

    /**
     * On the first call for a key a new SparseArray is made and the number gets cycles(0). Later,
     * a number not yet seen gets cycles(size), with size taken before it is stored, so colours
     * follow the palette in order of first request. Example: key "a" with 5 gives cycleColors[0],
     * then 7 gives cycleColors[1], and 5 again returns the stored cycleColors[0].
     */
    public int getReserverdColor(String key, int num) {
        if (mReservedColors.containsKey(key)) {
            SparseArray<Integer> array = mReservedColors.get(key);
            if (array.get(num) == null) array.put(num, cycles(array.size()));
            return array.get(num);
        } else {
            SparseArray<Integer> array = new SparseArray<>();
            mReservedColors.put(key, array);
            int color = cycles(array.size());
            array.put(num, color);
            return color;
        }
    }

    public int getSecondaryFontColor() {
        return ThemeUtils.rgb(secondaryFontRgb);
    }

    public int getSettingsBackgroundColor() {
        return ThemeUtils.rgb(settingsColorRgb);
    }

    public int[] getSettingsBackgroundColorRgb() {
        return settingsColorRgb;
    }

    public int getToolbarColor() {return ThemeUtils.rgb(toolbarColorRgb);}

    public int getToolbarFontColor() {return ThemeUtils.rgb(toolbarFontColorRgb);}

    /**
     * Never ends: hasNext is always true and next wraps. After the last entry pos equals the
     * length, so next returns entry 0 and sets pos to 1 for the following call.
     */
    public Iterator<Integer> cycles() {
        return new Iterator<Integer>() {
            public int pos = 0;

            @Override
            public boolean hasNext() {
                return true;
            }

            @Override
            public Integer next() {
                if (pos < cycleColors.length) return cycleColors[pos++];
                pos = 1;
                return cycleColors[0];
            }
        };
    }

    /**
     * Fields not set here, such as headerColorRgb, headerFontColorRgb and settingsColorRgb, keep
     * their declared values; main and toolbar both come from getHeaderColor, and accent and lines
     * both come from getLinesColor.
     */
    public ModuleTheme(Settings settings) {
        mainColorRgb = settings.getHeaderColor();
        accentColorRgb = settings.getLinesColor();
        linesColorRgb = settings.getLinesColor();
        notifyColorRgb = new int[]{56, 174, 96};
        infoColorRgb = new int[]{255, 138, 22};
        fontColorRgb = settings.getFontColor();
        secondaryFontRgb = settings.getSectionHeaderTitleColor();
        topLevelTabs = new Tabs();
        secondLevelTabs = new Tabs();

        background = new Background();
        background.colorRgb = settings.getBackgroundColor();

        toolbarColorRgb = settings.getHeaderColor();
        toolbarFontColorRgb = settings.getSectionHeaderTitleColor();

        // The jmmi block runs after the Settings values are stored so that it can replace
        // background, accent, lines and toolbar; each hex colour is split into its red, green and
        // blue channels.
        if(FlavorUtils.is("jmmi")){
            int color = Color.parseColor("#38393C");
            background.colorRgb = new int[]{Color.red(color), Color.green(color), Color.blue(color)};

            int accent = Color.parseColor("#C69C42");
            accentColorRgb = new int[]{Color.red(accent), Color.green(accent), Color.blue(accent)};
            linesColorRgb = new int[]{Color.red(accent), Color.green(accent), Color.blue(accent)};
            int temp = Color.parseColor("#38393C");
            toolbarColorRgb = new int[]{Color.red(temp), Color.green(temp), Color.blue(temp)};
        }
    }

    /**
     * Creates the background when absent and stores c by reference; alpha is a 0 to 1 fraction
     * that Background.getColor scales to 0 to 255.
     */
    public void setBackgroundWIthAlpha(int[] c, float alpha) {
        if (background == null) {
            background = new Background();
        }
        background.colorRgb = c;
        background.alpha = alpha;
    }

    /**
     * The alpha channel of color is dropped, as in setLinesColor below.
     */
    public void setFontColor(int color) {
        fontColorRgb = new int[] {Color.red(color), Color.green(color), Color.blue(color)};
    }

    public void setLinesColor(int color) {
        linesColorRgb = new int[] {Color.red(color), Color.green(color), Color.blue(color)};
    }

    public void setSettingsBackgroundColor(int[] settingsBackgroundColor) {
        settingsColorRgb = settingsBackgroundColor;
    }

    /**
     * With no background, one is first made from mainColorRgb, so after the swap background and
     * main hold the same array.
     */
    public void swapBackgroundAndMain() {
        if (background == null) {
            background = new Background();
            background.colorRgb = mainColorRgb;
            background.alpha = 1.f;
        }
        int[] temp = background.colorRgb;
        background.colorRgb = mainColorRgb;
        mainColorRgb = temp;
    }

    /**
     * Case values are ItemType ordinals, so reordering or inserting ItemType constants changes
     * which types get a fixed colour; every other type falls back to the palette by position.
     */
    public int cycles(int position, ItemType type) {
        // fixed colours for some item types, selected by ordinal
        switch (type.ordinal()) {
            case 9:
                return Color.parseColor("#6fcf97");
            case 10:
                return Color.parseColor("#EB5757");
            case 11:
                return Color.parseColor("#2f80ed");
            case 15:
                return Color.parseColor("#bb6bd9");
            case 16:
                return Color.parseColor("#eb5757");
            case 27:
                return Color.parseColor("#f2994a");

            default:
                return cycles(position);
        }
    }

    /**
     * position must be zero or more: with nine palette colours, 11 gives index 2, while -1 gives
     * index -1 and throws ArrayIndexOutOfBoundsException.
     */
    public int cycles(int position) {
        return cycleColors[position % cycleColors.length];
    }

    /**
     * The copy is made once and cached, and the flavor check runs only then; later changes to this
     * theme do not reach the cached copy, whose arrays were copied.
     */
    public ModuleTheme wrapFilters() {
        if (mWrappedFiltersTheme == null) {
            mWrappedFiltersTheme = new ModuleTheme(this);
            if(FlavorUtils.FLAVOR.startsWith("kcm")){
                // 0xffffffff is opaque white, and setFontColor keeps only its red, green and blue
                // channels.
                mWrappedFiltersTheme.setFontColor(0xffffffff);
            }
        }
        return mWrappedFiltersTheme;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes here defines the Parcel layout that ModuleTheme(Parcel) reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(background, flags);
        dest.writeIntArray(headerColorRgb);
        dest.writeIntArray(headerFontColorRgb);
        dest.writeIntArray(mainColorRgb);
        dest.writeIntArray(accentColorRgb);
        dest.writeIntArray(notifyColorRgb);
        dest.writeIntArray(infoColorRgb);
        dest.writeIntArray(linesColorRgb);
        dest.writeIntArray(fontColorRgb);
        dest.writeIntArray(settingsColorRgb);
        dest.writeIntArray(secondaryFontRgb);
        dest.writeIntArray(toolbarColorRgb);
        dest.writeIntArray(toolbarFontColorRgb);
        dest.writeParcelable(topLevelTabs, flags);
        dest.writeParcelable(secondLevelTabs, flags);
        dest.writeInt(markColor);
        dest.writeIntArray(cycleColors);
        dest.writeIntArray(allonebg);
        // The count goes first so the reader knows how many key and SparseArray pairs follow.
        dest.writeInt(mReservedColors.size());
        for(Map.Entry<String, SparseArray<Integer>> e : mReservedColors.entrySet()){
            dest.writeString(e.getKey());
            dest.writeSparseArray(e.getValue());
        }
    }

    /**
     * Tabs holds only strings, which are immutable, so a field-by-field copy fully separates the
     * two objects.
     */
    public Tabs copy(Tabs tabs) {
        if (tabs == null) return null;
        return new Tabs(tabs);
    }

    public Background copy(final Background background) {
        if (background != null) return new Background(background);
        return null;
    }

    public static void register(Object subscriber) {}

    public static void unregister(Object subscriber) {}

    /**
     * Tab backgrounds, fonts and transition mode kept as raw JSON strings; nothing in this class
     * parses them.
     */
    public static class Tabs implements Parcelable {
        @SerializedName("inactiveBg")
        public String inactiveBackground;

        @SerializedName("activeBg")
        public String activeBackground;

        @SerializedName("inactiveFont")
        public String inactiveFont;

        @SerializedName("activeFont")
        public String activeFont;

        @SerializedName("transition")
        public String transitionMode;

        public Tabs(Tabs tabs) {
            this.inactiveBackground = tabs.inactiveBackground;
            this.activeBackground = tabs.activeBackground;
            this.activeFont = tabs.activeFont;
            this.inactiveFont = tabs.inactiveFont;
            this.transitionMode = tabs.transitionMode;
        }

        /**
         * Read order must match writeToParcel below.
         */
        public Tabs(Parcel in) {
            inactiveBackground = in.readString();
            activeBackground = in.readString();
            inactiveFont = in.readString();
            activeFont = in.readString();
            transitionMode = in.readString();
        }

        public static final Creator<Tabs> CREATOR = new Creator<Tabs>() {
            @Override
            public Tabs createFromParcel(Parcel in) {
                return new Tabs(in);
            }

            @Override
            public Tabs[] newArray(int size) {
                return new Tabs[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(inactiveBackground);
            dest.writeString(activeBackground);
            dest.writeString(inactiveFont);
            dest.writeString(activeFont);
            dest.writeString(transitionMode);
        }

        public Tabs() {
        }
    }

    /**
     * A background is either a drawable name or, when drawable is null or empty, a colour from
     * colorRgb with alpha.
     */
    public static class Background implements Parcelable {
        @SerializedName("drawable")
        public String drawable = null;

        @SerializedName("color")
        public int[] colorRgb = {0,0,0};

        /**
         * Opacity from 0 to 1, scaled to 0 to 255 by getColor.
         */
        public float alpha = 1.f;

        public boolean isColor(){
            return TextUtils.isEmpty(drawable);
        }

        public int getColor(){
            // colorRgb needs at least three entries; alpha 1 gives 255, and alpha 0.5 gives
            // (int)127.5 = 127.
            return Color.argb((int)(alpha * 255), colorRgb[0], colorRgb[1], colorRgb[2]);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public Background(){

        }

        public Background(final Background in){
            this.drawable = in.drawable;
            // Uses the outer static copy, so an empty colorRgb becomes null in the copy.
            this.colorRgb = copy(in.colorRgb);
            this.alpha = in.alpha;
        }

        /**
         * Read order must match writeToParcel below.
         */
        public Background(Parcel in) {
            drawable = in.readString();
            colorRgb = in.createIntArray();
            alpha = in.readFloat();
        }

        public static final Creator<Background> CREATOR = new Creator<Background>() {
            @Override
            public Background createFromParcel(Parcel in) {
                return new Background(in);
            }

            @Override
            public Background[] newArray(int size) {
                return new Background[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(drawable);
            dest.writeIntArray(colorRgb);
            dest.writeFloat(alpha);
        }
    }
}
