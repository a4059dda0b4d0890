/*
 * Public view fields for a tweet item: date, text, photo, photo and tweet layouts, and twitter
 * label.
 */
package com.melvavik.demo.utils.holders;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TweetsHolder {

    public TextView mDate;
    public TextView mText;
    public ImageView mPhoto;
    public RelativeLayout mPhotoLayout;
    public RelativeLayout mTweetLayout;
    public TextView mTwitter;

}
