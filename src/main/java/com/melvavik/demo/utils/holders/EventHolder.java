/*
 * Looks up an event item's header, description and time text views once from the given root view,
 * then lets callers fill them. The stored date reaches the time view only through setDate; the
 * constructor keeps the date without displaying it.
 */
package com.melvavik.demo.utils.holders;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import java.util.Date;

/**
 * Holds the header, description and time views of an event item.
 */
public class EventHolder {
    public View mView;
	public TextView mTime;
	public TextView mHeader;
	public TextView mDescription;
	public Date cDate;

	public EventHolder(View view, int headerId, int descriptionId, int timeId, Date cDate) {
		mView = view;
		mHeader = ((TextView)mView.findViewById(headerId));
		mDescription = ((TextView)mView.findViewById(descriptionId));
		mTime = ((TextView)mView.findViewById(timeId));
		this.cDate = cDate;

	}

	public void setDate(Date cDate) {
        this.cDate = cDate;
        // The pattern gives the hour without a leading zero, a line break, then the AM/PM marker,
        // so 14:05 shows as "2:05" over "PM" in an English locale.
        mTime.setText(DateFormat.format("h:mm\naa", this.cDate.getTime()));
    }
	
	public void setDescription(String text) {
		mDescription.setText(text);
	}
	
	public void setHeader(String text) {
		mHeader.setText(text);
	}
	
	public void setTime(String time) {
		mTime.setText(time);
	}

}
