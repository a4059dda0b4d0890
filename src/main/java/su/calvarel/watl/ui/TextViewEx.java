/*
 * Shows article text and rebuilds it from the last source whenever its Options change. setText
 * keeps the raw text and passes a copy through format, which drops empty lines, turns URL spans
 * into click spans and adds paragraph indent and top spacing. It then sizes the image spans with
 * placeImages before handing the text to TextView. Image bounds are recomputed when the width
 * changes or a shown drawable invalidates, and the text is set again if any bound moved. Touches
 * are tracked to tell a tap from a drag, and a tap reports its position through processTouchAt.
 */
package su.calvarel.watl.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.LineHeightSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import su.calvarel.watl.text.ContentView;
import su.calvarel.watl.text.ImagePlacementHandler;

/**
 * TextView for article text. Its Options add text paddings, empty-line filtering, paragraph
 * indent and spacing, and an ImagePlacementHandler that sizes every image span, again whenever the
 * view's width changes or an image drawable reports a change. Links become spans that call
 * onUrlClicked; a tap calls processTouchAt.
 */
public class TextViewEx extends TextView implements ContentView {
    /**
     * TextView's constructor can call setText before this is assigned, which is why the code
     * checks it for null throughout.
     */
    public Options mOptions;
    /**
     * This holds the unformatted text last passed to setText. Option changes re-run formatting
     * from it, so format never works on already formatted text.
     */
    public CharSequence mSource;
    public float mTapX;
    public float mTapY;
    /**
     * This is true from a down event until the finger moves past touch slop, the gesture is
     * cancelled, or the finger lifts.
     */
    public boolean mTap = false;

    public TextViewEx(Context context) {
        super(context);
        mOptions = new Options();
        // Every option setter re-applies the source text. With no text, it only requests a
        // relayout, so padding changes still take effect.
        mOptions.mOnChanged = () -> {
            if (mSource != null) {
                setText(mSource);
            } else {
                requestLayout();
            }
        };
    }

    @Override
    public Options getOptions() {
        return mOptions;
    }

    public ContentView.TextLayout getTextLayout() {
        return position -> getLayout() == null ? 0 : getLayout().getLineForOffset(position);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null text, and calls made during construction, skip formatting and clear the source.
        if (mOptions == null || text == null) {
            mSource = null;
            super.setText(text, type);
            return;
        }
        mSource = text;
        SpannableStringBuilder b = format(text);
        // With metricsOnly true, this sets only the image bounds, before anything is drawn.
        placeImages(b, true);
        super.setText(b, BufferType.SPANNABLE);
    }

    public SpannableStringBuilder format(CharSequence text) {
        // format works on a copy, so mSource keeps its original spans.
        SpannableStringBuilder b = new SpannableStringBuilder(text);
        if (mOptions.mFilterEmptyLines) {
            // The loop walks backward so that deletions do not shift indices still to be visited.
            // A newline is removed if it starts the text, ends it or follows another newline, so
            // "a\n\nb\n" becomes "a\nb".
            for (int i = b.length() - 1; i >= 0; i--) {
                if (b.charAt(i) == '\n' && (i == 0 || i == b.length() - 1 || b.charAt(i - 1) == '\n')) {
                    b.delete(i, i + 1);
                }
            }
        }
        // Each URLSpan is replaced with a UrlSpan over the same range with the same flags. Its
        // start offset becomes the link index, so clicks reach onUrlClicked.
        for (URLSpan u : b.getSpans(0, b.length(), URLSpan.class)) {
            int start = b.getSpanStart(u);
            int end = b.getSpanEnd(u);
            int flags = b.getSpanFlags(u);
            b.removeSpan(u);
            b.setSpan(new UrlSpan(u.getURL(), start), start, end, flags);
        }
        int left = mOptions.mNewLineLeftMargin;
        int top = mOptions.mNewLineTopMargin;
        // The loop runs only when a margin is set, and each pass covers one paragraph including
        // its trailing newline.
        for (int start = 0; (left > 0 || top > 0) && start < b.length(); ) {
            int end = TextUtils.indexOf(b, '\n', start);
            // Without a further newline, the last paragraph runs to the end; otherwise end is just
            // past the newline. For example, "ab\ncd" gives the ranges 0-3 and 3-5.
            end = end < 0 ? b.length() : end + 1;
            if (left > 0) {
                b.setSpan(new LeadingMarginSpan.Standard(left, 0), start, end, Spanned.SPAN_PARAGRAPH);
            }
            // start > 0 skips the first paragraph, so no space is added above the top of the text.
            if (top > 0 && start > 0) {
                b.setSpan(new TopMarginSpan(top), start, end, Spanned.SPAN_PARAGRAPH);
            }
            start = end;
        }
        return b;
    }

