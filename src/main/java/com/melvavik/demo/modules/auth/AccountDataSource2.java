/*
 * A data source subclass that declares two preference key strings and a RegistrationFields field.
 * Its controller factory returns null, and onInitialize and load have empty bodies, so nothing is
 * read or stored here.
 */
package com.melvavik.demo.modules.auth;

import android.content.Context;

import com.melvavik.core.datasource.BaseDataSource;
import com.melvavik.core.datasource.IDataSourceController;
import com.melvavik.core.models.auth.RegistrationFields;

public class AccountDataSource2 extends BaseDataSource
{
    public static final String PREF_FIELDS = "account:register:fields";
    public static final String PREF_DRAFT  = "account:register:draft";

    public RegistrationFields mSteps;

    @Override public IDataSourceController createController( FeedObserver observer ) {

        return null;
    }


    @Override public void onInitialize( Context context ) {

    }


    private void load() {

    }
}
