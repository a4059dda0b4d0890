package common.ui.view.helpers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewInflateHelper {
    private ViewInflateHelper() {
    }

    /**
     * Inflates a row layout with the inflater of the parent's context; the row is added to root
     * only when attachToRoot is true.
     */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }
}
