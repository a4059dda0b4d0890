/*
 * Builds a vertical list of filter inputs from a list of Field objects. newInstance stores the
 * fields in the fragment's arguments as parcelables, and onCreateView reads them back into mFields
 * and adds one view per field, passing this fragment as the change listener. The fields therefore
 * reach the view through Field.writeToParcel and each subclass's CREATOR rather than by reference.
 */
package com.melvavik.demo.widgets.filters;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class BaseFilterFragment extends Fragment implements BaseFilterView.OnFieldChangeListener
{
    public List<Field> mFields;

    public static BaseFilterFragment newInstance( List<Field> fields ) {
        BaseFilterFragment fragment = new BaseFilterFragment();

        Bundle bundle = new Bundle();
        // The list is copied into an ArrayList because putParcelableArrayList accepts only that
        // type, and the "fields" key must match the one read in onCreateView.
        bundle.putParcelableArrayList( "fields", new ArrayList<> (fields ));
        fragment.setArguments( bundle );

        return fragment;
    }


    @Override
    public boolean onFieldChanged(BaseFilterView view ) {
        return false;
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );

        // data is checked first because a result can arrive without an intent.
        Bundle fields = data != null ? data.getExtras() : null;
    }


    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        LinearLayout layout = new LinearLayout( container.getContext() );
        layout.setOrientation( LinearLayout.VERTICAL );

        // With no arguments the returned layout stays empty and mFields keeps its previous value.
        Bundle bundle = getArguments();
        if ( bundle != null ) {
            mFields = bundle.getParcelableArrayList( "fields" );

            for ( Field field : mFields ) {
                layout.addView( field.getView( getActivity(), this ) );
            }
        }

        return layout;
    }
}
