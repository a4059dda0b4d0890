/*
 * Holds the menu's items and settings, which Gson reads from the "items" and "settings" keys, and
 * answers lookups over that list. Every item search goes through getItems. In the "jmmi" flavor
 * each search therefore also sees an added "home" item at the front and a "donate" item at the
 * end. Type lookups first match an item's own type and then fall back to items whose icon matches
 * the type's name. ALL is a static table from type id to ItemType, built once when the class
 * loads.
 */
package com.melvavik.core.models.configuration.settings.menu;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.utils.FlavorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Menu {

    /**
     * Filled by the static block from every ItemType value, keyed by its id; if two types shared
     * an id, the later one in values() order would replace the earlier.
     */
    public static final Map<Integer, ItemType> ALL = new HashMap<Integer, ItemType>();

    static {
        for (ItemType type : ItemType.values()) {
            ALL.put(type.getId(), type);
        }
    }

    @SerializedName("items")
    public ArrayList<Item> items;

    @SerializedName("settings")
    public MenuSettings menuSettings;

    public Menu(MenuSettings menuSettings, ArrayList<Item> items) {
        this.menuSettings = menuSettings;
        this.items = items;
    }

    /**
     * The first pass returns the first item whose own type equals itemType. Only when none does,
     * the second pass returns the first item whose icon matches. An empty list or no match in
     * either pass gives null.
     */
    public Item getItem(ItemType itemType) {
        List<Item> items = getItems();

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemType() == itemType) {
                return items.get(i);
            }
        }

        // fall back to items whose icon matches the type
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isTypeIcon(itemType.getName())) {
                return items.get(i);
            }
        }

        return null;
    }

    /**
     * Prefers an item that matches both the type and the section name, ignoring case. In the first
     * pass, the last type match with another title becomes the candidate. The icon pass can still
     * return a title match, but it sets the candidate only if the first pass found none. Example:
     * A(type X, "News") and B(icon X, "Live") with section "live": A becomes the candidate, then B
     * matches by title and is returned. The result is null only when nothing matches by type or
     * icon.
     */
    public Item getItem(ItemType itemType, String sectionName) {
        String itemName = sectionName.toLowerCase();

        // In the "cdm" flavor the section "Next Live Event" is looked up under the title "Live";
        // since the title checks ignore case, the capital letter does not matter.
        if (FlavorUtils.is("cdm") && sectionName.equalsIgnoreCase("Next Live Event")) {
            itemName = "Live";
        }

        List<Item> items = getItems();
        Item suitable = null;

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemType() == itemType) {
                if (items.get(i).getTitle().equalsIgnoreCase(itemName)) {
                    return items.get(i);
                } else {
                    suitable = items.get(i);
                }
            }
        }

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isTypeIcon(itemType.getName())) {
                // As in the first pass, this comparison ignores case.
                if (itemName.equalsIgnoreCase(items.get(i).getTitle())) {
                    return items.get(i);
                } else if (suitable == null){
                    suitable = items.get(i);
                }
            }
        }

        return suitable;
    }

    public Item getItemByID(int id) {
        List<Item> items = getItems();

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == id) {
                return items.get(i);
            }
        }

        return null;
    }

    /**
     * The loop has no break, so when several items share this type the last one's title wins; an
     * empty string comes back when none matches.
     */
    public String getItemTitle(ItemType itemType) {
        List<Item> items = getItems();
        String title = "";

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemType() == itemType) {
                title = items.get(i).getTitle();
            }
        }

        return title;
    }

    /**
     * Uses the same id search as getItemByID but returns the match's type, or null when no item
     * has that id.
     */
    public ItemType getItemTypeByID(int id) {
        List<Item> items = getItems();

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == id) {
                return items.get(i).getItemType();
            }
        }

        return null;
    }

    /**
     * Reads only the static table, not this menu's items; an unknown id gives null.
     */
    public ItemType getItemTypeByTypeId(int typeId) {
        return ALL.get(typeId);
    }

    /**
     * In the "jmmi" flavor this builds a new list on every call, so changes to the result do not
     * reach the stored items. Other flavors get the stored list itself.
     */
    public ArrayList<Item> getItems() {
        if (FlavorUtils.is("jmmi")) {
            ArrayList<Item> menuItems = new ArrayList<Item>(items);
            menuItems.add(0, new Item(99, 0, "home", "HOME", false, "home", null, null, null, null, null, null, null, null));
            menuItems.add(new Item(199, 5, "donate", "DONATE", false, "donate", null, null, null, null, null, null, null, null));
            return menuItems;
        }
        return items;
    }

    public MenuSettings getMenuSettings() {
        return menuSettings;
    }

    /**
     * Reads the stored field rather than getItems, so in the "jmmi" flavor a menu can report empty
     * while getItems still returns the two added items.
     */
    public boolean isEmpty() {
        return items == null || items.size() < 1;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }

    public void setMenuSettings(MenuSettings menuSettings) {
        this.menuSettings = menuSettings;
    }

    public class MenuSettings {

        @SerializedName("movable")
        public int movable;

        public void setMovable(int movable) {
            this.movable = movable;
        }

        /**
         * Any positive movable counts as true; zero and negative values give false.
         */
        public boolean getMovable() {
            return movable > 0;
        }

    }
}
