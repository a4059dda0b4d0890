/*
 * Builds, without sending them, the request objects for the registration, profile, services and
 * social sign-in endpoints. Each getter appends an endpoint path to getUrl() and creates an
 * ApiMethod with the HTTP verb and the device token from ApiBase. It then adds parameters and
 * attaches the parser that turns the reply into a model object. Requests that carry member data
 * use HTTPS and the secret key, while the social calls use HTTPS without the key. Map-based field
 * values go through addParam, which turns each supported Java type into a request parameter.
 */
package com.melvavik.demo.api.remote;

import android.text.Editable;
import android.text.Spannable;

import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.gcm.GCMManager;
import com.melvavik.demo.models.DeviceInfo;
import com.melvavik.demo.models.auth.RegistrationInfo;
import com.melvavik.demo.utils.DomainDateUtils;

import java.util.Date;
import java.util.Map;

public class RegistrationApi extends ApiBase implements com.melvavik.demo.api.RegistrationApi {

    /**
     * Each endpoint path is joined to getUrl() by plain string concatenation, with no separator
     * added.
     */
    public static final String FIRST_RUN_METHOD = "registration/firstRun";
    public static final String GET_FIELDS_METHOD = "registration/fields";
    public static final String VALIDATE_STEP_METHOD = "registration/validateFields";
    public static final String REGISTER_METHOD = "registration/index";
    public static final String UPDATE_PROFILE_METHOD = "registration/updateMemberDetails";
    public static final String GET_PROFILE_METHOD = "registration/memberDetails";
    public static final String GET_SERVICES_METHOD = "registration/services";
    public static final String GET_TWITTER_LOGIN = "auth/twitter";
    public static final String GET_TWITTER_REGISTER = "registration/twitter";
    public static final String GET_FACEBOOK_LOGIN = "auth/fb";
    public static final String GET_FACEBOOK_REGISTER = "registration/fb";
    public static final String SET_PHOTO_URL_METHOD = "member/uploadPhotoByUrl";

    /**
     * RemoteApiFactory builds this class by reflection through a (String, String, String)
     * constructor, so this parameter list must stay as it is; it receives the base URL, the device
     * token and the secret key, in that order.
     */
    public RegistrationApi(final String url, final String deviceToken, final String secretKey) {
        super(url, deviceToken, secretKey);
    }

    @Override
    public ApiMethod getFirstRunMethod(final DeviceInfo deviceInfo) {
        // The first-run call uses a versioned JSON path and passes null as the device token; its
        // parser returns the device_token string from the reply.
        final String methodUrl = getUrl() + "application/1.0/first-run.json";
        final ApiMethod method = new ApiMethod("POST", methodUrl, null);
        method.addParameter("CID", deviceInfo.getCid());
        method.addParameter("platform", deviceInfo.getPlatform());
        method.addParameter("os_version", deviceInfo.getOsVerstion());
        method.addParameter("app_version", deviceInfo.getAppVersion());
        method.addParameter("width", deviceInfo.getScreenWidth());
        method.addParameter("height", deviceInfo.getScreenHeight());
        method.addParameter("device_name", deviceInfo.getDeviceName());
        method.addParameter("device_id", deviceInfo.getDeviceId());
        // The push token comes from GCMManager for the running application instance, and the
        // push[...] entries send fixed values exactly as written.
        method.addParameter("push_token", GCMManager.getToken(MidrangeApp.getInstance()));
        method.addParameter("push[events]", "On");
        method.addParameter("push[blogs]", "On");
        method.addParameter("push[devotionals]", "On");
        method.addParameter("push[prayers]", "Imidiatly");
        method.addParameter("app_type", deviceInfo.getAppType());
        method.setResponseParser(new RegistrationFirstRunParser());
        return method;
    }

    @Override
    public ApiMethod getGetFieldsMethod(final int campusId) {
        final String methodUrl = getUrl() + GET_FIELDS_METHOD;

        final ApiMethod method = new ApiMethod("GET", methodUrl, getDeviceToken());
        // Any negative campusId leaves campus_id out: 3 sends campus_id=3 and v2=1, while -1 sends
        // only v2=1.
        if (campusId > -1) {
            method.addParameter("campus_id", String.valueOf(campusId));
        }
        method.addParameter("v2", "1");
        method.setResponseParser(new RegistrationGetFieldsParser());
        return method;
    }

