/*
 * Requests the available services for a device from RegistrationApi and passes the outcome to the
 * caller's callbacks; no state is kept between calls.
 */
package com.melvavik.demo.datasource;

import common.api.invoker.helper.ApiInvokeHelper;

import com.melvavik.demo.api.ApiMethod;
import com.melvavik.demo.api.RegistrationApi;
import com.melvavik.demo.models.DeviceInfo;
import com.melvavik.demo.utils.interfaces.OnFailure;
import com.melvavik.demo.utils.interfaces.OnSuccess;

public class RegistrationDataSource extends DataSource {

    /**
     * deviceInfo goes to RegistrationApi as given. The result or error comes back through
     * ApiInvokeHelper.
     */
    public void getServices(DeviceInfo deviceInfo, OnSuccess onSuccess, OnFailure onFailure){

        // getApiImplementation is inherited from DataSource and supplies the RegistrationApi
        // implementation.
        ApiMethod method =   getApiImplementation(RegistrationApi.class).
                getServicesMethod(deviceInfo);
        ApiInvokeHelper.handle(method, onSuccess,onFailure);

    }


}
