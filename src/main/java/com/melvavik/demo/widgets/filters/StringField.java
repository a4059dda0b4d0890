/*
 * Filter field holding plain text whose text form is the value itself, so a Parcel stores and
 * restores the string unchanged. getView builds a StringFieldView that shows the current value.
 */
package com.melvavik.demo.widgets.filters;

import android.app.Activity;
import android.os.Parcel;
import android.view.View;

public class StringField extends Field<String>
{
    /**
     * Declared as a Creator of Field but builds only StringField, and newArray returns a
     * StringField array.
     */
    public static final Creator<Field> CREATOR = new Creator<Field>() {
        @Override
        public Field createFromParcel( Parcel source ) {
            return new StringField(source);
        }

        @Override
        public StringField[] newArray( int size ) {
            return new StringField[size];
        }
    };


    public StringField( String name, String value ) {
        super( name, value );
    }


    public StringField( Parcel source ) {
        super( source );
    }


    @Override
    public String fromString( String string ) {
        return string;
    }


    @Override
    public View getView( Activity activity, BaseFilterView.OnFieldChangeListener listener ) {
        StringFieldView view = new StringFieldView( activity, listener );
        view.setText( getValue() );

        return view;
    }


    @Override
    public void onValueChanged() {

    }


    @Override
    public String toString() {
        return getValue();
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        // Defers to Field, which writes the name and then toString(), matching what the Parcel
        // constructor reads.
        super.writeToParcel( dest, flags );
    }
}
