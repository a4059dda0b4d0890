package com.melvavik.midrange.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.demo.AppTestCase;
import com.melvavik.demo.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The screens on a phone of 360 by 740 dp, drawn with native graphics, walked by touch
 * from the start: the up button slides the open section aside, a touch on a menu row opens the
 * next section, and each section's controls and texts have a size, lie on the screen (or in a
 * list that scrolls to them) and take the touches given at their middle.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PhoneScreensTest extends AppTestCase {

    @Test
    public void everySectionOpensByTouchFromTheStartWithItsControlsOnTheScreen() {
        List<String> faults = new ArrayList<>();
        List<Item> items = LauncherActivityOldTest.menu(LauncherActivityOldTest.launch()).mMenuAdapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            LauncherActivityOld a = LauncherActivityOldTest.launch();
            Item item = items.get(i);
            // the welcome banner lies over the bar till a touch closes it
            View banner = a.findViewById(R.id.closeBanner);
            if (banner != null) touch(a, banner, "the banner's close button", faults);
            if (i == 0) check(a, "start", faults);
            // the up button of the open section's bar slides it aside and shows the menu beside it
            touch(a, up(a), "the up button", faults);
            Fragment before = LauncherActivityOldTest.content(a);
            // items that call, browse or share leave the section as it was
            if (touch(a, row(a, item.getTitle()), "the menu row " + item.getTitle(), faults)) {
                // let the section's answers from the backend arrive
                long until = System.currentTimeMillis() + 1000;
                waitUntil("the answers", () -> System.currentTimeMillis() > until);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                if (LauncherActivityOldTest.content(a) != before) check(a, item.getTitle(), faults);
            }
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** The navigation bar's up button of the open section. */
    private static View up(LauncherActivityOld a) {
        Toolbar bar = a.mSupportToolbar;
        for (int i = 0; bar != null && i < bar.getChildCount(); i++) {
            View v = bar.getChildAt(i);
            if (v instanceof ImageButton && ((ImageButton) v).getDrawable() == bar.getNavigationIcon()) return v;
        }
        return null;
    }

    /** The menu row showing this title, scrolled into sight as a finger would. */
    private static View row(LauncherActivityOld a, String title) {
        RecyclerView list = LauncherActivityOldTest.menu(a).mMenu;
        List<Item> items = LauncherActivityOldTest.menu(a).mMenuAdapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (title.equals(items.get(i).getTitle())) list.scrollToPosition(i);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            if (title.equals(((TextView) r.findViewById(R.id.item_text)).getText().toString())) {
                r.requestRectangleOnScreen(new Rect(0, 0, r.getWidth(), r.getHeight()), true);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return r;
            }
        }
        return null;
    }

    /** Touches the middle of v as a finger does; false (a fault) when the touch doesn't reach it. */
    private static boolean touch(LauncherActivityOld a, View v, String what, List<String> faults) {
        if (v == null || !v.isShown()) {
            faults.add(what + " is not shown");
            return false;
        }
        int[] at = middle(v);
        View reached = reached(a.getWindow().getDecorView(), at[0], at[1], true);
        if (!within(reached, v)) {
            faults.add(what + " is covered by " + name(reached));
            return false;
        }
        // the slide and fade animations run their course
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return true;
    }

    private static int[] middle(View v) {
        int[] l = new int[2];
        v.getLocationInWindow(l);
        return new int[] {l[0] + (int) (v.getWidth() * v.getScaleX() / 2), l[1] + (int) (v.getHeight() * v.getScaleY() / 2)};
    }

    /**
     * Gives root a finger down at (x, y) and returns the view that took it; with up, lifts the finger
     * (a tap), else cancels it.
     */
    private static View reached(View root, int x, int y, boolean up) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(down);
        View v = root;
        for (Object target; v instanceof ViewGroup && (target = ReflectionHelpers.getField(v, "mFirstTouchTarget")) != null; ) {
            v = ReflectionHelpers.getField(target, "child");
        }
        MotionEvent end = MotionEvent.obtain(now, now + 50, up ? MotionEvent.ACTION_UP : MotionEvent.ACTION_CANCEL, x, y, 0);
        root.dispatchTouchEvent(end);
        return v;
    }

    /** Notes each shown control or text of the screen that is 0 px, off the screen or out of reach. */
    private static void check(LauncherActivityOld a, String screen, List<String> faults) {
        check(a.getWindow().getDecorView(), a.findViewById(R.id.content_fragment), screen, faults);
    }

    private static void check(View root, View v, String screen, List<String> faults) {
        // a panel that code keeps moved aside (the search and filter panels) shows when code slides it in
        if (!v.isShown() || v.getAlpha() == 0 || v.getTranslationX() != 0 || v.getTranslationY() != 0) return;
        boolean text = v instanceof TextView && ((TextView) v).getText().length() > 0;
        if (v.isClickable() || text) {
            int[] l = new int[2];
            v.getLocationInWindow(l);
            String where = screen + ": " + name(v) + (text ? " \"" + ((TextView) v).getText() + "\"" : "");
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                faults.add(where + " is 0 px");
            } else if (l[0] < 0 || l[1] < 0 || l[0] + v.getWidth() > root.getWidth() || l[1] + v.getHeight() > root.getHeight()) {
                if (!scrolls(v)) faults.add(where + " is off the screen");
            } else if (v.isClickable()) {
                int[] at = middle(v);
                View reached = reached(root, at[0], at[1], false);
                if (!within(reached, v)) faults.add(where + " is covered by " + name(reached));
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) check(root, ((ViewGroup) v).getChildAt(i), screen, faults);
        }
    }

    /** Whether a list or scroll view holds v, which it scrolls into sight. */
    private static boolean scrolls(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof RecyclerView || p instanceof AbsListView || p instanceof ScrollView
                    || p instanceof NestedScrollView || p instanceof ViewPager) return true;
        }
        return false;
    }

    private static boolean within(View v, View ancestor) {
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) if (p == ancestor) return true;
        return false;
    }

    private static String name(View v) {
        if (v == null) return "nothing";
        String id = v.getId() == View.NO_ID ? "" : "#" + v.getResources().getResourceEntryName(v.getId());
        return v.getClass().getSimpleName() + id;
    }
}
