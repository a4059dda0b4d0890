package com.melvavik.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvavik.midrange.activities.LauncherActivityOld;
import com.melvavik.midrange.activities.LauncherActivityOldTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's run command (not a test; surefire leaves it out unless named):
 * mvn -B -ntp test -Dtest=RunApp -Dmenu="Events" -Dsurefire.failIfNoSpecifiedTests=false
 * Starts the backend stand-in (AppTestCase), boots MidrangeApp, launches the launcher, taps the
 * menu item titled -Dmenu (if given), prints the texts on screen and writes target/screenshot.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp extends AppTestCase {

    @Test
    public void run() throws Exception {
        LauncherActivityOld a = LauncherActivityOldTest.launch();
        String item = System.getProperty("menu", "");
        if (!item.isEmpty()) LauncherActivityOldTest.tap(a, item);
        // let the opened screen's answers from the backend arrive
        long until = System.currentTimeMillis() + 3000;
        waitUntil("the screen", () -> System.currentTimeMillis() > until);

        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : a.getWindow().getDecorView();
        // an open section covers the menu: print only its texts then
        ViewGroup content = a.findViewById(R.id.content_fragment);
        print(root == a.getWindow().getDecorView() && content.getChildCount() > 0 ? content : root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // the host's window draws no frames of its own, so its drawing time stands still and the
        // screen's start-up animations (the lists' fade-in) never advance: draw frames as a phone
        // does, each at the clock's time, until two in a row run no animation
        Object window = ReflectionHelpers.getField(root, "mAttachInfo");
        long end = SystemClock.uptimeMillis() + 10_000;
        for (int still = 0; still < 2 && SystemClock.uptimeMillis() < end; still = animating(root) ? 0 : still + 1) {
            ReflectionHelpers.setField(window, "mDrawingTime", SystemClock.uptimeMillis());
            bitmap.eraseColor(0);
            root.draw(new Canvas(bitmap));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        File png = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static boolean animating(View v) {
        if (v.getAnimation() != null && !v.getAnimation().hasEnded()) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (animating(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    private static void print(View v) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
