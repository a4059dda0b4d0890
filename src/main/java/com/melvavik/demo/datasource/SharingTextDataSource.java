package com.melvavik.demo.datasource;

import common.api.invoker.helper.ApiInvokeHelper;

import com.melvavik.demo.api.ApiMethod;
import com.melvavik.demo.api.SharingTextApi;
import com.melvavik.demo.utils.interfaces.OnFailure;
import com.melvavik.demo.utils.interfaces.OnSuccess;

public class SharingTextDataSource extends DataSource {

    /**
     * The request takes no parameters. Success and failure are routed through ApiInvokeHelper to
     * the given callbacks.
     */
    public void getText(OnSuccess onSuccess, OnFailure onFailure){


        ApiMethod method =   getApiImplementation(SharingTextApi.class).
                getTextMethod();
        ApiInvokeHelper.handle(method, onSuccess,onFailure);


    }

}
