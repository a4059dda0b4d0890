/*
 * Requests Bible data through BibleApi. get fetches the entry with the given id, getBibles fetches
 * the full list, and both pass their callbacks to ApiInvokeHelper.execute.
 */
package com.melvavik.demo.datasource;

import app.network.api.helper.ApiInvokeHelper;

import com.melvavik.demo.api.ApiMethod;
import com.melvavik.demo.api.BibleApi;
import com.melvavik.demo.utils.interfaces.OnFailure;
import com.melvavik.demo.utils.interfaces.OnSuccess;

public class BibleDataSource extends DataSource {

  public void get(int id, OnSuccess onSuccess, OnFailure onFailure) {
    ApiMethod apiMethod = getApiImplementation(BibleApi.class).getGetMethod(id);
    ApiInvokeHelper.execute(apiMethod, onSuccess, onFailure);
  }

  public void getBibles(OnSuccess onSuccess, OnFailure onFailure) {
    ApiMethod apiMethod = getApiImplementation(BibleApi.class).getAllMethod();
    ApiInvokeHelper.execute(apiMethod, onSuccess, onFailure);
  }
}
