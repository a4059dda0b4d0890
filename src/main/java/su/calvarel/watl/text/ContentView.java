package su.calvarel.watl.text;

import android.graphics.Rect;

/**
 * A view that lays out rich text with images, set up through its Options.
 */
public interface ContentView {

    Options getOptions();

    /**
     * Maps text positions to laid-out lines.
     */
    interface TextLayout {
        int getLineForPosition(int position);
    }

    /**
     * Layout settings. Every setter returns this so calls chain; the owner view re-applies them
     * to its text on each change.
     */
    class Options {
        public final Rect mTextPaddings = new Rect();
        public final Rect mDrawablePaddings = new Rect();
        public boolean mFilterEmptyLines = false;
        public int mNewLineLeftMargin = 0;
        public int mNewLineTopMargin = 0;
        public ImagePlacementHandler mImagePlacementHandler =
                new ImagePlacementHandler.DefaultImagePlacementHandler();
        public Runnable mOnChanged;

        public Options setTextPaddings(int left, int top, int right, int bottom) {
            mTextPaddings.set(left, top, right, bottom);
            return changed();
        }

        public Rect getTextPaddings() {
            return mTextPaddings;
        }

        public Options setDrawablePaddings(int left, int top, int right, int bottom) {
            mDrawablePaddings.set(left, top, right, bottom);
            return changed();
        }

        public Rect getDrawablePaddings() {
            return mDrawablePaddings;
        }

        /**
         * Drops empty lines, so paragraphs are separated by the new-line top margin only.
         */
        public Options setFilterEmptyLines(boolean filter) {
            mFilterEmptyLines = filter;
            return changed();
        }

        /**
         * First-line indent of every paragraph, in pixels.
         */
        public Options setNewLineLeftMargin(int margin) {
            mNewLineLeftMargin = margin;
            return changed();
        }

        /**
         * Space above every paragraph but the first, in pixels.
         */
        public Options setNewLineTopMargin(int margin) {
            mNewLineTopMargin = margin;
            return changed();
        }

        public Options setImagePlacementHandler(ImagePlacementHandler handler) {
            mImagePlacementHandler = handler;
            return changed();
        }

        public ImagePlacementHandler getImagePlacementHandler() {
            return mImagePlacementHandler;
        }

        private Options changed() {
            if (mOnChanged != null) {
                mOnChanged.run();
            }
            return this;
        }
    }
}
