/*
 * Keeps the user's login state, credentials and profile in the private SharedPreferences file
 * "AuthPreferences", reached through the application singleton or a given Context. The profile is
 * stored as Gson JSON. Every load or save also refreshes the static mUserMid, so getUserMid
 * reflects the last profile read or written in this process. Each setter commits its change
 * synchronously. The class also builds form field definitions for a profile step from static
 * option tables, and uploads an avatar by first fetching an upload link and then posting the image
 * to it.
 */
package com.melvavik.demo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.melvavik.core.app.BaseMidrangeApp;
import com.melvavik.core.models.FieldType;
import com.melvavik.core.models.UserInfo;
import com.melvavik.core.models.auth.Field;
import com.melvavik.core.models.auth.FieldJsonDef;
import com.melvavik.core.models.auth.RegistrationFields;
import com.melvavik.core.models.auth.RegistrationStep;
import com.melvavik.future.media.ImagesUploadApi;
import com.melvavik.future.media.models.LinkResult;
import com.melvavik.future.media.models.UploadResult;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AuthUtils {

    public static final String TAG = "AuthUtils";

    public static final String LOGGED_IN        = "loggedIn";
    public static final String BASIC_AUTH       = "basic_auth";
    public static final String LOGIN_AUTH       = "login_auth";
    public static final String IS_PARTNER       = "partner";
    public static final String USER_ID          = "user_id";
    public static final String USER_INFO        = "userInfo";
    public static final String AVATAR_URL       = "avatar";
    public static final String PENDING_AVATAR_URL   = "pending:avatar";



    /**
     * Values stored under LOGGED_IN; a missing key reads as LOGGED_OUT.
     */
    public static final int LOGGED_OUT = 0;
    public static final int LOGGED_AS_REGISTERRED_USER = 1;
    public static final int LOGGED_AS_GUEST = 2;

    public interface LoginProcessingListener {
        void onCancel();
        void onLoggedIn();
        void onSignUpRequired();
        void onError(String err);
    }

    /**
     * Null until loadUserInfo or saveUserInfo runs; reset to null when the profile is removed.
     */
    public static String mUserMid;

    /**
     * LinkedHashMaps keep insertion order, which adaptedField relies on to number select options
     * in the order they were put.
     */
    public static Map<String, String[]> sAuthDataMap = new LinkedHashMap<>();
    public static Map<String, String> sGenderMap = new LinkedHashMap<>();
    public static Map<String, String> sStateMap  = new LinkedHashMap<>();
    public static Map<String, String> sCountryMap = new LinkedHashMap<>();
    public static List<String> sMartialStatus = null;

    static {
        // Maps a step title to the request field names for that step; the second step lists no
        // fields.
        sAuthDataMap.put("Private information (except bio", new String[] {
                "data[firstname]", "data[lastname]", "data[plainPassword]",
                "data[birthdate]", "data[genderId]", "data[martialStatus]",
                "data[bio]", "data[email]", "data[phone]",
                "data[location][street]", "data[location][city]", "data[location][zip]",
                "data[location][state]", "data[location][country",
        });

        sAuthDataMap.put("Links to yours social media", new String[] {
        });

        // The empty key is the placeholder choice, put first so it is listed first.
        sGenderMap.put("", "Select gender");
        sGenderMap.put("m", "Male");
        sGenderMap.put("f", "Female");

        sMartialStatus = Arrays.asList("Undefined", "Child/Yth", "Married", "Divorced", "Separated", "Single", "Widow", "Engaged");
    }



    /**
     * Needs both the registered status and a stored profile with a non-empty email, so a saved
     * status without a profile reads as logged out. Each call parses the stored JSON again.
     */
    public static boolean isLoggedIn() {
        return getPreferences().getInt(LOGGED_IN, LOGGED_OUT) == LOGGED_AS_REGISTERRED_USER
                && !EmptyUserInfo();
    }

    public static boolean isGuest() {
        return getPreferences().getInt(LOGGED_IN, LOGGED_OUT) == LOGGED_AS_GUEST;
    }

    public static void login() {
        setLoginStatus(LOGGED_AS_REGISTERRED_USER);
    }

    public static void loginAsGuest() { setLoginStatus(LOGGED_AS_GUEST); }

    /**
     * Only the status, user id and partner flag change. The stored profile and basic auth header
     * remain, and isLoggedIn turns false from the status alone.
     */
    public static void logout() {
        setLoginStatus(LOGGED_OUT);
        setUserId("");
        setPartner(false);
    }

    public static String getAvatarURL() {
        UserInfo user = loadUserInfo();
        if(user == null)
            return null;

        return user.getProfilePhoto();
    }

    public static String getBasicAuth() {
        return getPreferences().getString(BASIC_AUTH, "");
    }

    public static String getUserId() {
        return getPreferences().getString(USER_ID, "");
    }

    public static String getUsername() {
        return getPreferences().getString(LOGIN_AUTH, "");
    }


    public static boolean isPartner() {
        return getPreferences().getBoolean(IS_PARTNER, false);
    }
    public static String getUserMid() {
        return mUserMid;
    }

    /**
     * Goes through the application singleton, so it needs no Context but does need the app
     * instance to exist.
     */
    public static SharedPreferences getPreferences() {
        BaseMidrangeApp app = BaseMidrangeApp.getInstance();

        return app.getSharedPreferences("AuthPreferences", Context.MODE_PRIVATE);
    }

    /**
     * Stores "Basic " followed by the Base64 of "uname:pass". For "a" and "b", "a:b" encodes to
     * "YTpi". Base64.NO_WRAP keeps the output on one line with no trailing newline.
     */
    public static void setBasicAuth(String uname, String pass) {
        SharedPreferences.Editor editor = getPreferences().edit();

        String login = uname + ":" + pass;

        String auth = "Basic" + " " + new String(Base64.encode(login.getBytes(), Base64.NO_WRAP));
        editor.putString(BASIC_AUTH, auth);
        // The plain user name is kept alongside the header, and getUsername reads it back.
        editor.putString(LOGIN_AUTH, uname);
        editor.commit();
    }

    public static void setUserId(String userId) {
        SharedPreferences.Editor editor = getPreferences().edit();

        editor.putString(USER_ID, userId);
        editor.commit();
    }

    /**
     * commit writes synchronously on the calling thread, so the status is persisted when this
     * returns.
     */
    public static void setLoginStatus(int status) {
        SharedPreferences.Editor editor = getPreferences().edit();

        editor.putInt(LOGGED_IN, status);
        editor.commit();
    }

    /**
     * With no stored profile nothing is saved, and the URL is dropped.
     */
    public static void setAvatarUrl(String url) {
        UserInfo user = loadUserInfo();

        if(user == null)
            return;

        user.setProfilePhoto(url);
        AuthUtils.saveUserInfo(user);
    }

    /**
     * Null when nothing is pending; uploadAvatar sets it when an upload finishes while no profile
     * is stored.
     */
    public String getPendingAvatarUrl() {
        return getPreferences().getString(PENDING_AVATAR_URL, null);
    }

    public static void setPendingPhotoUrl(String url) {
        SharedPreferences.Editor editor = getPreferences().edit();

        editor.putString(PENDING_AVATAR_URL, url);
        editor.commit();
    }

    public static void setPartner(boolean isPartner) {
        SharedPreferences.Editor editor = getPreferences().edit();

        editor.putBoolean(IS_PARTNER, isPartner);
        editor.commit();
    }


    /**
     * Calls the consumer synchronously when stored info exists, and notLoggedIn otherwise. Any
     * exception the consumer throws is swallowed.
     */
    public static void requestUserInfo(Consumer<UserInfo> userInfoConsumer, Runnable notLoggedIn) {
        UserInfo info = loadUserInfo();
        if(info != null)
            try {
                userInfoConsumer.accept(info);
            } catch (Exception e) {
            }
        else
            notLoggedIn.run();
    }

    /**
     * True when no profile is stored or its email is null or empty.
     */
    public static boolean EmptyUserInfo() {
        UserInfo info = loadUserInfo();
        return info == null || TextUtils.isEmpty(info.getEmail());
    }

    /** Reads the user info stored as JSON in the preferences. */
    public static UserInfo loadUserInfo() {
        SharedPreferences prefs = getPreferences();
        String userJson = prefs.getString(USER_INFO, null);
        boolean exist = userJson != null;

        if(exist) {
            Gson g = new Gson();
            UserInfo result = g.fromJson(userJson, UserInfo.class);

            // Any read, even one made only to check isLoggedIn, updates the cached mid as a side
            // effect.
            mUserMid = result.getMid();
            return result;
        }

        return null;
    }

    /**
     * Flattens the profile into request-style keys and leaves out null or empty fields. A profile
     * with an email and no bio yields data[email] but no data[bio]. String.valueOf never returns
     * an empty string, so data[gender] is present whenever a profile exists. With no stored
     * profile the map is empty.
     */
    public static Map<String, Object> loadUserInfo2() {
        Map<String, Object> result = new HashMap<>();
        UserInfo info = loadUserInfo();
        if (info == null)
            return result;

        userinfo(result,  "data[email]", info.getEmail());
        userinfo(result,  "data[firstname]", info.getFirstName());
        userinfo(result,  "data[lastname]", info.getLastName());

        userinfo(result,  "data[fullName]", info.getFullName());
        userinfo(result,  "data[bio]", info.getBio());
        userinfo(result,  "data[image]", info.getProfilePhoto());
        userinfo(result,  "data[gender]", String.valueOf(info.getGenderId()));
        userinfo(result,  "data[birthdate]", info.getBirthday());

        return result;
    }

    public static final void userinfo(Map<String, Object> map, String key, String value) {
        if (!TextUtils.isEmpty(value))
            map.put(key, value);
    }

    /**
     * Passing null removes the stored profile and clears mUserMid. Otherwise the whole object
     * replaces any earlier JSON.
     */
    public static void saveUserInfo(UserInfo userInfo) {
        SharedPreferences pref = getPreferences();
        String jsonInfo;

        if(userInfo == null) {
            pref.edit().remove(USER_INFO).commit();
            mUserMid = null;
            return;
        }

        Log.d(TAG, "user logged in:" + userInfo);
        mUserMid = userInfo.getMid();
        jsonInfo = new Gson().toJson(userInfo);
        pref.edit().putString(USER_INFO, jsonInfo).commit();
    }

    public static Map<String, String[]> getAuthDataMap() {
        return sAuthDataMap;
    }

    /**
     * Stores the local path as the avatar right away, then asynchronously replaces it with the
     * uploaded image URL once both requests succeed, with results delivered on the main thread. A
     * failed link request is ignored and a failed upload is only logged; either way the local path
     * stays as the avatar.
     */
    public static void uploadAvatar(Context context, String uri) {
        final ImagesUploadApi iapi = new ImagesUploadApi.Instance(context).api();

        iapi.uploadLink()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LinkResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LinkResult uploadLink) {
                File file = new File(uri);

                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("qqfile", file.getName(), requestFile);
                iapi.upload(uploadLink.link, body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<UploadResult>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(UploadResult result) {
                                Log.d(TAG, "file uploaded: " + result.image.url);
                                UserInfo user = loadUserInfo();

                                // Without a stored profile the URL is kept as pending, since
                                // setAvatarUrl would drop it.
                                if(user != null) {
                                    user.setProfilePhoto(result.image.url);
                                    AuthUtils.saveUserInfo(user);
                                } else {
                                    setPendingPhotoUrl(result.image.url);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e(TAG, "error:" + e);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        // Runs before either request completes, so the profile holds the local path until the
        // upload's onNext overwrites it.
        setAvatarUrl(uri);
    }

    /**
     * Builds one form step in display order, with a BR spacer after most fields; ZIP and State
     * have none between them. Gender, status, state and country go through adaptedField with
     * option data, and the rest are plain inputs.
     */
    public static RegistrationFields adaptedProfileInfo() {
        RegistrationFields result = new RegistrationFields();
        RegistrationStep step = new RegistrationStep();

        step.title = "Private information (except bio)";
        step.fields = new ArrayList<>();

        adaptedField(step.fields, "data[firstname]", FieldType.TEXT, "First Name", null);
        BR(step.fields);
        adaptedField(step.fields,"data[lastname]", FieldType.TEXT, "Last Name", null);
        BR(step.fields);
        adaptedField(step.fields,"data[birthdate]", FieldType.DATE, "Birth Date", null);
        BR(step.fields);

        // For a Map, adaptedField builds reverse from the map keys and this list is not used. The
        // result is the values Select gender, Male and Female at 0, 1 and 2, with reverse "", "m",
        // "f".
        adaptedField(step.fields, "data[gender]", FieldType.SELECT, "Gender", sGenderMap,
                Arrays.asList("", "f", "m"));
        BR(step.fields);

        // A List gives options numbered by position, Undefined at 0 through Engaged at 7. This
        // overload leaves reverse null.
        adaptedField(step.fields,"data[martialStatus]", FieldType.SELECT, "Status", sMartialStatus);
        BR(step.fields);
        adaptedField(step.fields,"data[bio]", FieldType.DESCRIPTION, "Bio", null);
        BR(step.fields);

        adaptedField(step.fields,"data[phone]", FieldType.TEXT, "Phone", null);
        BR(step.fields);

        //use data[location][country] as dependedField for state
        adaptedField(step.fields, "data[location][street]", FieldType.TEXT,"Street", null);
        BR(step.fields);
        adaptedField(step.fields, "data[location][city]", FieldType.TEXT,"City", null);
        BR(step.fields);
        adaptedField(step.fields, "data[location][zip]", FieldType.TEXT,"ZIP", null);

        adaptedField(step.fields, "data[location][state]", FieldType.TEXT, "State", sStateMap,
                null, "data[location][country]", null);
        BR(step.fields);
        adaptedField(step.fields, "data[location][country]", FieldType.TEXT,"Country", sCountryMap);
        BR(step.fields);

        result.step1 = step;
        return result;
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("AuthPreferences", Context.MODE_PRIVATE);
    }

    /**
     * Checks the status only, unlike isLoggedIn(), which also requires a stored profile with an
     * email.
     */
    public static boolean isLoggedIn(Context context) {
        return getPreferences(context).getInt(LOGGED_IN, LOGGED_OUT) == LOGGED_AS_REGISTERRED_USER;
    }

    /**
     * Adds a spacer entry with only its type set; it separates fields in the form.
     */
    public static void BR(List<FieldJsonDef> fields) {
        FieldJsonDef px = new FieldJsonDef();
        px.type = FieldType.BR.toString();
        fields.add(px);
    }

    public static void adaptedField(List<FieldJsonDef> fields, String name, FieldType type, String label, Object multivalue) {
        adaptedField(fields, name, type, label, multivalue, null, null, null);
    }

    public static void adaptedField(List<FieldJsonDef> fields, String name, FieldType type, String label, Object multivalue,
                             List<String> reverse) {
        adaptedField(fields, name, type, label, multivalue, reverse, null, null);
    }

    /**
     * Appends one field definition. A non-empty List whose first element is a String becomes
     * values numbered 0, 1, 2 in list order, with the given reverse. A non-empty Map is always
     * kept in multivalue. If the Map's first value is a String, it also gets values numbered in
     * iteration order and reverse set to the keys. An empty List or Map, null, or any other type
     * leaves values, reverse and multivalue unset.
     */
    public static void adaptedField(List<FieldJsonDef> fields, String name, FieldType type, String label, Object multiValue,
                             List<String> reverse, String dependency, Object dependencyValue) {
        FieldJsonDef f = new FieldJsonDef();

        f.name = name;
        f.type = type.toString();
        f.label = label;

        if(multiValue instanceof List<?>) {
            List<Field.Value<String>> values = new ArrayList<>();
            List<String> data = (List<String>) multiValue;

            if ((data.size() > 0) && data.get(0) instanceof String) {
                for (String v : data) {
                    values.add(new Field.Value(values.size(), v));
                }
                f.values = values;
                f.reverse = reverse;
            }
        } else if(multiValue instanceof Map<?, ?>) {
            Map<String, String> data = (Map<String, String>) multiValue;
            Collection<?> dataValues = data.values();

            if(dataValues.size() > 0) {
                Object val = dataValues.iterator().next();

                if (!(val instanceof Map) && val instanceof String) {
                    List<String> keys = new ArrayList<>(data.keySet());
                    List<String> dataVals = new ArrayList<>(data.values());
                    List<Field.Value<String>> values = new ArrayList<>(dataVals.size());
                    List<String> backward = new ArrayList<>(keys.size());

                    if( keys.size() != dataVals.size()) {
                        Log.e(TAG, "error! :(");
                    } else {
                        for(int i=0; i<keys.size(); i++) {
                            String key = keys.get(i), value = dataVals.get(i);
                            // i is both the option's id and its list position, so values.get(i)
                            // and reverse.get(i) describe the same option.
                            values.add(i, new Field.Value(i, value));
                            backward.add(i, key);
                        }
                        f.reverse = backward;
                        f.values = values;
                    }
                }
                f.multivalue = multiValue;
            }
        }

        fields.add(f);
    }

    public static void signInWithTwitter(Context context, LoginProcessingListener listener) {
    }

}
