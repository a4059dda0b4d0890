/*
 * Account data source that forwards each request to the Api service. Each request method builds
 * the matching Retrofit observable, passes it through the inherited wrap and subscribes the given
 * BaseHandler, so results and errors reach callers only through that handler. The service is
 * obtained in onInitialize, which must run before any request method; until then mApi is null.
 */
package com.melvavik.core.modules.account;

import android.content.Context;

import com.melvavik.core.datasource.BaseDataSource;
import com.melvavik.core.datasource.IDataSourceController;
import com.melvavik.core.models.UserInfo;
import com.melvavik.core.models.auth.FieldsValidationResult;
import com.melvavik.core.models.auth.LoginResponse;
import com.melvavik.core.models.auth.RegisterResult;
import com.melvavik.core.models.auth.RegistrationFields;
import com.melvavik.future.core.BaseHandler;

import io.reactivex.annotations.NonNull;

import java.util.Map;

import okhttp3.ResponseBody;

public class AuthDataSource2 extends BaseDataSource {
    public Api mApi;

    @Override
    public void onInitialize(Context context) {
        super.onInitialize(context);
        // Uses the shared service from Api.Instance, so every data source of this type talks
        // through the same Retrofit proxy.
        mApi = new Api.Instance(context).api();
    }

    @Override
    public IDataSourceController createController(FeedObserver observableFeed) {
        return null;
    }

    public void fields(BaseHandler<RegistrationFields> listener) {
        wrap(
                mApi.fields()
        ).subscribe(listener);
    }

    public void register(final Map<String, String> fields, final BaseHandler<RegisterResult> listener) {
        wrap(
                mApi.register(fields)
        ).subscribe(listener);
    }

    public void info(BaseHandler<UserInfo> listener) {
        wrap(
                mApi.info()
        ).subscribe(listener);
    }

    public void update(Map<String, String> fields, final BaseHandler<UserInfo> listener) {
        wrap(
                mApi.update(fields)
        ).subscribe(listener);
    }

    public void login(String email, String password, final BaseHandler<LoginResponse> listener) {
        wrap(
                mApi.login(email, password)
        ).subscribe(listener);
    }

    public void logout(final BaseHandler<LoginResponse> listener) {
        wrap(
                mApi.logout()
        ).subscribe(listener);
    }

    /**
     * Takes no handler. The anonymous subscriber ignores the response, the completion and any
     * error, so the caller learns nothing about the outcome.
     */
    public void deleteAccount() {
        wrap(
                mApi.deleteAccount()
        ).subscribe(new BaseHandler<LoginResponse>() {
            @Override
            public void accept(@NonNull LoginResponse value) {
                //do nothing
            }

            @Override
            public void onComplete() {
                //do nothing
            }

            @Override
            public void onError(@NonNull Throwable e) {
                //do nothing
            }
        });
    }

    public void resetPassword(String email, final BaseHandler<ResponseBody> listener) {
        wrap(
                mApi.resetPassword(email)
        ).subscribe(listener);
    }

    /**
     * Unlike register and update, field values may be any Object, and Retrofit encodes each one as
     * its string form.
     */
    public void validate(int step, Map<String, Object> fields, BaseHandler<FieldsValidationResult> listener) {
        wrap(
                mApi.validate(step, fields)
        ).subscribe(listener);
    }

}
