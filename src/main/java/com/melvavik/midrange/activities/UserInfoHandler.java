/*
 * Handles the user-info result for the launcher activity. A valid user goes straight on when
 * logged in; otherwise the user is logged in and campuses load first. An invalid result repeats
 * the token check. On error, guests go on, and other users are logged in as guest before campuses
 * load; completion marks the session initialized.
 */
package com.melvavik.midrange.activities;

import com.melvavik.core.models.UserInfo;
import com.melvavik.demo.utils.AuthUtils;
import com.melvavik.future.core.BaseHandler;

import io.reactivex.annotations.NonNull;

public class UserInfoHandler extends BaseHandler<UserInfo> {
    private final LauncherActivityOld activity;

    public UserInfoHandler(LauncherActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.getApp().setSessionInitialized();
    }

    @Override
    public void onError(@NonNull Throwable error) {
        if (AuthUtils.isGuest()) {
            activity.runNextActivity();
        } else {
            AuthUtils.loginAsGuest();
            activity.initializeCampuses();
        }
    }

    @Override
    public void accept(@NonNull UserInfo userInfo) {
        if (userInfo != null && userInfo.isValid()) {
            if (AuthUtils.isLoggedIn()) {
                activity.runNextActivity();
            }  else {
                AuthUtils.login();
                activity.initializeCampuses();
            }
        } else {
            activity.checkToken();
        }
    }
}