    /**
     * Sizes every image span through the placement handler; returns true if any size changed.
     */
    public boolean placeImages(Spanned text, boolean metricsOnly) {
        // Before the view is measured its size is 0, so the display's width and height are used
        // instead.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int height = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
        // The handler receives the text area: the view's size minus compound paddings, which
        // include the Options text paddings.
        int rectX = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int rectY = height - getCompoundPaddingTop() - getCompoundPaddingBottom();
        Rect pad = mOptions.mDrawablePaddings;
        Point size = new Point();
        boolean changed = false;
        for (DynamicDrawableSpan span : text.getSpans(0, text.length(), DynamicDrawableSpan.class)) {
            int start = text.getSpanStart(span);
            // The size is reset for each span, so a handler that writes nothing leaves 0x0 rather
            // than the previous image's size.
            size.set(0, 0);
            int placement = mOptions.mImagePlacementHandler.place(span, start, start,
                    text.getSpanEnd(span), rectX, rectY, size, mOptions, metricsOnly);
            // PLACE_NONE collapses the image to zero size, which hides it.
            if (placement == ImagePlacementHandler.PLACE_NONE) {
                size.set(0, 0);
            }
            Drawable d = span.getDrawable();
            // This makes the drawable's invalidations reach invalidateDrawable below, which relays
            // the images out.
            d.setCallback(this);
            // Only the left and top drawable paddings offset the bounds: padding 4,2 with size
            // 100x50 gives (4,2)-(104,52).
            Rect bounds = new Rect(pad.left, pad.top, pad.left + size.x, pad.top + size.y);
            // Only a real change counts, so callers set the text again only when some image moved
            // or resized.
            if (!bounds.equals(d.getBounds())) {
                d.setBounds(bounds);
                changed = true;
            }
        }
        return changed;
    }

