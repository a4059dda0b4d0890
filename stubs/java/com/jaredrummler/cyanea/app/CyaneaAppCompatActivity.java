// Stand-in for Cyanea (com.jaredrummler.cyanea, a theming engine not served by any registry here):
// an AppCompatActivity whose resources answer R.color.cyanea_accent_reference with the accent
// colour applied through Cyanea.edit().
package com.jaredrummler.cyanea.app;

import android.content.res.ColorStateList;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;

import com.jaredrummler.cyanea.Cyanea;

public class CyaneaAppCompatActivity extends AppCompatActivity {
    private ThemedResources resources;

    @Override
    public Resources getResources() {
        Resources base = super.getResources();
        if (resources == null || resources.base != base) {
            resources = new ThemedResources(base, base.getIdentifier("cyanea_accent_reference", "color", getPackageName()));
        }
        return resources;
    }

    private static final class ThemedResources extends Resources {
        final Resources base;
        final int accentId;

        @SuppressWarnings("deprecation")
        ThemedResources(Resources base, int accentId) {
            super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
            this.base = base;
            this.accentId = accentId;
            // The 3-argument constructor takes the system class loader; framework drawables
            // must load through the same loader as the base resources.
            try {
                java.lang.reflect.Field loader = Resources.class.getDeclaredField("mClassLoader");
                loader.setAccessible(true);
                loader.set(this, Resources.class.getClassLoader());
            } catch (ReflectiveOperationException ignored) {
            }
        }

        private Integer themed(int id) {
            return id != 0 && id == accentId ? Cyanea.getInstance().getColor("accent") : null;
        }

        @Override
        public int getColor(int id, Theme theme) {
            Integer c = themed(id);
            return c != null ? c : super.getColor(id, theme);
        }

        @Override
        public ColorStateList getColorStateList(int id, Theme theme) {
            Integer c = themed(id);
            return c != null ? ColorStateList.valueOf(c) : super.getColorStateList(id, theme);
        }
    }
}