    @Override
    public ApiMethod getValidateStepFieldsMethod(final int step, final Map<String, Object> fields) {
        final String methodUrl = getUrl() + VALIDATE_STEP_METHOD;

        final ApiMethod method = new ApiMethod("POST", methodUrl, getDeviceToken());
        // The step number gets the prefix step, so step 2 is sent as step=step2; the loop below
        // can throw a RuntimeException from addParam before any request is returned.
        method.addParameter("step", "step" + step);

        for (Map.Entry<String, Object> field : fields.entrySet()) {
            addParam(method, field.getKey(), field.getValue());
        }

        method.setHttpsEnabled(true);
        method.setSecretKey(getSecretKey());

        method.setResponseParser(new RegistrationValidateStepFieldsParser());
        return method;
    }

    @Override
    public ApiMethod getRegisterMethod(final RegistrationInfo registrationInfo) {
        final String methodUrl = getUrl() + REGISTER_METHOD;

        final ApiMethod method = new ApiMethod("POST", methodUrl, getDeviceToken());

        for (Map.Entry<String, Object> field : registrationInfo.getFields().entrySet()) {
            addParam(method, field.getKey(), field.getValue());
        }

        // Registration fields go over HTTPS with the secret key, and RegistrationRegisterParser
        // reads the reply into a RegisterResult.
        method.setHttpsEnabled(true);
        method.setSecretKey(getSecretKey());
        method.setResponseParser(new RegistrationRegisterParser());
        return method;
    }

    @Override
    public ApiMethod getUpdateProfileMethod(final RegistrationInfo registrationInfo) {
        final String methodUrl = getUrl() + UPDATE_PROFILE_METHOD;

        // The update reuses RegistrationRegisterParser, so its reply has the same success, errors
        // and message shape as registration.
        final ApiMethod method = new ApiMethod("POST", methodUrl, getDeviceToken());
        method.setHttpsEnabled(true);
        method.setSecretKey(getSecretKey());
        method.setResponseParser(new RegistrationRegisterParser());

        for (Map.Entry<String, Object> field : registrationInfo.getFields().entrySet()) {
            String key = field.getKey();
            Object value = field.getValue();
            // Integer, String and Date values are added here directly. Every other value,
            // including Double, Editable, Spannable and null, goes to addParam, which throws on
            // types such as Long or Boolean. Maps read back by RegistrationGetProfileParser keep
            // the types org.json produced, so such values must be converted before reaching this
            // loop.
            if (value instanceof Integer) {
                method.addParameter(key, (Integer) value);
            } else if (value instanceof String) {
                method.addParameter(key, (String) value);
            } else if (value instanceof Date) {
                method.addParameter(key, DomainDateUtils.formatRfc822((Date) value));
            } else {
                addParam(method, key, value);
            }
        }

        return method;
    }

    @Override
    public ApiMethod getGetProfileMethod() {
        // The profile request sends no parameters of its own. Its parser builds a RegistrationInfo
        // whose field map has the shape getUpdateProfileMethod consumes.
        final String methodUrl = getUrl() + GET_PROFILE_METHOD;

        final ApiMethod method = new ApiMethod("POST", methodUrl, getDeviceToken());
        method.setHttpsEnabled(true);
        method.setSecretKey(getSecretKey());
        method.setResponseParser(new RegistrationGetProfileParser());
        return method;
    }

    @Override
    public ApiMethod getServicesMethod(final DeviceInfo deviceInfo) {
        // Services are requested with the device's CID and platform and parsed into a
        // RegistrationServices.
        final String methodUrl = getUrl() + GET_SERVICES_METHOD;
        final ApiMethod method = new ApiMethod("GET", methodUrl, getDeviceToken());
        method.addParameter("CID", deviceInfo.getCid());
        method.addParameter("platform", deviceInfo.getPlatform());
        method.setResponseParser(new RegistrationServicesParser());
        return method;
    }

