/*
 * Defines the menu item kinds the app knows. Each kind has a numeric id, a string name used for
 * lookup, an optional settings class, a fallback icon name, a data source class and a flag for
 * whether login is required. fromName turns a configuration string into its constant. getIcon
 * finds a drawable by trying a chain of resource names, each built from the name or an icon and
 * normalized by onlyLetters. Each enum constant is a single shared instance, so the public
 * non-final fields and the setters change state for every caller in the process.
 */
package com.melvavik.core.models.configuration;

import android.content.Context;
import android.util.Log;

import com.melvavik.core.blogs.datasource.BlogsDataSource;
import com.melvavik.core.datasource.BaseDataSource;
import com.melvavik.core.datasource.EventsDataSource;
import com.melvavik.core.datasource.IDataSourceController;
import com.melvavik.core.models.configuration.settings.menu.item.AboutUsSettings;
import com.melvavik.core.models.configuration.settings.menu.item.AccountSettings;
import com.melvavik.core.models.configuration.settings.menu.item.BibleClassSettings;
import com.melvavik.core.models.configuration.settings.menu.item.BibleSettings;
import com.melvavik.core.models.configuration.settings.menu.item.BlogSettings;
import com.melvavik.core.models.configuration.settings.menu.item.CallSettings;
import com.melvavik.core.models.configuration.settings.menu.item.ChurchServiceSettings;
import com.melvavik.core.models.configuration.settings.menu.item.ContactUsSettings;
import com.melvavik.core.models.configuration.settings.menu.item.DevotionalSettings;
import com.melvavik.core.models.configuration.settings.menu.item.EventSettings;
import com.melvavik.core.models.configuration.settings.menu.item.GiveSettings;
import com.melvavik.core.models.configuration.settings.menu.item.GroupsSettings;
import com.melvavik.core.models.configuration.settings.menu.item.IdeasSettings;
import com.melvavik.core.models.configuration.settings.menu.item.ItemSettings;
import com.melvavik.core.models.configuration.settings.menu.item.LinkSettings;
import com.melvavik.core.models.configuration.settings.menu.item.LiveSettings;
import com.melvavik.core.models.configuration.settings.menu.item.MediaSettings;
import com.melvavik.core.models.configuration.settings.menu.item.MembersSettings;
import com.melvavik.core.models.configuration.settings.menu.item.MinistriesSettings;
import com.melvavik.core.models.configuration.settings.menu.item.MusicSettings;
import com.melvavik.core.models.configuration.settings.menu.item.NewsSettings;
import com.melvavik.core.models.configuration.settings.menu.item.PartnerSettings;
import com.melvavik.core.models.configuration.settings.menu.item.PrayersSettings;
import com.melvavik.core.models.configuration.settings.menu.item.ReadingPlanSettings;
import com.melvavik.core.models.configuration.settings.menu.item.SermonNotesSettings;
import com.melvavik.core.models.configuration.settings.menu.item.SermonsSettings;
import com.melvavik.core.models.configuration.settings.menu.item.StaffSettings;
import com.melvavik.core.models.configuration.settings.menu.item.TweetsSettings;
import com.melvavik.core.modules.account.AuthDataSource2;
import com.melvavik.core.modules.contactus.ContactUsDataSource;
import com.melvavik.core.modules.devotionals.DevotionalsDataSource;
import com.melvavik.core.modules.live.LiveDataSource;
import com.melvavik.core.modules.media.MediaDataSource;
import com.melvavik.core.modules.news.NewsDataSource;
import com.melvavik.core.modules.ourinfo.AboutUsDataSource;
import com.melvavik.core.modules.readingplans.ReadingPlanDataSource;
import com.melvavik.core.modules.sermons.SermonsDataSource;
import com.melvavik.demo.datasource.MinistriesDataSource;
import com.melvavik.future.newsfeed.NewsfeedDataSource;

