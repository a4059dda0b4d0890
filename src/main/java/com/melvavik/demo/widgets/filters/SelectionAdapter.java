/*
 * An ArrayAdapter that also tracks which items are selected, matching items by equals. Items and
 * selection can be loaded together from a JSON object. select, deselect and remove keep the
 * selection in step with the items and refresh attached views, while getSelection hands out a
 * copy.
 */
package com.melvavik.demo.widgets.filters;

import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectionAdapter<T> extends ArrayAdapter<T>
{
    public static final String TAG = "SelectionAdapter";

    /**
     * Kept apart from the adapter's items, so it can hold items the adapter lacks, e.g. after
     * setSelection or JSON loading.
     */
    public List<T> mSelection = new ArrayList<>();

    public SelectionAdapter( Context context, int resource ) {
        super( context, resource );
    }


    public SelectionAdapter( Context context, int resource, int textViewResourceId ) {
        super( context, resource, textViewResourceId );
    }


    /**
     * Expects an object with optional "list" and "selection" arrays, such as
     * {"list":["a","b"],"selection":["b"]}, and skips a missing key.
     */
    public SelectionAdapter( Context context, int resource, int textViewResourceId, String jsonObj ) {
        super( context, resource, textViewResourceId );

        Gson gson = new Gson();

        try {
            JSONObject arrayObj = new JSONObject( jsonObj );
            Type listType = new TypeToken< ArrayList<T> >() {}.getType();

            if ( arrayObj.has( "list" ) )
                addAll( (List<T>) gson.fromJson( arrayObj.getJSONArray( "list" ).toString(), listType ) );

            if ( arrayObj.has( "selection" ) )
                mSelection = new ArrayList<>( (List<T>) gson.fromJson( arrayObj.getJSONArray( "selection" ).toString(), listType ) );

        } catch ( JSONException e ) {
            // Work done before the error remains: with {"list":["a"],"selection":3} the list is
            // added, the selection stays empty and the error is only logged.
            Log.d( TAG, "error decoding json: " + e );
        }
    }


    public SelectionAdapter( Context context, int resource, List<T> objects ) {
        super( context, resource, objects );
    }


    public SelectionAdapter( Context context, int resource, T[] objects ) {
        super( context, resource, objects );
    }


    public SelectionAdapter( Context context, int resource, int textViewResourceId, T[] objects ) {
        super( context, resource, textViewResourceId, objects );
    }


    public SelectionAdapter( Context context, int resource, int textViewResourceId, List<T> objects ) {
        super( context, resource, textViewResourceId, objects );
    }


    @Override
    public void remove( T object ) {
        // The item leaves the selection first so it does not stay selected after it leaves the
        // list, and super.remove then refreshes views.
        if ( isItemSelected( object ) )
            mSelection.remove( object );

        super.remove( object );
    }


    /**
     * Replaces the selection without calling notifyDataSetChanged, so views update only on a later
     * refresh; selection must not be null.
     */
    public void setSelection( List<T> selection ) {
        mSelection.clear();
        mSelection.addAll( selection );
    }


    public void selectItem( T item ) {
        // An already selected item is ignored, so selectItem never adds a duplicate and runs no
        // refresh in that case.
        if ( mSelection.contains( item ) )
            return;

        mSelection.add( item );

        this.notifyDataSetChanged();
    }


    public boolean isItemSelected( T item ) {
        return mSelection.contains( item );
    }


    public boolean isItemSelected( int position ) {
        // position must lie between 0 and getCount() - 1, since getItem indexes the item list.
        return isItemSelected( getItem( position ) );
    }


    public void deselectItem( T item ) {
        // Notifies only when something was removed, so an unselected item changes nothing.
        if ( mSelection.contains( item ) ) {
            mSelection.remove( item );

            this.notifyDataSetChanged();
        }
    }


    public List<T> getSelection() {
        // Returns a copy, so callers cannot change the adapter's selection through it.
        return new ArrayList<>( mSelection);
    }


}
