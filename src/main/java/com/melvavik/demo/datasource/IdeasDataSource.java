package com.melvavik.demo.datasource;

import common.api.invoker.helper.ApiInvokeHelper;

import com.melvavik.demo.api.ApiMethod;
import com.melvavik.demo.api.IdeasApi;
import com.melvavik.demo.utils.interfaces.OnFailure;
import com.melvavik.demo.utils.interfaces.OnSuccess;

public class IdeasDataSource extends DataSource {

    /**
     * The four fields go to IdeasApi in the order message, email, name, phone. The outcome reaches
     * the callbacks through ApiInvokeHelper.
     */
    public void send(String message, String email, String name, String phone, OnSuccess onSuccess, OnFailure onFailure) {

        ApiMethod method =  getApiImplementation(IdeasApi.class).sendMethod( message, email, name, phone);

        ApiInvokeHelper.handle(method,onSuccess,onFailure);
    }

}
