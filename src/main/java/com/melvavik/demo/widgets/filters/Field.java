/*
 * Base for named, typed filter values that go into a Parcel through a text form. writeToParcel
 * writes the name and then toString(), and the Parcel constructor reads the two strings back in
 * the same order, handing the text to the subclass's fromString. setValue notifies the subclass
 * through onValueChanged, and the constructors do not.
 */
package com.melvavik.demo.widgets.filters;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public abstract class Field <T> implements Parcelable
{
    public String mName  = null;
    public T      mValue = null;


    public Field( String name, T value ) {
        mName = name;
        mValue = value;
    }

    public String getName() {
        return mName;
    }

    public T getValue() {
        return mValue;
    }

    public void setValue( T value ) {
        mValue = value;
        onValueChanged();
    }


    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeString( getName() );
        dest.writeString( toString() );
    }


    public Field( Parcel source ) {
        mName = source.readString();
        // fromString runs while the subclass is still being constructed, so it must not depend on
        // subclass fields.
        mValue = fromString( source.readString() );
    }

    public abstract void onValueChanged();

    public abstract T fromString( final String string );

    public abstract View getView( Activity activity, BaseFilterView.OnFieldChangeListener listener );

    public abstract String toString();

}
