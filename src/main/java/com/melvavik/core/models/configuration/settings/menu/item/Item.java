/*
 * Models one menu entry, filled by Gson through the SerializedName keys or by the constructors,
 * and turns its raw data into an ItemType, a registered data source, typed settings and an icon.
 * The type comes from ItemType.fromName on the name, resolved lazily by getItemType or always
 * replaced by initSettings. initSettings must run before itemSettings is usable: it registers a
 * data source once per id and parses the settings map, falling back to jsonFixer. getDefaultIcon
 * picks a drawable from the id, the flavor, typeIcon and itemType, in that order.
 */
package com.melvavik.core.models.configuration.settings.menu.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.melvavik.core.app.BaseMidrangeApp;
import com.melvavik.core.datasource.BaseDataSource;
import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.utils.FlavorUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;

public class Item {
  public static final String TAG = "ITEM";
  @SerializedName("id") public int id;
  @SerializedName("position") public int position;
  @SerializedName("name") public String name;
  @SerializedName("title") public String title;
  @SerializedName("movable") public boolean movable;
  @SerializedName("typeIcon") public String typeIcon;

  @SerializedName("uri") public String uri;
  /**
   * Holds the icon, link, open method and push data. getIcon, getLink and getOpen tolerate a null
   * value here, as do setLink and setOpen by creating one; the other TypeOptions accessors
   * dereference it directly.
   */
  @SerializedName("typeOptions") public TypeOptions typeOptions = new TypeOptions();
  /**
   * Raw settings map that initSettings converts into itemSettings; when it is null, no settings
   * parsing happens.
   */
  @SerializedName("settings") public Map<String, Object> settings;
  @SerializedName("personalize") public String personalize;
  @SerializedName("theme") public ModuleTheme theme;
  @SerializedName("button") public ButtonStyle buttonStyle;
  @SerializedName("guest_disabled") public boolean guestDisabled;
  /**
   * Has no JSON key; it is set only by initSettings, jsonFixer or setItemSettings.
   */
  public ItemSettings itemSettings;
  public boolean attention = false;
  /**
   * Null until a constructor, getItemType, initSettings or setItemType resolves it; getDefaultIcon
   * and getTitle read this field without resolving it.
   */
  public ItemType itemType;

  /**
   * Always builds a fresh TypeOptions and spreads the icon, link and push arguments into it;
   * itemType is left null for later resolution.
   */
  public Item(int id, int position, String name, String title, boolean movable, String icon,
              String iconTap, String iconHash, String pushType, Map<String, Object> settings, String link,
              String linkOpenMethod, String personalize, String callUrl) {
    this.id = id;
    this.position = position;
    this.name = name;
    this.title = title;
    this.movable = movable;
    this.typeOptions = new TypeOptions();
    typeOptions.icon = icon;
    typeOptions.iconTap = iconTap;
    typeOptions.iconHash = iconHash;
    typeOptions.pushType = pushType;
    this.settings = settings;
    typeOptions.link = link;
    typeOptions.open = linkOpenMethod;
    this.personalize = personalize;
    this.uri = callUrl;
  }

  // settingsJson is ignored; settings are passed on as null
  public Item(Retrofit retrofit, int id, int position, String name, String title, boolean movable,
              String icon, String iconTap, String iconHash, String pushType, String settingsJson,
              String link, String linkOpenMethod, String personalize, String callUrl) {
    this(id, position, name, title, movable, icon, iconTap, iconHash, pushType, null, link,
        linkOpenMethod, personalize, callUrl);
  }

  /**
   * Resolves itemType from the name as given, without the hyphenated-name correction that
   * getItemType and initSettings apply.
   */
  public Item(int id, String name, String title) {
    this.id = id;
    this.name = name;
    this.title = title;
    this.itemType = ItemType.fromName(name);
  }

  /**
   * Negates the type id, so a type with id 5 yields item id -5; title stays null, so getTitle
   * falls back to the type's own title.
   */
  public Item(ItemType itemType) {
    this.id = itemType.getId() * -1;
    this.name = itemType.getName();
    this.itemType = itemType;
  }

  public boolean getAttention() {
    return attention;
  }

  public ButtonStyle getButtonStyle() {
    return buttonStyle;
  }

