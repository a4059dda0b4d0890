package com.melvavik.demo.modules;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melvavik.demo.R;
import com.melvavik.midrange.activities.LauncherActivityOld;
import com.melvavik.midrange.activities.LauncherActivityOldTest;
import com.melvavik.midrange.widgets.ActionButton;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the section tests: open a menu item as the user does, read the texts shown. */
public final class Screens {
    private Screens() {}

    /** Launches the app and taps the menu item with this title. */
    public static LauncherActivityOld open(String menuTitle) {
        LauncherActivityOld a = LauncherActivityOldTest.launch();
        LauncherActivityOldTest.tap(a, menuTitle);
        return a;
    }

    /** The fragment shown in the section container. */
    public static Fragment section(LauncherActivityOld a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
    }

    /** The first fragment of this class under root (root included), or null. */
    public static <T extends Fragment> T find(Fragment root, Class<T> cls) {
        if (cls.isInstance(root)) return cls.cast(root);
        if (!root.isAdded()) return null;
        for (Fragment child : root.getChildFragmentManager().getFragments()) {
            T found = find(child, cls);
            if (found != null) return found;
        }
        return null;
    }

    /** The texts of the shown TextViews under v, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    /** Clicks the nearest clickable view holding the shown text, as a tap on it would. */
    public static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view shows " + text + " in " + texts(root));
        while (!v.isClickable()) v = (View) v.getParent();
        // an ActionButton takes its taps on its inner action1 view
        if (v instanceof ActionButton) v = v.findViewById(R.id.action1);
        tap(v);
    }

    /** Clicks v and runs what the click posted (ButterKnife takes the next click only after that). */
    public static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
