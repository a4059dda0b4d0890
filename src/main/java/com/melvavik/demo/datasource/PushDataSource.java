/*
 * Sends the two push-settings requests to PushApi through ApiInvokeHelper; neither request takes
 * parameters. A static mInstance holds one object: the constructor records itself there, and
 * getInstance creates one only when none exists.
 */
package com.melvavik.demo.datasource;

import common.api.invoker.helper.ApiInvokeHelper;

import com.melvavik.demo.api.ApiMethod;
import com.melvavik.demo.api.PushApi;
import com.melvavik.demo.utils.interfaces.OnFailure;
import com.melvavik.demo.utils.interfaces.OnSuccess;

public class PushDataSource extends DataSource {

    /**
     * Every construction replaces mInstance, so getInstance returns the most recently created
     * object.
     */
    public PushDataSource(){
        mInstance = this;
    }

    public static PushDataSource mInstance;

    public static PushDataSource getInstance(){
        if(mInstance == null){
            mInstance = new PushDataSource();
        }
        return mInstance;
    }


    public void initPushSettings(OnSuccess onSuccess, OnFailure onFailure){

        ApiMethod method =   getApiImplementation(PushApi.class).
                getInitPushSettingsMethod();
        ApiInvokeHelper.handle(method, onSuccess,onFailure);

    }


    public void setPushSettings(OnSuccess onSuccess, OnFailure onFailure){

        ApiMethod method =   getApiImplementation(PushApi.class).
                getSetPushSettingsMethod();
        ApiInvokeHelper.handle(method, onSuccess,onFailure);

    }



}
