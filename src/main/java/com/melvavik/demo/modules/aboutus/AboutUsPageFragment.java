/*
 * Shows one ChurchBlog item with an optional video, image and title, plus an HTML body. buildArgs
 * and newInstance put the parcelled ChurchBlog under ARG_CONTENT and the show-title flag under
 * ARG_SHOW_TITLE. onViewCreated finds the layout's views and adds a WebView for the body into
 * content_container. If content is present, it then calls populate, which sets each view's
 * visibility from the item's fields.
 */
package com.melvavik.demo.modules.aboutus;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melvavik.demo.R;
import com.melvavik.demo.models.ChurchBlog;
import com.squareup.picasso.Picasso;

public class AboutUsPageFragment extends Fragment {
    public static final String ARG_CONTENT = "content";

    public static final String ARG_SHOW_TITLE = "showTitle";

    public boolean showTitle = true;

    public static Bundle buildArgs(ChurchBlog churchBlog, boolean showTitle) {
        return buildArgs(churchBlog, showTitle, new Bundle());
    }

    /**
     * Writes into the given bundle and returns it, so callers can add these keys to a bundle that
     * already holds other arguments.
     */
    public static Bundle buildArgs(ChurchBlog churchBlog, boolean showTitle, Bundle bundle) {
        bundle.putParcelable(ARG_CONTENT, churchBlog);
        bundle.putBoolean(ARG_SHOW_TITLE, showTitle);
        return bundle;
    }

    public static Fragment newInstance(ChurchBlog churchBlog, boolean showTitle) {
        Fragment fragment = new AboutUsPageFragment();
        fragment.setArguments(buildArgs(churchBlog, showTitle));
        return fragment;
    }

    public WebView body;
    public ImageView image;
    public VideoView aboutUsVideo;
    public TextView title;

    private void populate(ChurchBlog aboutUs) {
        // try to set the video from the url
        if (aboutUs.getVideo() != null
                && !"null".equals(aboutUs.getVideo())) {
            // Playback starts at once when a real URL is present; both null and the text "null"
            // hide the player.
            aboutUsVideo.setVisibility(View.VISIBLE);
            Uri video = Uri.parse(aboutUs.getVideo());
            aboutUsVideo.setVideoURI(video);

            aboutUsVideo.start();
        } else {
            aboutUsVideo.setVisibility(View.GONE);
        }

        // try to set the image from the url
        if (aboutUs.getImage() != null
                && !"null".equals(aboutUs.getImage())) {
            image.setVisibility(View.VISIBLE);
            // Picasso loads the image asynchronously into the view.
            Picasso.with(getActivity())
                    .load(aboutUs.getImage())
                    .into(image);
        } else {
            image.setVisibility(View.GONE);
        }

        // show the title only when requested by the arguments
        if (getArguments().getBoolean(ARG_SHOW_TITLE, true)
                && !TextUtils.isEmpty(aboutUs.getTitle())) {
            // The title shows when ARG_SHOW_TITLE is true or absent, since the default is true,
            // and the title is non-empty; otherwise the title view is hidden.
            title.setText(aboutUs.getTitle());
        } else {
            title.setVisibility(View.GONE);
        }

        // set the body to the webview
        String content = aboutUs.getBody().replace("\u2010", "-");
        // The Unicode hyphen U+2010 is swapped for an ASCII '-' before loading. The body is loaded
        // as UTF-8 HTML with no base URL, so relative links in it have nothing to resolve against.
        body.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_aboutus_page, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title = (TextView) view.findViewById(R.id.tvAboutUsTitle);
        // The WebView is created in code, given a transparent background so the layout shows
        // through, and appended to content_container at full width and wrapped height after any
        // views already there.
        body = new WebView(view.getContext());
        body.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams (
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        ((LinearLayout) view.findViewById(R.id.content_container)).addView (
                body, layoutParams
        );

        image = (ImageView) view.findViewById(R.id.ivAboutUsPicture);
        aboutUsVideo = (VideoView) view.findViewById(R.id.vvAboutUs);

        // Without ARG_CONTENT nothing is populated and the views keep their layout defaults.
        if (getArguments() != null && getArguments().containsKey(ARG_CONTENT)) {
            populate((ChurchBlog) getArguments().getParcelable(ARG_CONTENT));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