  /**
   * Example: id 12 looks up a drawable named ico_menu_12; getIdentifier returns 0 when none
   * exists, so the search falls through to the type-based rules.
   */
  public int getDefaultIcon(Context context) {
    String resource = String.format("ico_menu_%d", this.id);
    try {
      int identifier = context.getResources()
          .getIdentifier(resource, "drawable", context.getPackageName());
      if (identifier > 0) {
        return identifier;
      }
    } catch (NullPointerException ignored) {
    }
    // Uses the field directly, so an item whose type was never resolved gets the platform error
    // icon rather than a lazy lookup.
    if (itemType == null) {
      Log.e(TAG, "wrong item type");
      return android.R.drawable.stat_notify_error;
    }
    // In the edge flavor, the titles Give and Sermons Notes force their own types' icons
    // regardless of typeIcon.
    if ("edge".equals(FlavorUtils.FLAVOR)) {
      if ("Give".equals(title)) {
        return ItemType.GIVE.getIcon(context, title);
      }
      if ("Sermons Notes".equals(title)) {
        return ItemType.SERMON_NOTES.getIcon(context, title);
      }
    }
    // A non-empty typeIcon is spelling-corrected and mapped to a type; if that name is unknown,
    // the item's own type supplies the icon instead.
    if (!TextUtils.isEmpty(typeIcon)) {
      ItemType iconType = ItemType.fromName(fixMisspellingSettings(typeIcon));
      if (itemType != null) {
        if (iconType != null) {
          return iconType.getIcon(context, title);
        } else {
          return itemType.getIcon(context, title);
        }
      } else {
        return android.R.drawable.stat_notify_error;
      }
    } else {
      return itemType.getIcon(context, title);
    }
  }

  /**
   * Maps three hyphenated raw names to their ItemType names; any other value, including null, is
   * returned unchanged.
   */
  private String fixMisspellingSettings(String rawname) {
    if ("about-us".equals(rawname)) {
      return ItemType.ABOUT_US.getName();
    }
    if ("reading-plan".equals(rawname)) {
      return ItemType.READING_PLAN.getName();
    }

    if ("contact-us".equals(rawname)) {
      return ItemType.CONTACT_US.getName();
    }
    return rawname;
  }

  public String getIcon() {
    return typeOptions != null ? typeOptions.icon : null;
  }

  public String getIconHash() {
    return typeOptions.iconHash;
  }

  public String getIconTap() {
    return typeOptions.iconTap;
  }

  public int getId() {
    return id;
  }

  public ItemSettings getItemSetting() {
    return itemSettings;
  }

  /**
   * Resolves lazily once; with an empty or null name, it stays null and null is returned on every
   * call.
   */
  public ItemType getItemType() {
    if (itemType == null) {
      if (!TextUtils.isEmpty(name)) {
        Log.e(TAG, "not initialized itemType");
        itemType = ItemType.fromName(fixMisspellingSettings(name));
      }
    }
    return itemType;
  }

  public String getLink() {
    return typeOptions == null ? null : typeOptions.link;
  }

  public String getName() {
    return name;
  }

  public String getOpen() {
    return typeOptions == null ? null : typeOptions.open;
  }

  public String getPersonalize() {
    return personalize;
  }

  public int getPosition() {
    return position;
  }

  public String getPushType() {
    return typeOptions.pushType;
  }

  public ModuleTheme getTheme() {
    return theme;
  }

  /**
   * An empty title with a known type falls back to the type's title; otherwise the stored title,
   * possibly null, is returned.
   */
  public String getTitle() {
    if (TextUtils.isEmpty(title) && itemType != null) {
      return itemType.getTitle();
    } else {
      return title;
    }
  }

  public TypeOptions getTypeOptions() {
    return typeOptions;
  }

  public String getUri() {
    return uri;
  }

  public void initSettings(Context context, Retrofit retrofit) {
    // Overwrites any itemType set earlier. The name is passed through fixMisspellingSettings
    // here.
    itemType = ItemType.fromName(fixMisspellingSettings(name));
    // An unknown type returns before any data source or settings work, leaving itemSettings as it
    // was.
    if (itemType == null) {
      Log.e(TAG, "oops! unknown settings!");
      return;
    }
    Gson gson = BaseMidrangeApp.getInstance().getGson();
    // The id key guards against a second registration, so repeated calls reuse the first data
    // source. It is registered under both the id string and the type name before initialize runs.
    if (!BaseDataSource.contains(String.valueOf(id))
        && itemType.getDataSource() != null) {
      try {
        // Created reflectively; either reflective failure is only logged, leaving no source
        // registered.
        BaseDataSource cDataSource = (BaseDataSource) itemType.getDataSource().newInstance();
        BaseDataSource.register(String.valueOf(id), cDataSource);
        BaseDataSource.register(itemType.getName(), cDataSource);
        cDataSource.initialize(context, this, retrofit);
        Log.e(TAG, "intialize datasource for:" + itemType);
      } catch (InstantiationException e) {
        Log.e(TAG, "[InstantiationException] could not initalize datasource for:" + itemType);
      } catch (IllegalAccessException e) {
        Log.e(TAG, "[InstantiationException] could not initalize datasource for:" + itemType);
      }
    }

    if (settings != null) {
      // The map is copied into a JSONObject and reserialized so Gson can bind it to the type's
      // settings class.
      JSONObject jsonObject = new JSONObject(settings);
      if (itemType.getSettingsClass() == null) {
        Log.d(TAG, "unknown settings class");
      }
      try {
        itemSettings = gson.fromJson(jsonObject.toString(), itemType.getSettingsClass());
      } catch (Exception e) {
        // Any parse failure, including a null settings class, hands the JSON to jsonFixer for a
        // second attempt.
        jsonFixer(jsonObject);
        Log.e(TAG, "could not initialize settings for:" + itemType + "json:" + jsonObject.toString());
      }
    }
  }