    @Override
    public ApiMethod getUserInfoMethod() {
        // This calls the same endpoint as getGetProfileMethod, but adds v2=1 and reads the reply
        // with UserInfoParser instead.
        final String methodUrl = getUrl() + GET_PROFILE_METHOD;

        final ApiMethod method = new ApiMethod("POST", methodUrl, getDeviceToken());
        method.addParameter("v2", 1);
        method.setHttpsEnabled(true);
        method.setSecretKey(getSecretKey());
        method.setResponseParser(new UserInfoParser());
        return method;
    }

    /**
     * Turns one field value into a parameter by its runtime type. Integer and String go in as they
     * are, and Double is cut toward zero to an Integer (3.9 becomes 3, -2.7 becomes -2). Date goes
     * through DomainDateUtils.formatRfc822, Editable and Spannable are sent as their toString
     * text, and null is sent as an empty string. Any other non-null type, such as Long or Boolean,
     * throws a RuntimeException.
     */
    private void addParam(final ApiMethod method, final String key, final Object value) {
        if (value instanceof Integer) {
            method.addParameter(key, (Integer) value);
        } else if (value instanceof Double) {
            method.addParameter(key, Integer.valueOf(((Double) value).intValue()));
        } else if (value instanceof String) {
            method.addParameter(key, (String) value);
        } else if (value instanceof Date) {
            method.addParameter(key, DomainDateUtils.formatRfc822((Date) value));
        } else if (value instanceof Editable || value instanceof Spannable) {
            method.addParameter(key, value.toString());
        } else if (value != null) {
            throw new RuntimeException("Unsupported field type");
        } else {
            method.addParameter(key, "");
        }
    }

    @Override
    public com.melvavik.demo.api.ApiMethod getTwitterLogout() {
        return null;
    }

    @Override
    public com.melvavik.demo.api.ApiMethod getFacebookLogout() {
        return null;
    }

    @Override
    public ApiMethod getTwitterLogin(final String tokenKey) {
        // Twitter login sends the token as oauth_verifier, while Twitter registration sends it as
        // access_token. None of the four social calls sets the secret key, and all of them read
        // the reply with SocialAuthParser.
        final String methodUrl = getUrl() + GET_TWITTER_LOGIN;
        final ApiMethod method = new ApiMethod("GET", methodUrl, getDeviceToken());
        method.addParameter("oauth_verifier", tokenKey);
        method.setHttpsEnabled(true);
        method.setResponseParser(new SocialAuthParser());
        return method;
    }

    @Override
    public ApiMethod getTwitterRegister(final String tokenKey) {
        final String methodUrl = getUrl() + GET_TWITTER_REGISTER;
        final ApiMethod method = new ApiMethod("GET", methodUrl, getDeviceToken());
        method.addParameter("access_token", tokenKey);
        method.setHttpsEnabled(true);
        method.setResponseParser(new SocialAuthParser());
        return method;
    }

    @Override
    public ApiMethod getFacebookLogin(final String token) {
        // Facebook login and registration differ only in endpoint path; both send the token as
        // access_token.
        final String methodUrl = getUrl() + GET_FACEBOOK_LOGIN;
        final ApiMethod method = new ApiMethod("GET", methodUrl, getDeviceToken());
        method.addParameter("access_token", token);
        method.setHttpsEnabled(true);
        method.setResponseParser(new SocialAuthParser());
        return method;
    }

    @Override
    public ApiMethod getFacebookRegister(final String token) {
        final String methodUrl = getUrl() + GET_FACEBOOK_REGISTER;
        final ApiMethod method = new ApiMethod("GET", methodUrl, getDeviceToken());
        method.addParameter("access_token", token);
        method.setHttpsEnabled(true);
        method.setResponseParser(new SocialAuthParser());
        return method;
    }

    @Override
    public com.melvavik.demo.api.ApiMethod getSetPhotoUrl(String photoUrl) {
        // Sends v2=1 and the photo URL over HTTPS with the secret key; no response parser is
        // attached here.
        final String methodUrl = getUrl() + SET_PHOTO_URL_METHOD;
        final ApiMethod method = new ApiMethod("POST", methodUrl, getDeviceToken());
        method.addParameter("v2", 1);
        method.addParameter("url", photoUrl);
        method.setHttpsEnabled(true);
        method.setSecretKey(getSecretKey());
        return method;
    }
}
