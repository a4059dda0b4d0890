/*
 * Fetches the campus list through CampusApi and reports the result to the given callbacks via
 * ApiInvokeHelper.execute.
 */
package com.melvavik.demo.datasource;

import app.network.api.helper.ApiInvokeHelper;

import com.melvavik.demo.api.ApiMethod;
import com.melvavik.demo.api.CampusApi;
import com.melvavik.demo.utils.interfaces.OnFailure;
import com.melvavik.demo.utils.interfaces.OnSuccess;

public class CampusesDatasource extends DataSource {
  public void getAll(OnSuccess onSuccess, OnFailure onFailure) {
    ApiMethod apiMethod = getApiImplementation(CampusApi.class).getListMethod();
    ApiInvokeHelper.execute(apiMethod, onSuccess, onFailure);
  }
}