  /**
   * Only the exact string 1 counts as animated; the default 0 and any other value give false.
   */
  public boolean isAnimated() {
    return "1".equals(animated);
  }

  public String animated = "0";

  /**
   * Guests are allowed only when the parsed settings are GiveSettings; unparsed settings mean not
   * allowed.
   */
  public boolean isGuestAllowed() {
    if (itemSettings instanceof GiveSettings) {
      return true;
    }
    return false;
  }

  public boolean isMovable() {
    return movable;
  }

  /**
   * In the kcm and cdm flavors, the only match is give against an item titled Give; elsewhere
   * typeIcon must equal the argument, both null also matching.
   */
  public boolean isTypeIcon(String iconTypeName) {
    if ("kcm".equals(FlavorUtils.FLAVOR) || FlavorUtils.is("cdm")) {
      if ("give".equals(iconTypeName) && "Give".equals(title)) {
        return true;
      }
      return false;
    }
    if ("edge".equals(FlavorUtils.FLAVOR)) {
    }
    return TextUtils.equals(iconTypeName, typeIcon);
  }

  /**
   * With a tabs array, it reparses the whole object and then rebuilds the tab list by hand. The
   * account type then replaces the result with AccountSettings.parseJson, which takes precedence.
   * Any exception, such as a failed cast to ItemSettingsWithTabs, is only printed.
   */
  public void jsonFixer(JSONObject jsonObject) {
    try {
      if (jsonObject.has("tabs")) {
        JSONArray tabs = jsonObject.getJSONArray("tabs");
        itemSettings = BaseMidrangeApp.getInstance()
            .getGson()
            .fromJson(jsonObject.toString(), itemType.getSettingsClass());
        ((ItemSettingsWithTabs) itemSettings).manualParse(tabs);
      }
      if (itemType.getName().equals(ItemType.ACCOUNT.getName())) {
        itemSettings = AccountSettings.parseJson(jsonObject);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setAttention(boolean attention) {
    this.attention = attention;
  }

  public void setIcon(String icon) {
    typeOptions.icon = icon;
  }

  public void setIconHash(String iconHash) {
    typeOptions.iconHash = iconHash;
  }

  public void setIconTap(String iconTap) {
    typeOptions.iconTap = iconTap;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setItemSettings(ItemSettings itemSettings) {
    this.itemSettings = itemSettings;
  }

  public void setItemType(ItemType itemType) {
    this.itemType = itemType;
  }

  public void setLink(String link) {
    if (typeOptions == null) {
      typeOptions = new TypeOptions();
    }
    this.typeOptions.link = link;
  }

  public void setMovable(boolean movable) {
    this.movable = movable;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setOpen(String open) {
    if (typeOptions == null) {
      typeOptions = new TypeOptions();
    }
    this.typeOptions.open = open;
  }

  public void setPersonalize(String personalize) {
    this.personalize = personalize;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public void setPushType(String pushType) {
    this.typeOptions.pushType = pushType;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setTypeIcon(String typeIcon) {
    this.typeIcon = typeIcon;
  }

  public void setUri(String uri) {
    this.uri = uri;
  }

  /**
   * Non-static inner class whose JSON keys differ from the field names, for example iconUrl maps
   * to icon and linkOpenMethod maps to open.
   */
  public class TypeOptions {

    @SerializedName("iconUrl") public String icon;
    @SerializedName("iconHash") public String iconHash;
    @SerializedName("iconTapUrl") public String iconTap;
    @SerializedName("push_type") public String pushType;
    @SerializedName("linkOpenMethod") public String open;
    @SerializedName("contentCategoryId") public int contentCategoryId = 0;
    @SerializedName("link") public String link;
  }
}
