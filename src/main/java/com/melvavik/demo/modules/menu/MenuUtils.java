/*
 * Maps configuration values to fragments: section item-type names become content fragments, and
 * the main menu type setting becomes one of several menu layouts. Both factories build a new
 * fragment on every call and keep no reference to it. getMenuFragment also records the converted
 * menu type in the shared static field type, so that field matches the setting only after the
 * first call.
 */
package com.melvavik.demo.modules.menu;

import androidx.fragment.app.Fragment;

import com.melvavik.core.app.SettingsManger;
import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.demo.modules.aboutus.AboutUsFragment;
import com.melvavik.demo.modules.bible.BibleFragment;
import com.melvavik.demo.modules.blogs.BlogListFragment;
import com.melvavik.demo.modules.contactus.ContactUsFragment;
import com.melvavik.demo.modules.devotionals.DevotionalsFragment;
import com.melvavik.demo.modules.event.EventsListRealmFragment;
import com.melvavik.demo.modules.give.GiveFragment;
import com.melvavik.demo.modules.link.LinkFragment;
import com.melvavik.demo.modules.live.LiveFragment;
import com.melvavik.demo.modules.media.MediaFragment;
import com.melvavik.demo.modules.menu.base.BaseMenuFragment;
import com.melvavik.demo.modules.menu.cdm.CdmMenuFragment;
import com.melvavik.demo.modules.menu.circle_greed_menu.CircleGridMenuFragment;
import com.melvavik.demo.modules.menu.circle_greed_menu.VerticalCircleGridMenuFragment;
import com.melvavik.demo.modules.menu.folding_square_menu.FoldingSquareMenuFragment;
import com.melvavik.demo.modules.menu.hexmenu.HexMenuFragment;
import com.melvavik.demo.modules.menu.win_menu.WinMenuFragment;
import com.melvavik.demo.modules.ministries.MinistriesFragment;
import com.melvavik.demo.modules.partner.PartnerWithUsFragment;
import com.melvavik.demo.modules.readingplan.ReadingPlanFragment;
import com.melvavik.demo.share.ShareOurAppFragment;
import com.melvavik.future.news.NewsListRealmFragment;
import com.melvavik.future.newsfeed.NewsfeedFragment;
import com.melvavik.future.preferences.FakePreferencesFragment;
import com.melvavik.future.sermons.SermonsMainFragment;

public class MenuUtils {
    public final static String TAG = "MenuUtils";

    /**
     * Compares the given name with each known ItemType name in turn and returns a new fragment for
     * the first match. Matching uses String.equals, so it is exact and case-sensitive, and a null
     * or unrecognised itemType matches no branch. For example, passing ItemType.GIVE.getName()
     * returns a new GiveFragment.
     */
    public static Fragment findSectionFragment(String itemType) {
        if (ItemType.LINK.getName().equals(itemType)) {
            return new LinkFragment();
        } else if (ItemType.LIVE.getName().equals(itemType)) {
            return new LiveFragment();
        } else if (ItemType.EVENTS.getName().equals(itemType)) {
            return new EventsListRealmFragment();
        } else if (ItemType.NEWS.getName().equals(itemType)) {
            return new NewsListRealmFragment();
        } else if (ItemType.GIVE.getName().equals(itemType)) {
            return new GiveFragment();
        } else if (ItemType.SERMONS.getName().equals(itemType)) {
            return new SermonsMainFragment();
        } else if (ItemType.BIBLE.getName().equals(itemType)) {
            return new BibleFragment();
        } else if (ItemType.OUR_INFO.getName().equals(itemType)) {
            return new AboutUsFragment();
        } else if (ItemType.MINISTRIES.getName().equals(itemType)) {
            return new MinistriesFragment();
        } else if (ItemType.MEDIA.getName().equals(itemType)) {
            return new MediaFragment();
        } else if (ItemType.ACCOUNT.getName().equals(itemType)) {
            return new FakePreferencesFragment();
        } else if (ItemType.STEPOUTS.getName().equals(itemType)) {
            // STEPOUTS, OUTREACHES, TESTIMONIES and TICKETS have no fragment here and return null,
            // so callers must expect null even for recognised types.
            return null;
        } else if (ItemType.OUTREACHES.getName().equals(itemType)) {
            return null;
        } else if (ItemType.TESTIMONIES.getName().equals(itemType)) {
            return null;
        } else if (ItemType.TICKETS.getName().equals(itemType)) {
            return null;
        } else if (ItemType.NEWSFEED.getName().equals(itemType)) {
            return new NewsfeedFragment();
        } else if (ItemType.DEVOTIONALS.getName().equals(itemType)) {
            return new DevotionalsFragment();
        } else if (ItemType.READING_PLAN.getName().equals(itemType)) {
            return new ReadingPlanFragment();
        } else if (ItemType.PARTNER.getName().equals(itemType)) {
            return new PartnerWithUsFragment();
        } else if (ItemType.BLOGS.getName().equals(itemType)) {
            return new BlogListFragment();
        } else if (ItemType.CONTACT_US.getName().equals(itemType)) {
            return new ContactUsFragment();
        } else if (ItemType.SHARE.getName().equals(itemType)) {
            return new ShareOurAppFragment();
        } else{
            return null;
        }
    }

    /**
     * Menu layout codes compared against the mainMenuType setting in getMenuFragment; the
     * recognised values run from 0 to 6.
     */
    public static final int MENU_TYPE_CDM = 0;
    public static final int MENU_TYPE_HEXAGON = 1;
    public static final int MENU_TYPE_NEWSFEED = 2;
    public static final int MENU_TYPE_WINDOWS = 3;
    public static final int MENU_TYPE_CIRCLES = 4;
    public static final int MENU_TYPE_FOLDING_SQUARE = 5;
    public static final int MENU_TYPE_CIRCLES_VERTICAL = 6;
    /**
     * Last menu type read by getMenuFragment; it is static and mutable, so all callers share it
     * and each call overwrites it.
     */
    public static int type;

    public static BaseMenuFragment getMenuFragment() {
        BaseMenuFragment baseMenuFragment;
        // The setting goes through Integer.valueOf and is stored in type before the switch, so
        // type is updated even when the default branch is taken.
        type = Integer.valueOf(SettingsManger.getInstance().getGeneralSettings().getSettings().getMainMenuType());
        switch (type) {
            case MENU_TYPE_CDM:
                baseMenuFragment = new CdmMenuFragment();
                break;

            case MENU_TYPE_HEXAGON:
                baseMenuFragment = new HexMenuFragment();
                break;

            case MENU_TYPE_NEWSFEED:
                baseMenuFragment = new SlideMenuFragment();
                break;

            case MENU_TYPE_WINDOWS:
                baseMenuFragment = new WinMenuFragment();
                break;

            case MENU_TYPE_CIRCLES:
                baseMenuFragment = new CircleGridMenuFragment();
                break;

            case MENU_TYPE_FOLDING_SQUARE:
                baseMenuFragment = new FoldingSquareMenuFragment();
                break;

            case MENU_TYPE_CIRCLES_VERTICAL:
                baseMenuFragment = new VerticalCircleGridMenuFragment();
                break;

            // Codes outside 0 to 6 fall back to the circle grid, the same layout as
            // MENU_TYPE_CIRCLES: a setting of 4 and a setting of 9 both give
            // CircleGridMenuFragment.
            default:
                baseMenuFragment = new CircleGridMenuFragment();
                break;

        }
        return baseMenuFragment;
    }
}
