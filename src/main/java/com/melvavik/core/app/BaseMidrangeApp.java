/*
 * Base Application that builds the app's shared services when the process starts. It sets up the
 * Realm database, the Cyanea theme, Gson, a Retrofit client whose interceptor adds auth headers,
 * the track player, the settings manager, Picasso and OneSignal. Startup runs onCreate, then
 * onSettingsReady, then validateAccessToken. That step either probes the server with the stored
 * device token or calls registerDevice to get a new one. Success calls onAccessTokenValidated,
 * which tells each registered InitializationListener once; failure goes through onSettingsError.
 * The single instance also holds a timestamped in-memory cache, and it stores the device token and
 * campus choices in default SharedPreferences. Subclasses supply the base URL, platform, raw
 * settings resource and menu item handling.
 */
package com.melvavik.core.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melvavik.core.R;
import com.melvavik.core.datasource.BaseDataSource;
import com.melvavik.core.models.Campus;
import com.melvavik.core.models.DeviceInfo;
import com.melvavik.core.models.PaginatedResult;
import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.models.configuration.settings.GeneralSettings;
import com.melvavik.core.models.configuration.settings.Settings;
import com.melvavik.core.models.configuration.settings.menu.Menu;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.modules.live.Live;
import com.melvavik.core.modules.live.LiveDataSource;
import com.melvavik.core.services.PlayedApi;
import com.melvavik.core.services.Registration;
import com.melvavik.core.utils.BoolInt;
import com.melvavik.core.utils.BoolIntGsonDeserializer;
import com.melvavik.core.utils.BoolString;
import com.melvavik.core.utils.BoolStringGsonDeserializer;
import com.melvavik.core.utils.DateGsonDeserializer;
import com.melvavik.core.utils.DeviceUtils;
import com.melvavik.core.utils.DomainDateUtils;
import com.melvavik.core.utils.FlavorUtils;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.utils.AuthUtils;
import com.melvavik.future.core.BaseHandler;
import com.jaredrummler.cyanea.Cyanea;
import com.onesignal.OneSignal;
import com.squareup.picasso.Picasso;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import su.calvarel.player.TracksManager;

