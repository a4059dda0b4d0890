/*
 * Requests every church service through ChurchServiceApi and passes the callbacks to
 * ApiInvokeHelper.execute, which receives the outcome.
 */
package com.melvavik.demo.datasource;

import app.network.api.helper.ApiInvokeHelper;

import com.melvavik.demo.api.ApiMethod;
import com.melvavik.demo.api.ChurchServiceApi;
import com.melvavik.demo.utils.interfaces.OnFailure;
import com.melvavik.demo.utils.interfaces.OnSuccess;

public class ChurchServiceDataSource extends DataSource {

  public void getAll(OnSuccess onSuccess, OnFailure onFailure) {
    ApiMethod apiMethod = getApiImplementation(ChurchServiceApi.class).getAllMethod();
    ApiInvokeHelper.execute(apiMethod, onSuccess, onFailure);
  }

}
