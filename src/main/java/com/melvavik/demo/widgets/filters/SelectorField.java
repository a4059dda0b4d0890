/*
 * Filter field whose value is a SelectionAdapter and whose view is a clickable TextView. Its text
 * form is always null: toString returns null and fromString returns null for any input. A
 * SelectorField rebuilt by CREATOR from a Parcel therefore keeps its name but has no adapter, and
 * its view shows the no-data text.
 */
package com.melvavik.demo.widgets.filters;

import android.app.Activity;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.melvavik.demo.R;

public class SelectorField extends Field<SelectionAdapter>
{
    public static final Creator<SelectorField> CREATOR = new Creator<SelectorField>() {
        @Override
        public SelectorField createFromParcel( Parcel source ) {
            return new SelectorField( source );
        }

        @Override
        public SelectorField[] newArray( int size ) {
            return new SelectorField[ size ];
        }
    };


    public SelectorField( String name, SelectionAdapter value ) {
        super( name, value );
    }


    public SelectorField( Parcel source ) {
        super( source );
    }


    @Override
    public SelectionAdapter fromString( String string ) {
        return null;
    }


    @Override
    public View getView( Activity activity, BaseFilterView.OnFieldChangeListener listener ) {
        // Each getView call builds a new TextView from the adapter held at that moment.
        TextView view = new TextView( activity );

        SelectionAdapter adapter = getValue();
        // A missing or empty adapter shows the no-data text; otherwise the text
        // stays unset.
        if ( adapter == null || adapter.getCount() < 1 ) {
            view.setText( R.string.no_data_entries );
        }

        view.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                showSelectorDialog();
            }
        } );

        return view;
    }


    private void showSelectorDialog() {

    }


    @Override
    public void onValueChanged() {

    }


    @Override
    public String toString() {
        return null;
    }


    @Override
    public int describeContents() {
        return 0;
    }
}
