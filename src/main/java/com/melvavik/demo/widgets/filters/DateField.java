/*
 * Filter field holding a Date, which it puts in a Parcel as its millisecond timestamp written as
 * decimal text. toString produces that text for Field.writeToParcel, and fromString turns it back
 * into a Date when CREATOR rebuilds the field, so the two must keep the same format.
 */
package com.melvavik.demo.widgets.filters;

import android.app.Activity;
import android.os.Parcel;
import android.view.View;

import java.util.Date;

public class DateField extends Field<Date>
{
    public static final Creator<DateField> CREATOR = new Creator<DateField>() {
        @Override
        public DateField createFromParcel( Parcel source ) {
            return new DateField( source );
        }

        @Override
        public DateField[] newArray( int size ) {
            return new DateField[ size ];
        }
    };

    public DateField( String name, Date value ) {
        super( name, value );
    }


    public DateField( Parcel source ) {
        super( source );
    }


    @Override
    public Date fromString( String dateString ) {
        try {
            // Reads whole milliseconds, e.g. "1500" gives a Date whose getTime() is 1500.
            long msec = Long.parseLong( dateString );
            Date date = new Date();
            date.setTime( msec );
            return date;
        } catch( NumberFormatException e ) {}

        // Text that is not a long, including null, reaches this line and yields the current time
        // rather than an exception.
        return new Date();
    }


    @Override
    public View getView( Activity activity, BaseFilterView.OnFieldChangeListener listener ) {
        DateFieldView view = new DateFieldView( activity, listener );
        view.setDate( getValue() );

        return view;
    }


    @Override
    public void onValueChanged() {

    }


    @Override
    public String toString() {
        Date date = getValue();
        // Writes the same millisecond count that fromString reads back, e.g. 1500 becomes "1500".
        return String.format( "%d", date.getTime() );
    }


    @Override
    public int describeContents() {
        return 0;
    }
}
