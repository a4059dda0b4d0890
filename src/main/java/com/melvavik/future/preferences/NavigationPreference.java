/*
 * Row that navigates somewhere when clicked, with one of four targets set by its constructors: an
 * activity class, a fragment class with arguments, an intent shown through a chooser, or a plain
 * runnable. onClick tries them in that order and acts on the first non-null one, so a fragment
 * target needs a subclass that overrides onShowNext. The inner ViewHolder adds a right-aligned
 * chevron to the widget area and reads style from the enclosing preference to choose how the icon
 * is tinted.
 */
package com.melvavik.future.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.utils.NotImplementedException;
import com.melvavik.kcm.R;

public class NavigationPreference extends BasePreference {

    /**
     * Icon tint mode: 0 keeps the base color filter, and any other value applies the
     * lines-and-font color state list.
     */
    public int style = 0;

    public Class<? extends Fragment> targetFragmentClass;
    public Class<? extends Activity> targetActivity;
    public Bundle targetArguments;
    public Intent targetIntent;
    public Runnable onClick;

    public NavigationPreference(Context context, int icon, int title, Intent intent) {
        super(context);
        setTitle(context.getString(title));
        // Values below 1 skip the icon, so 0 can be passed for no icon.
        if (icon >= 1) {
            setIcon(icon);
        }
        targetIntent = intent;
    }

    public NavigationPreference(Context context, int icon, int title, Class<? extends Fragment> targetClass, Bundle arguments) {
        super(context);
        setTitle(context.getString(title));
        // Unlike the other resource constructors, this one always loads the icon drawable.
        setIcon(context.getResources().getDrawable(icon));

        targetFragmentClass = targetClass;
        targetArguments = arguments;
    }

    public NavigationPreference(Context context, int icon, int title, Class<? extends Activity> targetClass) {
        super(context);
        setTitle(context.getString(title));
        if (icon >= 1) {
            setIcon(context.getResources().getDrawable(icon));
        }
        targetActivity = targetClass;
    }

    public NavigationPreference(Context context, Drawable icon, String title, Runnable onClick) {
        super(context);
        setTitle(title);
        setIcon(icon);
        this.onClick = onClick;
    }

    /**
     * Returns this so the call can be chained after a constructor.
     */
    public NavigationPreference setStyle(int style) {
        this.style = style;
        return this;
    }


    @Override
    public CustomPreferenceViewHolder makeViewHolder(LayoutInflater inflater, ViewGroup parent, ModuleTheme cfg) {
        return new ViewHolder(cfg, inflater.inflate(R.layout.custom_preference_widget_view, parent, false));
    }

    @Override
    public void onClick(View view) {
        // The activity target wins over the others, and it is started from the clicked view's
        // context.
        if (targetActivity != null) {
            Intent intent = new Intent(view.getContext(), targetActivity);
            view.getContext().startActivity(intent);
        }
        else if (this.targetFragmentClass != null) {
            onShowNext(targetFragmentClass, targetArguments);
        }
        else if (targetIntent != null) {
            // The chooser is started from the preference's context with a fixed title.
            getContext().startActivity(Intent.createChooser(targetIntent, "Send Email"));
        }
        else if (this.onClick != null) {
            this.onClick.run();
        }
    }

    /**
     * Throws unless a subclass overrides it, and overriding it is the only way a fragment target
     * gets shown.
     */
    public void onShowNext(Class<? extends Fragment> targetClass, Bundle arguments) {
        throw new NotImplementedException("must be overriden");
    }


    /**
     * Inner rather than static, so wrapIconColorFilter can read the enclosing preference's style.
     */
    public class ViewHolder extends CustomPreferenceViewHolder {
        public ViewHolder(ModuleTheme theme, View itemView) {
            super(theme, itemView);
            ImageView imageView = new ImageView(itemView.getContext());
            imageView.setImageResource(R.drawable.ico_shevron_right_small);
            imageView.setImageTintList(ThemeUtils.makeFocusableAndSelectableColorStateList(theme.getLinesColor(), theme.getFontColor()));
            // The chevron is square, tiny_icon_size wide and high, and the same size is used as
            // its right margin.
            final int width = itemView.getResources().getDimensionPixelSize(R.dimen.tiny_icon_size);
            mWidget.addView(imageView, new FrameLayout.LayoutParams(width, width, Gravity.CENTER_VERTICAL | Gravity.RIGHT));
            // Reads back the params passed to addView so the margin can be set on them.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            params.rightMargin = itemView.getResources().getDimensionPixelSize(R.dimen.tiny_icon_size);
        }

        @Override
        public void wrapIconColorFilter(ModuleTheme theme, ImageView icon) {
            if (NavigationPreference.this.style == 0) {
                super.wrapIconColorFilter(theme, icon);
            }
            else {
                icon.setImageTintList(ThemeUtils.makeFocusableAndSelectableColorStateList(theme.getLinesColor(), theme.getFontColor()));
            }
        }
    }
}
