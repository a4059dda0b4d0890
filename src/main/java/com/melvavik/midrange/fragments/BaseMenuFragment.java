/*
 * Abstract base for menu screens that inflates the layout a subclass names and can lay a welcome
 * banner over the activity's content. The banner comes from the app's general settings and is
 * shown only when its id is higher than the id stored under the "BANNER_ID" preference. Clicking
 * the banner or closing it stores its id, so the same banner does not return. A click also opens a
 * video activity for the banner's URL. Unlike the other fragments here, this one extends the
 * framework `android.app.Fragment`.
 */
package com.melvavik.midrange.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.melvavik.core.models.configuration.settings.WelcomeBanner;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.player.VideoActivity;
import com.melvavik.demo.widgets.WelcomeBannerView;

public abstract class BaseMenuFragment extends Fragment {

    public abstract int getLayoutResourceId();

    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot returns the inflated view without adding it to the
        // container, because the fragment system adds it later.
        return inflater.inflate(getLayoutResourceId(), container, false);
    }

    public void initializeBanner () {
        // Settings may hold no banner, and a null banner skips the whole block.
        final WelcomeBanner banner = MidrangeApp.from(getActivity()).generalSettings().getWelcomeBanner();
        if (banner != null && !isBannerShown(banner.getId())) {
            final WelcomeBannerView view = new WelcomeBannerView(getActivity());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            // These are raw pixel values, since setMargins takes pixels, so the gap does not scale
            // with screen density.
            int offset = 12;
            int offsetTop = 8;
            params.setMargins(offset, offsetTop, offset, offsetTop);
            view.setLayoutParams(params);
            view.configure(banner.getTitle(), banner.getUrl(), new WelcomeBannerView.BannerActionListener() {
                @Override
                public void onClicked() {
                    showBanner(banner);
                }

                @Override
                public void onClosed() {
                    // Recording the id on close is what stops the banner from being offered again.
                    saveBannerShown(banner.getId());
                }
            }, (ViewGroup) getActivity().findViewById(android.R.id.content)
            );
        }
    }

    public boolean isBannerShown (int id) {
        // The stored id defaults to 0, and >= treats every id up to the highest recorded one as
        // shown. For example, with 5 saved, id 3 counts as shown and id 6 does not; any id of 0 or
        // less counts as shown even when nothing was saved.
        int savedId = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("BANNER_ID", 0);
        return savedId >= id;
    }

    public void showBanner (final WelcomeBanner banner){
        // The id is saved before the video starts, so the banner counts as seen even if the user
        // never comes back to close it.
        saveBannerShown(banner.getId());
        startActivity(VideoActivity.intent(getActivity(), -1, -1, banner.getUrl(), 0));
    }

    private void saveBannerShown(int id) {
        // apply writes to disk in the background, but the new value is visible at once to the next
        // getInt.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("BANNER_ID", id).apply();
    }

}
