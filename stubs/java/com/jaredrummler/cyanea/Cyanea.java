// Stand-in for Cyanea (com.jaredrummler.cyanea, a theming engine not served by any registry here):
// keeps the colours the app sets, in SharedPreferences, and hands the accent back through
// CyaneaAppCompatActivity's resources (R.color.cyanea_accent_reference).
package com.jaredrummler.cyanea;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Resources;

public final class Cyanea {
    private static Cyanea instance;

    private final SharedPreferences prefs;

    /**
     * The resources argument is ignored and no default colours are read from it, whereas Cyanea
     * takes its defaults from the app's colour resources.
     */
    private Cyanea(Application app, Resources original) {
        this.prefs = app.getSharedPreferences("com.jaredrummler.cyanea", 0);
    }

    public static void init(Application app, Resources resources) {
        instance = new Cyanea(app, resources);
    }

    public static Cyanea getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Cyanea.init must be called first");
        }
        return instance;
    }

    /** A colour set through edit(), or null if none was ever applied. */
    public Integer getColor(String name) {
        return prefs.contains(name) ? prefs.getInt(name, 0) : null;
    }

    public Editor edit() {
        return new Editor(prefs.edit());
    }

    public static final class Editor {
        private final SharedPreferences.Editor editor;

        Editor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public Editor accent(int color) {
            editor.putInt("accent", color);
            return this;
        }

        public Editor accentLight(int color) {
            editor.putInt("accent_light", color);
            return this;
        }

        public Editor primary(int color) {
            editor.putInt("primary", color);
            return this;
        }

        public Editor primaryLight(int color) {
            editor.putInt("primary_light", color);
            return this;
        }

        public Editor background(int color) {
            editor.putInt("background", color);
            return this;
        }

        public Editor shouldTintNavBar(boolean tint) {
            editor.putBoolean("tint_nav_bar", tint);
            return this;
        }

        public Editor shouldTintStatusBar(boolean tint) {
            editor.putBoolean("tint_status_bar", tint);
            return this;
        }

        /**
         * Only writes the stored values; Cyanea's apply also returns a recreator for restarting
         * activities, and nothing like it is offered here.
         */
        public void apply() {
            editor.apply();
        }
    }
}