public abstract class BaseMidrangeApp
        extends Application implements SettingsManger.OnSettingsReadyListener {
    public static final String TAG = "BaseMidrangeApp";
    /**
     * Process-wide instance, set by registerInstance from onCreate; it stays null until onCreate
     * has run.
     */
    public static BaseMidrangeApp    sInstance;
    /**
     * Colours last applied from settings, stored as ThemeUtils.rgb values. They start at 0, so the
     * first settings count as changed unless ThemeUtils.rgb returns 0 for each of them.
     */
    public           int               sAccent;
    public           int               sFont;
    public           int               sPrimary;
    public           int               sSecondary;
    public           int               sBackground;
    public           Realm             mRealmInstance;
    public           SettingsManger    mSettingsManager;
    public           Gson              mGson;
    public           Retrofit          mRetrofit;
    /**
     * One-shot flag that autostartCheckOnce consumes on its first call.
     */
    public boolean mAutoStartCheckOnce = true;
    /**
     * Set by onSettingsError. It is cleared once a device token is obtained or accepted, and
     * registerInitializationListener reads it to decide whether to retry registration.
     */
    public boolean                    mInitializationError       = false;
    /**
     * Listeners are weak keys, so registering an activity does not keep it alive, and a collected
     * listener drops out before notification. The Boolean value is only a placeholder and is
     * always true.
     */
    public WeakHashMap<InitializationListener, Boolean>                mInitializationListeners =    new WeakHashMap<>();
    public List<Campus>               mKnownCampuses;
    /**
     * Makes onAccessTokenValidated notify listeners at most once per process, even if validation
     * and registration both succeed.
     */
    public boolean                    mAccessTokenValidated      = false;
    public TracksManager              mTracksManager;
    /**
     * mStringObjectMap holds cached values and mCachedAt holds the time each key was last put.
     * putCached keeps the two in step, and containsCached reads only the timestamp.
     */
    public Map<String, Object>        mStringObjectMap           =    new HashMap<>();
    public Map<String, Long>          mCachedAt                  =    new HashMap<>();
    /**
     * Created lazily by getPlayedApi and reused after that.
     */
    public PlayedApi                  mPlayedApi;
    public boolean                    mIsNight                  = false;

    /**
     * Returns true on the first call and false on every later call. For example, call one gives
     * true and call two gives false.
     */
    public boolean autostartCheckOnce() {
        boolean result = mAutoStartCheckOnce;
        mAutoStartCheckOnce = false;
        return result;
    }

    // region Lifecycle
    // -------------------------------------------------------------------------------------------

    public static BaseMidrangeApp getInstance() {
        return sInstance;
    }

    /**
     * The first registration wins; later calls leave the existing instance in place.
     */
    public static void registerInstance(BaseMidrangeApp myApplication) {
        if(sInstance == null) {
            sInstance = myApplication;
        }
    }

    /**
     * The listener is registered only when the device reports a light sensor; without one,
     * mIsNight keeps its default.
     */
    private void initLightSensor() {
        SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);

        if(lightSensor != null) {
            sensorManager.registerListener(lightSensorListener, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerInstance(this);

        // Realm must be initialised before the configuration below is built and before
        // getDefaultInstance is called.
        Realm.init(this);


        Cyanea.init(this, getResources());

        initLightSensor();

        // Gson is built first because the Retrofit converter and SettingsManger both receive this
        // same instance.
        mGson = buildGson();
        mRetrofit = buildretrofit(getApiBaseUrl(), mGson);

        // RealmLibraryModule adds this library's model classes to the app's default module. When a
        // stored database does not match schema version 11, it is deleted instead of migrated, so
        // local Realm data is lost after schema changes.
        RealmConfiguration config = new RealmConfiguration.Builder()
            .modules(Realm.getDefaultModule(), new RealmLibraryModule())
            .schemaVersion(11)
            .deleteRealmIfMigrationNeeded()
            .build();
        Realm.setDefaultConfiguration(config);
        // Realm instances are tied to the thread that opens them; this one belongs to the main
        // thread, where Application.onCreate runs.
        mRealmInstance = Realm.getDefaultInstance();

        mTracksManager = new TracksManager(this);

        // The anonymous subclass forwards isMobile to this application, so a subclass override of
        // isMobile also reaches the settings manager.
        mSettingsManager = new SettingsManger(this, this, mGson) {
            @Override
            public boolean isMobile() {
                return BaseMidrangeApp.this.isMobile();
            }
        };
        // Called directly with the settings already available, so colours, token validation and
        // updateSettings all run during startup.
        onSettingsReady(mSettingsManager.getGeneralSettings().getSettings());

        Picasso.setSingletonInstance(new Picasso.Builder(this).build());

        // Verbose OneSignal logging is turned on only in debug builds.
        if(FlavorUtils.DEBUG) {
            OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        }

        OneSignal.initWithContext(this);
        // An app ID is set only for the "cdm" flavour.
        if(FlavorUtils.is("cdm")) {
            OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        }
    }

    public TracksManager getPlayer() {
        return mTracksManager;
    }
    // endregion

    public String getVersion() {
        // Falls back to "1.0" when the package lookup fails or returns an empty version name.
        String versionName;
        try {
            versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = null;
        }
        if(TextUtils.isEmpty(versionName)) {
            versionName = "1.0";
        }
        return versionName;
    }
    public boolean isMobile() {
        return true;
    }
    /**
     * Marks startup as failed and tells every live listener. The registration callbacks also route
     * their failures here.
     */
    @Override
    public void onSettingsError() {
        mInitializationError = true;
        for(InitializationListener i : mInitializationListeners.keySet()) {
            if(i != null) {
                i.onInitializationError();
            }
        }
    }


    @Override
    public void onSettingsReady(Settings settings) {
        // updateColors both detects a change and stores the new values, so Cyanea is only edited
        // when a colour really differs. Alphas are 255 for full colours, 90 for the light variants
        // and 160 for the background.
        if(updateColors(settings)) {
            int[] linesColor = settings.getLinesColor();
            int[] fontColor = settings.getFontColor();
            int[] headerColor = settings.getHeaderColorRgb();
            int[] nav = settings.getLinesColor();
            int[] bg = settings.getBackgroundColorRgb();

            Cyanea.getInstance().edit()
                .accent(Color.argb(255, linesColor[0], linesColor[1], linesColor[2]))
                .accentLight(Color.argb(90, linesColor[0], linesColor[1], linesColor[2]))
                .primary(Color.argb(255, headerColor[0], headerColor[1], headerColor[2]))
                .primaryLight(Color.argb(90, headerColor[0], headerColor[1], headerColor[2]))
                .background(Color.argb(160, bg[0], bg[1], bg[2]))
                .shouldTintNavBar(false)
                .shouldTintStatusBar(false)
                .apply();
        }
        // Runs on every settings delivery. validateAccessToken starts asynchronous network work,
        // while updateSettings is the subclass hook.
        validateAccessToken();
        updateSettings();
    }

    /**
     * Returns true when isColorsChanged finds any difference, after copying all five colours into
     * the fields.
     */
    private boolean updateColors(Settings settings) {
        if(isColorsChanged(settings)) {
            sAccent = ThemeUtils.rgb(settings.getLinesColor());
            sFont = ThemeUtils.rgb(settings.getFontColor());
            sPrimary = ThemeUtils.rgb(settings.getHeaderColorRgb());
            sSecondary = ThemeUtils.rgb(settings.getLinesColor());
            sBackground = ThemeUtils.rgb(settings.getBackgroundColor());
            return true;
        }
        return false;
    }

    /**
     * Any single colour that differs from its field counts as a change.
     */
    private boolean isColorsChanged(Settings settings) {
        return !equalsColor(sAccent, settings.getLinesColor())
                || !equalsColor(sFont, settings.getFontColor())
                || !equalsColor(sPrimary, settings.getHeaderColorRgb())
                || !equalsColor(sSecondary, settings.getLinesColor())
                || !equalsColor(sBackground, settings.getBackgroundColorRgb());
    }

    private boolean equalsColor(int accent, int[] linesColor) {
        return accent == ThemeUtils.rgb(linesColor);
    }

    public abstract void handleMenuItemActivation(Activity activity, Item item);

    // region Utils
    // -------------------------------------------------------------------------------------------
    public static float pxFromDp(final Context context, final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float dpFromPx(final Context context, final float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
    /**
     * Casts the application context, so it throws ClassCastException if the app's Application
     * class is not a BaseMidrangeApp.
     */
    public static BaseMidrangeApp from(Context context) {
        return (BaseMidrangeApp) context.getApplicationContext();
    }
    // endregion


    // region Strings compression
    // -------------------------------------------------------------------------------------------
    public static String compress(String stringToCompress) throws IOException {
        ByteArrayOutputStream rstBao = new ByteArrayOutputStream(stringToCompress.length());

        GZIPOutputStream zos = new GZIPOutputStream(rstBao);

        zos.write(stringToCompress.getBytes());

        zos.close();

        rstBao.close();

        byte[] rst = new byte[rstBao.toByteArray().length];

        System.arraycopy(rstBao.toByteArray(), 0, rst, 0, rstBao.toByteArray().length);

        return Base64.encodeToString(rst, Base64.DEFAULT);
    }

    /**
     * Base64-decodes, then gunzips byte by byte and decodes the result as UTF-8. Input that
     * decodes to zero bytes returns an empty string without touching gzip, and non-gzip data
     * throws IOException.
     */
    public static String decompress(String compressedText) throws IOException {
        byte[] rawData = Base64.decode(compressedText, Base64.DEFAULT);
        if(rawData.length > 0) {
            ByteArrayInputStream is = new ByteArrayInputStream(rawData, 0, rawData.length);
            GZIPInputStream gis = new GZIPInputStream(is);

            ByteArrayOutputStream string = new ByteArrayOutputStream();
            int data = 0;

            while(data != -1) {
                data = gis.read();
                if(data != -1) {
                    string.write(data);
                }
            }
            gis.close();
            string.close();
            return new String(string.toByteArray(), "UTF-8");
        } else {
            return "";
        }
    }
    // endregion

    private void onTokenReady(String deviceToken) {
        mInitializationError = false;
        setDeviceToken(deviceToken);
        onAccessTokenValidated();
    }

    /**
     * Sends device details from DeviceUtils together with four fixed "On" values and one null
     * argument. A body with a non-empty token leads to onTokenReady. A missing body, an empty
     * token or a network failure leads to onSettingsError.
     */
    private void registerDevice() {
        DeviceInfo deviceInfo = DeviceUtils.getDeviceInfo(BaseMidrangeApp.this);
        retrofit().create(Registration.class)
                .firstRun(deviceInfo.getCid(), getPlatform(), deviceInfo.getOsVerstion(), deviceInfo.getAppVersion(),
                        deviceInfo.getScreenWidth(), deviceInfo.getScreenHeight(), deviceInfo.getDeviceName(),
                        deviceInfo.getDeviceId(), null,
                        "On", "On", "On", "On",
                        deviceInfo.getAppType())
                .enqueue(new Callback<Registration.DeviceTokenResponse>() {
                    @Override
                    public void onResponse(Call<Registration.DeviceTokenResponse> call,
                            Response<Registration.DeviceTokenResponse> response) {
                        if (response.body()!=null) {
                            mInitializationError = false;
                            if(!TextUtils.isEmpty(response.body().getDeviceToken())) {
                                onTokenReady(response.body().getDeviceToken());
                            } else {
                                Log.e(TAG, "error:" + response);
                                onSettingsError();
                            }
                        } else {
                            Log.e(TAG, "error:" + response);
                            onSettingsError();
                        }
                    }
                    @Override
                    public void onFailure(Call<Registration.DeviceTokenResponse> call, Throwable t) {
                        System.out.printf("ERROR\n");
                        onSettingsError();
                    }
                });
    }

    /**
     * Only timestamps are checked, and an unknown key gives false. For example, with a 5-minute
     * interval, an entry put at time t stays valid until 300000 ms have passed.
     */
    public boolean containsCached(String key, TimeUnit timeUnit, int cacheIntervalValue) {
        Long at = mCachedAt.get(key);
        return at != null && System.currentTimeMillis() - at < timeUnit.toMillis(cacheIntervalValue);
    }

    /**
     * Overwrites any earlier value and restarts its age at zero.
     */
    public void putCached(String key, Object value) {
        mStringObjectMap.put(key, value);
        mCachedAt.put(key, System.currentTimeMillis());
    }
    /**
     * Without a stored token the device registers at once. Otherwise the token is tested with a
     * Live list request, and an error leads to registration, which replaces the token if it
     * succeeds.
     */
    private void validateAccessToken() {
        if(TextUtils.isEmpty(getDeviceToken())) {
            Log.e(TAG, "TOKEN ARE NULL");
            registerDevice();
        } else {
            Item item = new Item(com.melvavik.core.models.configuration.ItemType.LINK);
            LiveDataSource dataSource = new LiveDataSource();
            dataSource.initialize(this, item, retrofit());
            // A successful request proves the stored token is still accepted by the server
            dataSource.list(1, 0, new BaseHandler<PaginatedResult<Live>>() {
                @Override
                public void accept(PaginatedResult<Live> lives) {
                    onAccessTokenValidated();
                }
                @Override
                public void onError(Throwable errorThrowable) {
                    Log.e(TAG, "could not valid access token");
                    registerDevice();
                }
                @Override
                public void onComplete() {
                }
            });
        }
    }

    /**
     * The guard makes repeated calls harmless; only the first one reaches listeners.
     */
    private void onAccessTokenValidated() {
        if(mAccessTokenValidated) return;
        mAccessTokenValidated = true;
        for(InitializationListener i : mInitializationListeners.keySet()) {
            if(i != null) {
                i.onInitializationFinished();
            }
        }
    }
    // region Application subclassing methods
    // -------------------------------------------------------------------------------------------

    public abstract String getSecretKey();
    public abstract String getApiBaseUrl();
    public abstract int getRawSettingsResourceId();
    public abstract int getPlatform();
    public abstract void updateSettings();


    /**
     * Default value; subclasses may override it.
     */
    public int getCid() {
        return 1;
    }

    public String getAppType() {
        return getString(R.string.app_type);
    }

    /**
     * The client comes from makeHttpClient, so every call made through this Retrofit passes
     * through the auth interceptor.
     */
    public Retrofit buildretrofit(String baseUrl, Gson gson) {

        GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(gson);

        return new Retrofit.Builder()
                .client(makeHttpClient())
                .baseUrl(baseUrl)
                .addConverterFactory(gsonConverterFactory)
                .build();
    }

    /**
     * Custom deserializers convert server values into Date, BoolInt and BoolString.
     */
    public Gson buildGson() {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateGsonDeserializer())
                .registerTypeAdapter(BoolInt.class, new BoolIntGsonDeserializer())
                .registerTypeAdapter(BoolString.class, new BoolStringGsonDeserializer())
                .create();
    }

    /**
     * An unchecked cast: asking for the wrong T fails with ClassCastException where the result is
     * used. No age check happens here, so callers use containsCached first.
     */
    public <T> T getCached(String key) {
        return (T) mStringObjectMap.get(key);
    }

    public OkHttpClient makeHttpClient() {
        return prepareHttpClient(new OkHttpClient.Builder()).build();
    }

    /**
     * The interceptor reads the token from preferences on each request, so a token stored after
     * the client was built still applies. The user header is added only together with the device
     * header. If building the headers throws, the original request is sent without them.
     */
    public OkHttpClient.Builder prepareHttpClient(OkHttpClient.Builder builder) {

        builder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                try {
                    Log.d("addHeader", "Before");
                    String deviceToken = getDeviceToken();
                    if(!TextUtils.isEmpty(deviceToken)) {
                        Request.Builder requestBuilder = request.newBuilder().addHeader("X-Custom-Auth", deviceToken);
                        if(!TextUtils.isEmpty(AuthUtils.getUserMid())) {
                            requestBuilder.addHeader("X-User-Token", AuthUtils.getUserMid());
                        }
                        request = requestBuilder.build();
                    }
                } catch (Exception e) {
                    Log.d("addHeader", "Error");
                    e.printStackTrace();
                    return chain.proceed(request);
                }
                Log.d("addHeader", "after");
                okhttp3.Response response = chain.proceed(request);
                return response;
            }
        });
        return builder;
    }

    /**
     * Returns null when no token has ever been stored.
     */
    public String getDeviceToken() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        return prefs.getString(Preferences.DEVICE_TOKEN, null);
    }

    /**
     * A null or empty token removes the key instead of storing an empty value. commit writes
     * synchronously.
     */
    public void setDeviceToken(String deviceToken) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        if(TextUtils.isEmpty(deviceToken)) {
            editor.remove(Preferences.DEVICE_TOKEN);
        } else {
            editor.putString(Preferences.DEVICE_TOKEN, deviceToken);
        }
        editor.commit();
    }

    public Retrofit retrofit() {
        return mRetrofit;
    }

    /**
     * Returns the same shared instance whatever the flag is.
     */
    public Retrofit retrofit(boolean forced) {
        return retrofit();
    }

    public <T> BaseDataSource getDataSource(ItemType itemType) {
        return BaseDataSource.get(itemType.getName());
    }

    /**
     * First looks up a data source registered under the item's name. If none is found, it
     * instantiates the item type's data source class, which needs a public no-argument
     * constructor, initialises it and registers it under the type's name. It returns null for a
     * null item or type, and a NullDataSource when no class is given or instantiation fails.
     */
    public BaseDataSource getDataSource(Item item) {
        if (item == null) {
            return null;
        }

        BaseDataSource dataSource = BaseDataSource.get(item.getName());
        if (dataSource != null)
            return dataSource;

        ItemType itemType = item.getItemType();
        if(itemType == null) {
            return null;
        }
        Class<?> dataSourceClass = itemType.getDataSource();
        if(dataSourceClass != null) {
            try {
                dataSource = (BaseDataSource) dataSourceClass.newInstance();
                dataSource.initialize(this, item, retrofit());
                BaseDataSource.register(itemType.getName(), dataSource);
                return dataSource;
            } catch (IllegalAccessException e) {
                e.printStackTrace();

            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return new ItemType.NullDataSource(item.getName());
    }

    public Gson getGson() {
        return mGson;
    }



    public List<Campus> getKnownCampuses() {
        return mKnownCampuses;
    }

    public void setKnownCampuses(List<Campus> campuses) {
        mKnownCampuses = campuses;
    }

    /**
     * The menu settings are initialised lazily on first access if they are not ready yet.
     */
    public Menu getMenu() {
        if(!mSettingsManager.getGeneralSettings().isInitialized()) {
            mSettingsManager.getGeneralSettings().initializeMenuSettings(this, retrofit());
        }
        return mSettingsManager.getGeneralSettings().getMenu();
    }

    public PlayedApi getPlayedApi() {
        if(mPlayedApi == null) {
            mPlayedApi = retrofit().create(PlayedApi.class);
        }
        return mPlayedApi;
    }

    public GeneralSettings generalSettings() {
        return mSettingsManager.getGeneralSettings();
    }
    // endregion


    public void registerInitializationListener(InitializationListener initializationListener) {
        if(mInitializationListeners.containsKey(initializationListener) && !mInitializationError) {
            initializationListener.onInitializationFinished();
            return;
        } else {
            mInitializationListeners.put(initializationListener, true);
        }
        if(mSettingsManager.isLoaded() && !TextUtils.isEmpty(getDeviceToken())) {
            mInitializationError = false;
            initializationListener.onInitializationFinished();
        } else if(mInitializationError) {
            if(TextUtils.isEmpty(getDeviceToken())) {
                registerDevice();
            } else {
                mInitializationError = false;
                initializationListener.onInitializationFinished();
            }
        }
    }

    /**
     * Returns "ALL" when nothing has been stored for this item.
     */
    public String getSingleSelectedCampus(String itemName) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        return prefs.getString(String.format(Preferences.SINGLE_CAMPUS, itemName), "ALL");
    }

    public void setSingleSelectedCampus(String itemName, String value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(String.format(Preferences.SINGLE_CAMPUS, itemName), value);
        editor.commit();
    }


    /**
     * Selections are stored as a JSON array string, and a missing entry reads as "[]", which gives
     * an empty list. Malformed JSON makes the JSONArray constructor throw before anything is
     * added, so the result is also an empty list.
     */
    public List<String> getSelectedCampuses(String itemName) {
        List<String> campuses = new ArrayList<>();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String jsonString = prefs.getString(String.format(Preferences.SELECTED_CAMPUSES, itemName), "[]");
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            for(int i = 0; i < jsonArray.length(); i++) {
                campuses.add(jsonArray.optString(i));
            }
        } catch (JSONException e) {
        }
        return campuses;
    }

    /**
     * Writes the list as a JSON array string, which getSelectedCampuses parses back.
     */
    public void setSelectedCampuses(String itemName, List<String> selectedCampuses) {
        JSONArray jsonArray = new JSONArray();
        for(String campus : selectedCampuses) {
            jsonArray.put(campus);
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(String.format(Preferences.SELECTED_CAMPUSES, itemName), jsonArray.toString());
        editor.commit();
    }

    /**
     * Reads the subclass's raw settings resource as UTF-8 in 1024-char chunks. On IOException it
     * returns whatever had been read before the failure, which may be empty.
     */
    public String readLocalSettings() {
        InputStream inputStream = getResources().openRawResource(getRawSettingsResourceId());

        Writer writer = new StringWriter();

        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return writer.toString();
    }

    /**
     * Maps densityDpi to its resource bucket name. DENSITY_TV (213) counts as "hdpi", and
     * densities between buckets, such as 420, give "Unknown".
     */
    public String getResolutionString() {
        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        switch(densityDpi){
            case DisplayMetrics.DENSITY_LOW:
                return "ldpi";
            case DisplayMetrics.DENSITY_MEDIUM:
                return "mdpi";
            case DisplayMetrics.DENSITY_TV:
            case DisplayMetrics.DENSITY_HIGH:
                return "hdpi";
            case DisplayMetrics.DENSITY_XHIGH:
                return "xhdpi";
            case DisplayMetrics.DENSITY_XXHIGH:
                return "xxhdpi";
            case DisplayMetrics.DENSITY_XXXHIGH:
                return "xxxhdpi";
        }
        return "Unknown";
    }
    
    /**
     * Light readings are in lux and are compared with LUGHT_TRESHOLD before the time of day is
     * queried.
     */
    public final SensorEventListener lightSensorListener = new SensorEventListener(){

        public long mLastSensorUpdateReported = 0;

        @Override
        public void onSensorChanged(SensorEvent event) {
            if(event.sensor.getType() == Sensor.TYPE_LIGHT){
                float currentValue = event.values[0];
                // For example, 2.5 lux gives -1, 4 gives 0 and 12 gives 1.
                int type = currentValue < LUGHT_TRESHOLD ? -1 : currentValue == LUGHT_TRESHOLD ? 0 : 1;
                DomainDateUtils.getTimeOfDay();
            }
        }
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * These methods set the flag that isNightMode reads.
     */
    private void notifyNightMode() {
        mIsNight = true;
    }
    private void notifyDayMode() {
        mIsNight = false;
    }

    public boolean isNightMode() {
        return mIsNight;
    }

    /**
     * Threshold in lux that onSensorChanged compares readings against.
     */
    public static final int LUGHT_TRESHOLD = 4;
}