/**
 * The columns are, in order: id, name, settings class, fallback icon and data source, with an
 * optional sixth authRequired flag.
 */
public enum ItemType {

    //	id  name	settings  default/fallback icon   data source  (auth required)
    HOME	(99,	"home",		null, "home",						NullDataSource.class, false),
    DONATE	(299,	"donate",	null, "donate",						NullDataSource.class, false),

    /**
     * MENU, HOME, DONATE, GET_CONNECTED, SHARE and OUTREACHES through INBOX have a null settings
     * class, so code that reads settingsClass must handle null.
     */
    MENU    (0,		"menu",		null, "ico_menu", 					NullDataSource.class, false),
    /**
     * GIVE and MEMBERS are the only constants built with authRequired true; every other constant
     * gets false, either directly or through the five-argument constructor.
     */
    GIVE	(1, 	"give",		GiveSettings.class  , "give", 				NullDataSource.class, true),
    EVENTS  (2,		"events",	EventSettings.class  , "events", 			EventsDataSource.class),
    BIBLE   (3,		"bible",	BibleSettings.class  , "bible", 			NullDataSource.class),
    PRAYERS (4,		"prayers",	PrayersSettings.class, "prayers", 			NullDataSource.class),
    OUR_INFO(5,		"ourInfo",	AboutUsSettings.class  , "ourinfo", 		AboutUsDataSource.class),
    ABOUT_US(6,		"aboutUs",	AboutUsSettings.class  , "aboutus", 		AboutUsDataSource.class),
    SERMONS (7,		"sermons",	SermonsSettings.class  , "sermons", 		SermonsDataSource.class),
    /**
     * The lookup name can differ from the constant name ("blog" for BLOGS, "devotional" for
     * DEVOTIONALS), so fromName("blogs") returns null.
     */
    BLOGS   (8,		"blog",	    BlogSettings.class  , "blogs", 				BlogsDataSource.class),
    NEWS    (9,		"news",	    NewsSettings.class  , "news",                       NewsDataSource.class),
    TWEETS  (10,	"tweets",   TweetsSettings.class, "btn_clear", 			NullDataSource.class),
    MEDIA   (11,	"media",    MediaSettings.class  , "media", 			MediaDataSource.class),
    STAFF   (12,	"staff",    StaffSettings.class  , "staff", 			NullDataSource.class),
    LIVE    (13,	"live",     LiveSettings.class  , "live", 				LiveDataSource.class),
    DEVOTIONALS(14,	"devotional",
                                DevotionalSettings.class, "devotional", 	DevotionalsDataSource.class),
    SERMON_NOTES(15,"sermonNotes", SermonNotesSettings.class  , "notes", 		NullDataSource.class),
    MINISTRIES(16,	"ministries", MinistriesSettings.class  , "ministries", 	MinistriesDataSource.class),
    GET_CONNECTED(17, "getConnected",                    null , "btn_clear", 			NullDataSource.class),
    CONTACT_US(18, 	"contactUs", ContactUsSettings.class  , "contact_us", 		ContactUsDataSource.class),
    GROUPS(19, 		"groups", GroupsSettings.class  , "groups", 			NullDataSource.class),
    ACCOUNT(20, 	"account", AccountSettings.class  , "account", 			AuthDataSource2.class),
    IDEAS(21,		"ideas", IdeasSettings.class  , "ideas",					NullDataSource.class),
    LINK(22,		"link", LinkSettings.class  , "link",						NullDataSource.class),
    MUSIC(23,		"music", MusicSettings.class  , "music",					NullDataSource.class),
    BIBLE_CLASS(24,	"bible_class", BibleClassSettings.class  , "btn_clear",		NullDataSource.class),
    READING_PLAN(25,"readingPlan", ReadingPlanSettings.class  , "readingplan", 	ReadingPlanDataSource.class),
    CALL(25,		"call"   , CallSettings.class  , "call",					NullDataSource.class),
    MEMBERS(26,     "members", MembersSettings.class, "members",                NullDataSource.class, true),
    PARTNER(27,		"partner", PartnerSettings.class  , "partner",				NullDataSource.class),
    CHURCHSERVICE(28, "churchService",
                                         ChurchServiceSettings.class, "servicetimes", 		NullDataSource.class),
    SHARE(28,		"share", null  , "btn_clear",								NullDataSource.class),
    OUTREACHES(37,	"outreaches", null  , "outreaches",							NullDataSource.class),
    STEPOUTS(38,    "stepouts", null, "stepouts",								NullDataSource.class),
    TESTIMONIES(39, "testimonies", null, "testimonies",							NullDataSource.class),
    TICKETS(40,		"tickets", null  , "tickets",								NullDataSource.class),
    NEWSFEED(41,	"newsfeed", null  , "newsfeed",								NewsfeedDataSource.class),
    INBOX(42,		"inbox", null  , "inbox",									NullDataSource.class);

