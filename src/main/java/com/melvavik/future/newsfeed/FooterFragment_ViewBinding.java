/*
 * Wires FooterFragment's views and clicks. For each social button it finds the required view,
 * casts it into the fragment field, keeps the view, and installs a debouncing listener that
 * forwards to the matching handler. unbind reverses this by nulling the fragment fields and
 * removing every stored listener, so the views no longer point back at the fragment.
 */
package com.melvavik.future.newsfeed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.kcm.R;

public class FooterFragment_ViewBinding implements Unbinder {

    public FooterFragment target;
    /**
     * Views holding click listeners, kept so unbind can remove those listeners.
     */
    public View websiteClickView;
    public View fbClickView;
    public View twClickView;
    public View igClickView;
    public View giveClickView;

    @UiThread
    public FooterFragment_ViewBinding(final FooterFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, so every footer layout needs all of these
        // ids.
        view = Utils.findRequiredView(source, R.id.connect_website, "field 'mWebsite' and method 'onWebsite'");
        target.mWebsite = Utils.castView(view, R.id.connect_website, "field 'mWebsite'", ImageButtonIF.class);
        websiteClickView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWebsite();
            }
        });
        view = Utils.findRequiredView(source, R.id.connect_fb, "field 'mFb' and method 'onFb'");
        target.mFb = Utils.castView(view, R.id.connect_fb, "field 'mFb'", ImageButtonIF.class);
        fbClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFb();
            }
        });
        view = Utils.findRequiredView(source, R.id.connect_tw, "field 'mTw' and method 'onTw'");
        target.mTw = Utils.castView(view, R.id.connect_tw, "field 'mTw'", ImageButtonIF.class);
        twClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTw();
            }
        });
        view = Utils.findRequiredView(source, R.id.connect_ig, "field 'mIg' and method 'onIg'");
        target.mIg = Utils.castView(view, R.id.connect_ig, "field 'mIg'", ImageButtonIF.class);
        igClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIg();
            }
        });
        target.mSupport = Utils.findRequiredViewAsType(source, R.id.support, "field 'mSupport'", TextView.class);
        // The give button field and the give click use different ids: the field is bound to
        // R.id.give, while onGive is bound to R.id.give2.
        target.mGive = Utils.findRequiredViewAsType(source, R.id.give, "field 'mGive'", ImageButtonIF.class);
        view = Utils.findRequiredView(source, R.id.give2, "method 'onGive'");
        giveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGive();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FooterFragment target = this.target;
        // Unbinding twice throws instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebsite = null;
        target.mFb = null;
        target.mTw = null;
        target.mIg = null;
        target.mSupport = null;
        target.mGive = null;

        // Listeners are removed as well as fields nulled, because each listener captures target
        // and would otherwise keep the fragment reachable from its views.
        websiteClickView.setOnClickListener(null);
        websiteClickView = null;
        fbClickView.setOnClickListener(null);
        fbClickView = null;
        twClickView.setOnClickListener(null);
        twClickView = null;
        igClickView.setOnClickListener(null);
        igClickView = null;
        giveClickView.setOnClickListener(null);
        giveClickView = null;
    }
}
