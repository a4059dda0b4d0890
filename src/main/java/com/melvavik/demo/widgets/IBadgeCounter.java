package com.melvavik.demo.widgets;

/**
 * A view showing the counter of one badge tag (see BadgesManager).
 */
public interface IBadgeCounter {
    /**
     * Null or empty text hides the counter.
     */
    void setCounter(String text);

    String getBadgeTag();

    void setCounterBackgroundColor(int backgroundColor);

    void setCounterTextColor(int textColor);
}
