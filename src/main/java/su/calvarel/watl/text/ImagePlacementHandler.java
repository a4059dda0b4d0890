package su.calvarel.watl.text;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * Decides the size of each image span of a ContentView. place() writes the size into outImageSize
 * and returns how the image is placed: PLACE_NONE hides it, PLACE_BLOCK and PLACE_INLINE show it at
 * that size (as a block of its own or inside the line).
 */
public interface ImagePlacementHandler {
    int PLACE_NONE = 0;
    int PLACE_BLOCK = 2;
    int PLACE_INLINE = 0xF000;

    /**
     * imageRectX and imageRectY are the width and height of the area the text is laid out in;
     * metricsOnly is true when only the size is wanted, before anything is drawn.
     */
    int place(DynamicDrawableSpan imageSpan, int imageDocumentOffset, int imageSpanStart,
              int imageSpanEnd, int imageRectX, int imageRectY, Point outImageSize,
              ContentView.Options options, boolean metricsOnly);

    /**
     * Keeps the image's own size, scaled down to the text width when wider; an image of unknown
     * size gets 16x16.
     */
    class DefaultImagePlacementHandler implements ImagePlacementHandler {
        @Override
        public int place(DynamicDrawableSpan imageSpan, int imageDocumentOffset, int imageSpanStart,
                         int imageSpanEnd, int imageRectX, int imageRectY, Point outImageSize,
                         ContentView.Options options, boolean metricsOnly) {
            if (imageSpan == null) {
                return PLACE_NONE;
            }
            Drawable d = imageSpan.getDrawable();
            int iw = d.getIntrinsicWidth();
            int ih = d.getIntrinsicHeight();
            if (iw <= 0 || ih <= 0) {
                outImageSize.set(16, 16);
                return PLACE_INLINE;
            }
            if (imageRectX > 0 && iw > imageRectX) {
                ih = (int) (ih * (imageRectX / (float) iw));
                iw = imageRectX;
            }
            outImageSize.set(iw, ih);
            return PLACE_BLOCK;
        }
    }
}
