/*
 * Collapsible profile entry that stores back and take-photo callbacks and picks its title from
 * login state: the username when logged in, otherwise the login string together with the medium
 * avatar icon.
 */
package com.melvavik.future.preferences;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.demo.utils.AuthUtils;
import com.melvavik.kcm.R;

public class LoginRegisterPreference extends BaseCollapsedPreference {

    public Runnable mOnBackRunnable;
    public Runnable mTakePhoto;

    public LoginRegisterPreference(Context context, Runnable onClickBackRunnable, Runnable takePhoto) {
        super(context);
        mOnBackRunnable = onClickBackRunnable;
        mTakePhoto = takePhoto;
        // Only the logged-out branch sets an icon.
        if (AuthUtils.isLoggedIn()) {
            setTitle(AuthUtils.getUsername());
        }
        else {
            setTitle(context.getString(R.string.login));
            setIcon(R.drawable.pict_avatar_medium);
        }
    }

    @Override
    public CustomPreferenceViewHolder makeViewHolder(LayoutInflater inflater, ViewGroup parent, ModuleTheme cfg) {
        inflater.inflate(R.layout.preference_profile_view, parent, false);
        return null;
    }

}
