/*
 * Binds a staff item's name, position and photo views, found once by id in the constructor, and
 * fills them through setters. The photo is loaded from a URL with Picasso. An empty position hides
 * its view instead of showing blank text.
 */
package com.melvavik.demo.utils.holders;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvavik.demo.R;
import com.squareup.picasso.Picasso;

public class StaffHolder {
    public final View mView;
    public final TextView mName;
    public final TextView mPosition;
    public final ImageView mPhoto;

    public StaffHolder(View view, int nameId, int positionId, int photoId) {
        mView = view;
        mName = (TextView) mView.findViewById(nameId);
        mPosition = (TextView) mView.findViewById(positionId);
        mPhoto = (ImageView) mView.findViewById(photoId);
    }

    public TextView getName() {
        return mName;
    }

    public ImageView getPhoto() {
        return mPhoto;
    }

    public TextView getPosition() {
        return mPosition;
    }

    public void setName(String text) {
        mName.setText(text);
    }

    public void setPhoto(String text,Context context) {
        Log.i("setPhoto",text);
        String url = text;
        // Only the literal text "null" selects the bundled about icon; any other string is passed
        // to Picasso as the image URL.
        if(!"null".equals(url))
        Picasso.with(context)
                .load(url)
                .into(mPhoto);
        else
            mPhoto.setImageResource(R.drawable.ico_about);
    }

    public void setPosition(String text) {
        // The other branch sets VISIBLE so that an earlier GONE is undone when the same holder
        // later gets text.
        if (TextUtils.isEmpty(text)) {
            mPosition.setVisibility(View.GONE);
        } else {
            mPosition.setVisibility(View.VISIBLE);
            mPosition.setText(text);
        }

    }
}
