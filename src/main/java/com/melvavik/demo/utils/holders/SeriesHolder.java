/*
 * Bag of public view references for a series item, covering footer, campus, title, author, date,
 * text, images and length, all assigned elsewhere.
 */
package com.melvavik.demo.utils.holders;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SeriesHolder {

    public RelativeLayout footer;
    public TextView mCampus;
    public ImageView mPic;
    public TextView mTitle;
    public TextView mAuthor;
    public TextView mDate;
    public TextView mText;
    public ImageView mDisplay;
    public ImageView mHeadphone;
    public TextView mLength;

}