    private void relayoutImages() {
        CharSequence text = getText();
        // This re-sizes the images with metricsOnly false. If any bound changed, the text is set
        // again through super, skipping format, in a post that runs after the current call
        // returns.
        if (text instanceof Spanned && placeImages((Spanned) text, false)) {
            post(() -> super.setText(getText(), BufferType.SPANNABLE));
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only width changes trigger this, since images are scaled to the text width.
        if (w != oldw && mOptions != null) {
            relayoutImages();
        }
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        CharSequence text = getText();
        // A drawable belonging to one of this text's image spans triggers a relayout, since its
        // size may have changed. Any other drawable goes to TextView.
        if (mOptions != null && text instanceof Spanned) {
            for (DynamicDrawableSpan span : ((Spanned) text).getSpans(0, text.length(), DynamicDrawableSpan.class)) {
                if (span.getDrawable() == drawable) {
                    relayoutImages();
                    return;
                }
            }
        }
        super.invalidateDrawable(drawable);
    }

    @Override
    public int getCompoundPaddingLeft() {
        // The Options text paddings are added to TextView's own, so the layout width and
        // getTotalPadding values include them.
        return super.getCompoundPaddingLeft() + (mOptions == null ? 0 : mOptions.mTextPaddings.left);
    }

    @Override
    public int getCompoundPaddingRight() {
        return super.getCompoundPaddingRight() + (mOptions == null ? 0 : mOptions.mTextPaddings.right);
    }

    @Override
    public int getCompoundPaddingTop() {
        return super.getCompoundPaddingTop() + (mOptions == null ? 0 : mOptions.mTextPaddings.top);
    }

    @Override
    public int getCompoundPaddingBottom() {
        return super.getCompoundPaddingBottom() + (mOptions == null ? 0 : mOptions.mTextPaddings.bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Movement within the touch slop still counts as a tap.
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTapX = event.getX();
                mTapY = event.getY();
                mTap = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving past the slop on either axis makes the gesture a drag, so no tap fires
                // when the finger lifts.
                if (Math.abs(event.getX() - mTapX) > slop || Math.abs(event.getY() - mTapY) > slop) {
                    mTap = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mTap) {
                    int action = MotionEvent.ACTION_UP;
                    // The third argument tells whether the tap landed on laid-out text.
                    processTouchAt(event.getX(), event.getY(),
                            getOffsetForCoordinates(event.getX(), event.getY(), action) >= 0, action);
                }
                mTap = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mTap = false;
                break;
        }
        // TextView still handles every event, and returning true keeps the rest of the gesture
        // coming here.
        super.onTouchEvent(event);
        return true;
    }

    /**
     * Called once per tap with the tap's view coordinates; exactTouch is true when it hit text.
     * Returns whether the tap hit text.
     */
    public boolean processTouchAt(float x, float y, boolean exactTouch, int action) {
        // The base method only reports whether text was hit; overrides can act on the position.
        return exactTouch;
    }

    /**
     * Text offset under the view coordinates, or -1 outside the laid-out text.
     */
    public int getOffsetForCoordinates(float x, float y, int action) {
        Layout layout = getLayout();
        if (layout == null) {
            return -1;
        }
        // This converts view coordinates to layout coordinates by subtracting the total paddings
        // and adding the scroll.
        int ly = (int) y - getTotalPaddingTop() + getScrollY();
        float lx = x - getTotalPaddingLeft() + getScrollX();
        // A point above or below the text has no offset.
        if (ly < 0 || ly > layout.getHeight()) {
            return -1;
        }
        int line = layout.getLineForVertical(ly);
        // Points in the empty part of a line, left or right of its text, also count as misses.
        if (lx < layout.getLineLeft(line) || lx > layout.getLineRight(line)) {
            return -1;
        }
        return layout.getOffsetForHorizontal(line, lx);
    }

    /**
     * Called when a link of the text is clicked; opens it in a browser.
     */
    public void onUrlClicked(String link, int index, ClickableSpan span) {
        try {
            // startActivity throws ActivityNotFoundException when nothing can open the URI. It is
            // caught, so the click then does nothing.
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            // no application for this link
        }
    }

    /**
     * As an inner class, each span calls onUrlClicked of the view that created it. mIndex is the
     * link's start offset in the formatted text.
     */
    public class UrlSpan extends ClickableSpan {
        public final String mUrl;
        public final int mIndex;

        public UrlSpan(String url, int index) {
            mUrl = url;
            mIndex = index;
        }

        @Override
        public void onClick(View widget) {
            onUrlClicked(mUrl, mIndex, this);
        }
    }

    /**
     * Adds space above the first line of its paragraph.
     */
    public static class TopMarginSpan implements LineHeightSpan {
        public final int mMargin;

        public TopMarginSpan(int margin) {
            mMargin = margin;
        }

        @Override
        public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight,
                                 Paint.FontMetricsInt fm) {
            // The span covers the whole paragraph, so matching its start limits the extra space to
            // the paragraph's first line.
            if (start == ((Spanned) text).getSpanStart(this)) {
                // Moving ascent and top up by the margin makes that line taller and puts the space
                // above its text. For example, margin 12 turns an ascent of -30 into -42.
                fm.ascent -= mMargin;
                fm.top -= mMargin;
            }
        }
    }
}
