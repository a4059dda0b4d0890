/*
 * Supplies images for HTML text rendering by returning an empty placeholder drawable at once and
 * filling it when Glide finishes loading the bitmap. getDrawable starts a bitmap load into a
 * BitmapTarget tied to a new UrlDrawable. When the bitmap arrives, the target wraps it, gives the
 * placeholder the bitmap's size, and invalidates it so it redraws.
 */
package com.melvavik.midrange.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;

public class GlideImageGetter implements Html.ImageGetter {
    public Context mContext;
    /**
     * Holds every target this getter creates; nothing removes entries.
     */
    public ArrayList<Target> targets;

    public GlideImageGetter(Context mContext) {
        this.mContext = mContext;
        targets = new ArrayList<>();
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        RequestBuilder<Bitmap> loader = Glide.with(mContext).asBitmap().load(source);
        Target<Bitmap> target = new BitmapTarget(urlDrawable);
        targets.add(target);
        loader.into(target);
        // The placeholder has no bounds yet, so it takes no space until the load completes.
        return urlDrawable;
    }

    // URL Drawable
    public class UrlDrawable extends BitmapDrawable {
        public Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            // Draws nothing until a bitmap has been delivered.
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }
    }

    public class BitmapTarget extends SimpleTarget<Bitmap> {
        public final UrlDrawable urlDrawable;
        public Drawable drawable;

        public BitmapTarget(UrlDrawable urlDrawable) {
            this.urlDrawable = urlDrawable;
        }

        @Override
        public void onResourceReady(Bitmap resource,
                                    Transition<? super Bitmap> transition) {
            drawable = new BitmapDrawable(mContext.getResources(), resource);
            // The inner drawable and the placeholder get the same bounds from the bitmap's
            // intrinsic size, so the text layout reserves exactly the image's area.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            urlDrawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            urlDrawable.setDrawable(drawable);
            // Invalidation asks the placeholder's callback to redraw it now that it has content.
            urlDrawable.invalidateSelf();
        }
    }
}