    /**
     * Will be initialized later
     */
    public String title;

    /**
     * getIcon uses this tag to log when every lookup before the cs_ prefix has failed.
     */
    public static final String TAG = "Menu.ItemType";
    /**
     * Can be changed through setSettingsClass; because the constant is shared, a new value is seen
     * by every later reader.
     */
    public Class<? extends ItemSettings> settingsClass;

    public int id;
    public String name;
    public boolean authRequired = false;
    public String icon;

    /**
     * This is the only field fixed at construction; the other public fields can be reassigned at
     * any time.
     */
    public final Class<? extends BaseDataSource> dataSource;

    /**
     * Delegates to the full constructor with authRequired set to false.
     */
    ItemType(int id, String name, Class<? extends ItemSettings> settingsClass,  String icon, Class<? extends BaseDataSource> dataSource) {
        this(id, name, settingsClass, icon, dataSource, false);
    }

    ItemType(int id, String name, Class<? extends ItemSettings> settingsClass,  String icon, Class<? extends BaseDataSource> dataSource, boolean authRequired) {
        this.id = id;
        this.name = name;
        this.settingsClass = settingsClass;
        this.icon = icon;
        this.authRequired = authRequired;

        this.dataSource = dataSource;
    }

    /**
     * Scans values() in declaration order and compares name case-sensitively, so "ourinfo" does
     * not match "ourInfo". Returns null for an unknown or null name, and callers must check for
     * that. All names are distinct, so at most one constant matches.
     */
    public static ItemType fromName(String name) {
        for (ItemType itemType : ItemType.values()) {
            if (itemType.name.equals(name)) {
                return itemType;
            }
        }
        return null;
    }

    /**
     * For example, "contactUs" becomes "ico_menu_contactus" once onlyLetters has lowercased it.
     */
    public static String getDefaultFileName(String name) {
        return String.format("ico_menu_%s", onlyLetters(name));
    }

    /**
     * Looks up a drawable resource id for the formatted name.
     *
     * @param context
     * @param format
     * @param value
     * @return the resource id, or -1 if none was found
     */
    private int getResouceId(Context context, String format, String value) {
        // The format gets the normalized value, so "ico_%s" with "Sermon Notes" gives
        // "ico_sermon_notes".
        final String name = String.format(format, onlyLetters(value));
        try {
            int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            // getIdentifier returns 0 when nothing matches, and that is mapped to -1. Callers test
            // for > 0, which rejects both values.
            if (resId != 0) {
                return resId;
            }
        }
        catch (NullPointerException e) {
            // nothing  to do
        }
        return -1;
    }

    /**
     * Turns whitespace into underscores, drops every character that is not a letter or an
     * underscore, then lowercases. For example, "Bible Class 2" becomes "Bible_Class_2", then
     * "Bible_Class_", then "bible_class_". A null value throws NullPointerException.
     */
    public static String onlyLetters(String value) {
        return value.replaceAll("\\s", "_").replaceAll("[^a-zA-Z_]", "").toLowerCase();
    }

    public Class<? extends ItemSettings> getSettingsClass() {
        return settingsClass;
    }

    /**
     * Changes the settings class of the shared constant for the whole process, not for one menu
     * item.
     */
    public void setSettingsClass(Class<? extends ItemSettings> settingsClass) {
        this.settingsClass = settingsClass;
    }

    public Class<? extends BaseDataSource> getDataSource() {
        return dataSource;
    }

    /**
     * Tries drawables in this order and returns the first id above zero: ico_menu_ plus the
     * normalized name, ico_ plus the normalized name, ico_menu_ plus the normalized icon argument,
     * ico_menu_ plus this.icon as it stands, the normalized name again, then cs_ico_menu_ plus the
     * normalized name. If all of these fail, it returns the platform error icon. For SERMON_NOTES,
     * the fourth name tried is "ico_menu_notes". The icon argument must be non-null, because
     * onlyLetters(icon) runs outside any try block.
     */
    public int getIcon(Context context, String icon) {
        // Built from the enum's own name; the icon argument is not used until the third attempt.
        String filename = getDefaultFileName(name);

        int resId = 0;
        try {
            resId = context.getResources().getIdentifier(filename, "drawable", context.getPackageName());
            if (resId > 0) {
                // if there is an icon for the current default icon name, use it
                return resId;
            }
        }
        catch (NullPointerException e)
        {/*not found*/}

        // Returns -1 rather than 0 on a miss, and the > 0 test treats both the same.
        resId = getResouceId(context, "ico_%s", name);
        if (resId > 0) {
            return resId;
        }

        // fallback: the icon name passed in, prefixed with "ico_menu_"
        String lang_filename = String.format("ico_menu_%s", onlyLetters(icon));
        try {
            resId = context.getResources().getIdentifier(lang_filename, "drawable", context.getPackageName());
            if (resId > 0) {
                return resId;
            }
        } catch (NullPointerException e) {
            // nothing to do, the next fallbacks will be tried
        }
        // try the fallback icon name from the ItemType's default
        resId = context.getResources().getIdentifier(String.format("ico_menu_%s", this.icon), "drawable", context.getPackageName());
        if (resId > 0) {
            return resId;
        }

        // Gives the same string as the first attempt, and it is also used in the log message
        // below.
        String name05 = onlyLetters(name);

        // try the ItemType's name once more
        resId = context.getResources().getIdentifier(String.format("ico_menu_%s", name05), "drawable", context.getPackageName());
        if (resId > 0) {
            return resId;
        }

        // Runs before the cs_ attempt, so the error is logged even when that last lookup then
        // finds an icon.
        Log.e(TAG,
                String.format("failed to load '%s' (or fallback '%s'", name05, this.icon));

        // last fallback: an icon with the "cs_" prefix
        String cfFilename = String.format("cs_ico_menu_%s", onlyLetters(name));
        resId = context.getResources().getIdentifier(cfFilename, "drawable", context.getPackageName());
        if (resId > 0) {
            return resId;
        }

        // generic error icon
        return android.R.drawable.stat_notify_error;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns null until setTitle is called.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isAuthRequired() {
        return authRequired;
    }

    @Override
    public String toString() {
        // Prints the lookup name rather than the constant name, so SERMONS prints as
        // "ItemType[sermons]". Enum valueOf still needs the constant name, "SERMONS".
        return "ItemType[" + name +"]";
    }

    /**
     * Data source that provides no controller.
     */
    public static class NullDataSource extends BaseDataSource {

        /**
         * Registers the new instance with BaseDataSource under the given key as soon as it is
         * constructed.
         */
        public NullDataSource(String key) {
            super();
            BaseDataSource.register(key, this);
        }

        @Override
        public IDataSourceController createController(FeedObserver observer) {
            // Always returns null, so callers of createController must handle a missing controller
            // for items that use this data source.
            return null;
        }
    }
}
