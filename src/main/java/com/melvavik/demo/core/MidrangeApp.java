/*
 * Application singleton that builds and holds the app-wide services: the audio player with its
 * local track store, badges, downloads, theme, analytics reporting, and the Gson, OkHttp and
 * Retrofit stack used by the data sources. onCreate wires these together in order, and most
 * getters return the instances it created. Per-menu-item campus choices, the device token and
 * first-launch flags live in shared preferences. The class also keeps a set of attached activities
 * and fragments, starting HookService when the last one detaches and stopping it when one
 * attaches. It fans out auth-state and connectivity-state changes to registered listeners.
 */
package com.melvavik.demo.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.melvavik.core.app.BaseMidrangeApp;
import com.melvavik.core.app.SettingsManger;
import com.melvavik.core.datasource.BaseDataSource;
import com.melvavik.core.models.Campus;
import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.models.configuration.settings.GeneralSettings;
import com.melvavik.core.models.configuration.settings.Organization;
import com.melvavik.core.models.configuration.settings.Settings;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.models.ministries.MinistryChildren;
import com.melvavik.core.models.sermons.LocalTracksStore;
import com.melvavik.core.modules.media.MediaDataSource;
import com.melvavik.core.modules.sermons.Sermon;
import com.melvavik.core.utils.FlavorUtils;
import com.melvavik.core.utils.OrganizationTypeAdapterFactory;
import com.melvavik.core.utils.SafeParser;
import com.melvavik.core.utils.SermonTypeAdapterFactory;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.R;
import com.melvavik.demo.api.ApiFactory;
import com.melvavik.demo.api.remote.RemoteApiFactory;
import com.melvavik.demo.datasource.MenuDataSource;
import com.melvavik.demo.gcm.RegistrationIntentService;
import com.melvavik.demo.utils.AuthUtils;
import com.melvavik.demo.utils.interfaces.OnFailure;
import com.melvavik.demo.utils.interfaces.OnSuccess;
import com.melvavik.future.account.IAuthHandler;
import com.melvavik.future.core.BadgesManager;
import com.melvavik.future.core.DownloadsManager;
import com.melvavik.future.newsfeed.models.NewsfeedEntry;
import com.melvavik.kcm.HookService;
import com.melvavik.midrange.utils.Utils;
import com.melvavik.stat.StatReport;
import com.livefront.bridge.Bridge;
import com.livefront.bridge.SavedStateHandler;
import com.squareup.picasso.Picasso;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;
import io.realm.Realm;
import io.realm.RealmList;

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
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import su.calvarel.player.ITrackRecord;
import su.calvarel.player.TracksManager;
import su.calvarel.player.TracksStore;

public class MidrangeApp extends BaseMidrangeApp implements TracksManager.UiStateListener {

    public static final String TAG = "MidrangeApp";
    /**
     * Starts true; autostartCheckOnce returns it and clears it, so only the first call in this
     * application instance sees true.
     */
    public boolean mAutoStartCheckOnce = true;

    public static boolean listScrolling = false;

    static{
        // Runs when the class loads, so the flavor is fixed before onCreate or any FlavorUtils.is
        // check below, such as the preference key choice in setDeviceToken and getDeviceToken.
        FlavorUtils.FLAVOR="kcm";
    }

    @Deprecated
    public static MidrangeApp getInstance(){
        // Casts the base class singleton, so it throws ClassCastException if that instance is not
        // a MidrangeApp; from(Context) returns null instead.
        return (MidrangeApp) BaseMidrangeApp.getInstance();
    }

    public @Nullable static MidrangeApp from(@NonNull Context context) {
        // Going through the application context lets any activity, service or view context find
        // this object; a context whose application is another class yields null.
        Context c = context.getApplicationContext();
        if( c instanceof MidrangeApp){
            return (MidrangeApp)c;
        }
        return null;
    }

    /**
     * Keys are held weakly, so an activity or fragment that is garbage-collected without calling
     * releaseActivity drops out of the set; the value is the attach time in milliseconds.
     */
    public WeakHashMap<Object,Long> mAttachedActivities = new WeakHashMap<>();

    public BadgesManager mBadgesManager;
    public DownloadsManager mDownloadsManager;
    public ThemeUtils mTheme;
    public TracksManager mTracksManager;
    public TracksStore mTracksStore;

    public LocationManager mLocationManager;
    public StatReport mReporter;
    /**
     * Request code handed to the Play Services error dialog in attachGCM.
     */
    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    public BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Set together with mGCMResultCode by checkPlayServices only when the failure is
     * user-recoverable; otherwise the code stays at -1.
     */
    public boolean mGCMRecoverableError = false;
    public int mGCMResultCode = -1;
    /**
     * Created lazily by settings() or updateSettings, whichever runs first, and pushed new values
     * only by updateSettings.
     */
    public Subject<Settings> mObservableSettings = null;
    /**
     * Last settings emitted, compared with equals so an unchanged refresh emits nothing.
     */
    public Settings mCurrentSettings = null;

    /**
     * Builds the reporter lazily from the current reporting config, the tag derived from the
     * server URL and the stored device token; updateSettings clears it so the next call rebuilds
     * it, and setDeviceToken replaces it.
     */
    public StatReport statistics() {
        if( mReporter == null ){
            GeneralSettings s = SettingsManger.getInstance().
                    getGeneralSettings();
            mReporter = new StatReport(this, s.reporting, mkTag(R.string.server_url), "2.2.1",
                    "android", getDeviceToken());
        }
        return mReporter;
    }

    /**
     * generate screen tag from server url string
     */
    private String mkTag(int resource) {
        String url = getString(resource);
        Uri uri = Uri.parse(url);
        String host = uri.getHost();      // hostname `server.com`
        // The host's first label becomes the tag: a host "a.b.c" splits into a, b, c and yields
        // "a", while a host without dots is returned whole. A URL with no host makes getHost
        // return null and the split throw.
        String[] levels = host.split("\\.");     // split by `.` if `subdomains` exist
        return levels[0];
    }

    /**
     * Static, so once set it stays true for the life of the process, even if the application
     * object were recreated.
     */
    public static boolean sSessionInitialized = false;
    /**
     * Guard that makes monitorSettingsChanges schedule its polling task at most once.
     */
    public boolean mMonitorSettingsChanges = false;
    /**
     * Listener that credits playback progress to the track that was playing: each track event
     * first reports the previous record, then switches mLast to the new one.
     */
    public TracksManager.TracksListener mTracksListener = new TracksManager.TracksListener() {

        // Track the next report is credited to; null after a finish or before the first play.
        public ITrackRecord mLast = null;
        // Latest progress from onProgress, in milliseconds; reportLast divides it by 1000.
        public long mPlayed = 0;

        // Only Sermon records are saved, and only when the played seconds exceed the stored value,
        // so seeking back never lowers it. Example: mPlayed 95500 gives 95; with 90 stored it
        // writes 95 and sends played(id, 95) to the media data source, while with 120 stored
        // nothing happens.
        private void reportLast(){
            if( mLast != null ){
                if( mLast instanceof Sermon ){
                    final Sermon s = (Sermon)mLast;
                    if( (mPlayed/1000) > s.getAudioPlayed() ){
                        Realm r = Realm.getDefaultInstance();
                        // Realm allows changes to a managed object only inside a write transaction
                        // on its Realm, so the setter sits between begin and commit.
                        r.beginTransaction();
                        s.setAudioPlayed((int)(mPlayed/1000));
                        r.commitTransaction();
                        // Passing false makes getDataSource create and register the media data
                        // source if it is not yet registered.
                        final MediaDataSource ds = (MediaDataSource) getDataSource(ItemType.MEDIA,false);
                        if( ds != null ){
                            ds.played(s.getId(),s.getAudioPlayed());
                        }
                        // The Realm instance from getDefaultInstance is closed here, inside the
                        // branch that opened it.
                        r.close();
                    }
                }
            }else{
                return;
            }
        }
        @Override
        public void onNext(ITrackRecord index) {
            reportLast();
            // Reporting happens before the switch so the old track gets the progress played so
            // far.
            mLast = index;
        }

        @Override
        public void onPrev(ITrackRecord index) {
            reportLast();
            mLast = index;
        }

        @Override
        public void onPaused(String id) {
            // mLast is kept on pause, so a later pause or switch reports the same track again;
            // only a higher value is ever written.
            reportLast();
        }

        @Override
        public void onFinished(String id) {
            reportLast();
            // Cleared so the next onPlay does not report the finished track a second time.
            mLast = null;
        }

        @Override
        public void onPlay(String id) {
            if( mLast != null ){
                reportLast();
            }
            // The record comes from the player itself, since the callback gives only an id.
            mLast = getPlayer().getCurrentTrackRecord();
        }

        @Override
        public void onProgress(long progress) {
            // Progress is only stored here; it reaches Realm on the next next, prev, pause, finish
            // or play event.
            mPlayed = progress;
        }

        @Override
        public void onError(Throwable error) {

        }

        @Override
        public void onSpeedChanged(float newSpeed) {

        }
    };

    public BroadcastReceiver mPlayerControlsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if( !"play".equals(action) && !"ff".equals(action) ){
                "open".equals(action);
            }
        }
    };

    public static String compress(String str)
            throws IOException {
        // Gzips the string's bytes and returns them Base64-encoded with the DEFAULT flag, which
        // breaks the output into lines; decompress below reverses both steps.
        ByteArrayOutputStream out = new ByteArrayOutputStream(str.length());
        GZIPOutputStream gzOut = new GZIPOutputStream(out);
        gzOut.write(str.getBytes());
        gzOut.close();
        out.close();
        byte[] ba = new byte[out.toByteArray().length];
        System.arraycopy(out.toByteArray(), 0, ba, 0, out.toByteArray().length);
        return Base64.encodeToString(ba, Base64.DEFAULT);
    }
    public static String decompress(String str) throws IOException {
        // An input that decodes to zero bytes returns "" without opening a GZIP stream; bytes that
        // are not gzip data make the GZIPInputStream constructor throw an IOException.
        byte[] bytes = Base64.decode(str,Base64.DEFAULT);
        String outStr = "";
        if (bytes.length > 0) {
            GZIPInputStream gzInputStream = null;
            gzInputStream = new GZIPInputStream(new ByteArrayInputStream(
                    bytes, 0, bytes.length));
            ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
            int b = 0;
            while (b != -1) {
                b = gzInputStream.read();
                if (b != -1) {
                    // write(int) keeps only the low eight bits, so each byte read goes into the
                    // buffer unchanged before the whole buffer is decoded as UTF-8.
                    byteOutput.write((char) b);
                }
            }
            gzInputStream.close();
            byteOutput.close();
            outStr = new String(byteOutput.toByteArray(), "UTF-8");
        }
        return outStr;
    }

    /**
     * This method checks if the minimum APK for Google Play Services is installed.
     *
     * @return true if Google Play Services is available
     */
    private boolean checkPlayServices() {
        final int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this );
        if (resultCode != ConnectionResult.SUCCESS ) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                mGCMRecoverableError = true;
                mGCMResultCode = resultCode;
            } else {
                Log.i(TAG, "This device is not supported.");
            }
            return false;
        }
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String prop = getString(R.string.flurry_apikey);
        if(TextUtils.isEmpty(prop)){
            prop = "YOUR_FLURRY_API_KEY";
        }
        // Flurry is built with logging and uncaught-exception capture enabled; an empty key
        // resource falls back to the fixed literal above.
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .withCaptureUncaughtExceptions(true).build(this, prop);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        Bridge.initialize(getApplicationContext(), new SavedStateHandler() {
            @Override
            public void saveInstanceState(@NonNull Object target, @NonNull Bundle state) {
                // Bridge hands the state to an application-wide copy and clears the
                // bundle, so the system never stores it; the most recently saved state is
                // held for each target class.
                MidrangeApp.this.mSavedState = new Bundle(state);
                mSavedStates.put(target.getClass().getName(), MidrangeApp.this.mSavedState);
                state.clear();
            }

            @Override
            public void restoreInstanceState(@NonNull Object target, @Nullable Bundle state) {
                // Restoring refills the given bundle from the copy held for the target's class,
                // replacing anything already in it.
                Bundle saved = mSavedStates.get(target.getClass().getName());
                // A class that never saved state, or a null bundle on first creation, leaves the
                // bundle as it is.
                if( state == null || saved == null ){
                    return;
                }
                state.clear();
                state.putAll(saved);
            }
        });

        // Snapshot of the login state that notifyAuthStateChanged compares against to detect a
        // transition.
        oldLoggedIn = AuthUtils.isLoggedIn(this);

        mTracksStore = LocalTracksStore.newInstance(this);
        mBadgesManager = BadgesManager.getInstance(this);
        mDownloadsManager = DownloadsManager.getInstance(this);

        mTracksManager = new TracksManager(this);
        // The store observes the player and the progress listener above receives its events; this
        // app also gets UI-state callbacks.
        mTracksManager.registerObserver(mTracksStore);
        mTracksManager.registerListener(mTracksListener);
        mTracksManager.setUiStateListener(this);

        // Uses mSettingsManager from the base class, which must already be set up by
        // super.onCreate.
        mTheme = new ThemeUtils(mSettingsManager);

        // Default push-notification preferences are written before the registration service may
        // start below.
        initGCMService();
        initImageLoader();

        mRegistrationBroadcastReceiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                boolean sentToken = sharedPreferences.getBoolean("sentTokenToServer", false);
            }
        };
        if (checkPlayServices()) {
            Intent intent2 = new Intent(this, RegistrationIntentService.class);
            try {
                startService(intent2);
            }catch (IllegalStateException ex){
                // This is the last step of onCreate, so returning skips nothing; a service start
                // refused with IllegalStateException is dropped.
                return; // ignore errors on start
            }
        } else {
            Log.w(TAG, "GCM not supported");
        }
    }
    @Override
    public int getPlatform() {
        return 6;
    }
    public static float dpFromPx(final Context context, final float px) {
        // Divides by the display density: with density 2.0, 48 px gives 24 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static float pxFromDp(final Context context, final float dp) {
        // Multiplies by the display density: with density 2.0, 24 dp gives 48 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Shows the Google Play Services error dialog in the given activity.
     */
    public void attachGCM(Activity context) {
        // Shows the dialog for the code recorded by checkPlayServices during onCreate.
        GooglePlayServicesUtil.getErrorDialog(mGCMResultCode, context, PLAY_SERVICES_RESOLUTION_REQUEST).show();
    }

        /**
         * This method is responsible for initial GCM library parameters setup.
         * If application is started on device first time, it initializes some params.
         */
    private void initGCMService(){
        SharedPreferences p = getSharedPreferences("UserPreferences", MODE_PRIVATE);
        boolean initialized = p.getBoolean("c2dmInitialized",false);
        if (!initialized){
            SharedPreferences.Editor editor = p.edit();
            editor.putBoolean("c2dmInitialized", true);
            editor.putBoolean("c2dmEventsEnabled", true);
            editor.putBoolean("c2dmBlogsEnabled", true);
            editor.putBoolean("c2dmDevotionalsEnabled", true);
            editor.putBoolean("c2dmNewsEnabled", true);
            editor.putBoolean("c2dmSermonsEnabled", true);
            editor.putString("c2dmPrayersEnabled", "Imidiatly");
            editor.commit();
        }
    }

    /**
     * Started by releaseActivity once no activity or fragment is attached.
     */
    private void startHookService(){
        Intent s = new Intent(this, HookService.class);
        startService(s);
    }

    /**
     * Stopped by attachActivity when any activity or fragment attaches.
     */
    private void stopHookService(){
        Intent s = new Intent(this, HookService.class);
        stopService(s);
    }

    /**
     * Last bundle saved through the bridge, for any class.
     */
    public Bundle mSavedState;
    /**
     * Saved bundles keyed by class name, so two instances of one class share a slot and the later
     * save replaces the earlier one.
     */
    private final HashMap<String, Bundle> mSavedStates = new HashMap<>();
    public void markLauncherRecreated(){
        // Once set, nothing here clears it, so isLaucnherRecreated stays true for this application
        // instance.
        mLauncherRecreated = true;
    }

    public boolean isLaucnherRecreated()
    {
        return mLauncherRecreated;
    }

    @Override
    public void updateSettings() {
        // A BehaviorSubject keeps the last settings, so a later subscriber gets them at once.
        if( mObservableSettings == null ){
            mObservableSettings = BehaviorSubject.create();
        }
        // from(this) always yields this object, since this is the application itself.
        Settings s = MidrangeApp.from(this).generalSettings().getSettings();
        // statistics() makes the reporter again with the new settings' reporting config
        mReporter = null;
        // A null settings object emits nothing and leaves mCurrentSettings as it was.
        if( s != null ){
            if( mCurrentSettings == null ||
                    ! mCurrentSettings.equals(s)
                    ){
                mObservableSettings.onNext(s);
                mCurrentSettings = s;
            }
        }
        // Design mode starts the menu polling; monitorSettingsChanges ignores repeated calls.
        if( s != null && s.isDesignMode()  ){
            monitorSettingsChanges();
        }
    }

    /**
     * Polls the menu every 5 seconds, starting 5 seconds after this call, on a single-thread
     * scheduler; success and failure both lead to checkIfEnabled. The flag is set before
     * scheduling, so at most one poller exists.
     */
    public void monitorSettingsChanges() {
        if( mMonitorSettingsChanges ){
            return;
        }
        mMonitorSettingsChanges = true;
        final MenuDataSource menuDataSource = new MenuDataSource();
        ScheduledThreadPoolExecutor ste = new ScheduledThreadPoolExecutor(1);
        ste.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                menuDataSource.getMenu(new OnSuccess() {
                    @Override
                    public void onSuccess(Object data) {
                        Log.d(TAG,"data:"+data);
                        checkIfEnabled();
                    }
                }, new OnFailure() {
                    @Override
                    public void onFailure(String error) {
                        Log.e(TAG,"error:"+error);
                        checkIfEnabled();
                    }
                });
            }
            private void checkIfEnabled(){
                GeneralSettings s = mSettingsManager.getGeneralSettings();
                if( ! s.getSettings().isDesignMode() ){

                }
            }
        }, 5, 5, TimeUnit.SECONDS);
    }

    public Subject<Settings> settings() {
        // When updateSettings created the subject first, no seeding happens here; the
        // BehaviorSubject already holds whatever updateSettings pushed.
        if( mObservableSettings == null ){
            mObservableSettings = BehaviorSubject.create();
            GeneralSettings gs = generalSettings();
            if( gs != null ){
                mObservableSettings.onNext(gs.getSettings());
            }
        }
        return mObservableSettings;
    }

    @Override
    public int getCid() {
        // The customer id comes from a string resource, with 0 passed as the fallback for text
        // that does not parse.
        return SafeParser.parseInt(getString(R.string.cid),0);
    }

    /**
     * Returns miles from the given point to the passive provider's last known fix, without
     * requesting a new one: 0 when location permission is missing, 999999 when there is no fix.
     */
    public float getDistanceTo(float lat, float lng) {
        if( ! Utils.checkLocationPermission(this) ){
            return 0;
        }
        if( mLocationManager == null ){
            mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        }
        Location last = mLocationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        if( last == null ){
            return 999999;
        }
        float[] results = new float[1];
        Location.distanceBetween(lat,lng,last.getLatitude(),last.getLongitude(),results);
        // meters to inches, then inches to miles
        return (float) (results[0] * 39.370078 / 63360.0);
    }

    /**
     * Returns the first campus flagged as default, or null when none is flagged or no campuses are
     * known.
     */
    public String getDefaultCampus() {
        if( mKnownCampuses != null ){
            for(Campus c : mKnownCampuses ){
                if(c.isDefault()){
                    return c.getTitle();
                }
            }
        }
        return null;
    }

    public int getCampusId(String campus) {
        if( mKnownCampuses != null && mKnownCampuses.size() > 0 ){
            for(Campus c : mKnownCampuses ){
               // Exact, case-sensitive title match; campus must be non-null whenever any campuses
               // are known, or equals throws.
               if( campus.equals(c.getTitle())){
                   return c.getId();
               }
            }
        }
        return -1;
    }

    /**
     * Unlike the two methods above it does not check mKnownCampuses for null, so campuses must be
     * loaded before calling; it returns "" when no id matches.
     */
    public String getCampusById(int id){
        for(Campus c : mKnownCampuses ){
            if( id == c.getId() ){
                return c.Title;
            }
        }
        return "";
    }

    public static final boolean WEBVIEW_AS_DEFAULT = false;

    @Override
    public void handleMenuItemActivation(Activity base, Item i) {
    }

    public boolean mLauncherRecreated = false;

    public boolean isFirstLaunch() {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(this);
        String FLAG = "FIRST_LAUNCH_MARK";
        // True until confirmFirstLaunch stores true under the same key, including when the key was
        // never written.
        return !p.contains(FLAG) || !p.getBoolean(FLAG, false);
    }

    public void confirmFirstLaunch() {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean
                ("FIRST_LAUNCH_MARK", true).apply();
    }

    /**
     * Stores the list as a JSON array string under selectedCampuses_ plus the key; for key
     * "events" with North and South it writes ["North","South"] under selectedCampuses_events,
     * which getSelectedCampuses reads back.
     */
    public void setScopeSelectionList(String menuItemKey, List<String> selectedCampuses){
        JSONArray array = new JSONArray();
        for(String campus : selectedCampuses){
            array.put(campus);
        }
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor ed = p.edit();
        ed.putString(String.format("selectedCampuses_%s",menuItemKey),array.toString());
        ed.commit();
    }

    public boolean isSessionInitialized() {
        return sSessionInitialized;
    }

    public void setSessionInitialized() {
        sSessionInitialized = true;
    }

    @Override
    public List<String> getSelectedCampuses(String menuItemKey) {
        List<String> campuses = new ArrayList<>();
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(this);
        // The "[]" default makes a key that was never set produce an empty list.
        String json = p.getString(String.format("selectedCampuses_%s",menuItemKey),"[]");
        try {
            JSONArray array = new JSONArray(json);
            for(int i=0;i<array.length();i++   ){
                // optString turns a non-string element into its string form instead of throwing.
                campuses.add(array.optString(i));
            }
        } catch (JSONException e) {
        }
        return campuses;
    }

    /**
     * Key pattern for the single-campus choice; getSingleSelectedCampus returns "ALL" when nothing
     * is stored for the menu item.
     */
    private static final String CAMPUS_KEY_MASK = "singleCampusSelected_%s";
    @Override
    public String getSingleSelectedCampus(String menuItemKey) {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(this);
        return p.getString(String.format(CAMPUS_KEY_MASK,menuItemKey),"ALL");
    }

    @Override
    public void setSingleSelectedCampus(String menuItemKey, String campus) {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor ed = p.edit();
        ed.putString(String.format(CAMPUS_KEY_MASK,menuItemKey),campus);
        ed.commit();
    }

    @Override
    public void onNextUiStateListener() { }

    @Override
    public void onLastUiStateListener() {

    }

    public DownloadsManager downloads() {
        return mDownloadsManager;
    }

    public BadgesManager badges(){
        return mBadgesManager;
    }

    @Override
    public void setDeviceToken(String token) {
        GeneralSettings s = SettingsManger.getInstance().
                getGeneralSettings();
        mReporter = new StatReport(this, s.reporting, mkTag(R.string.server_url),
                "2.2.1", String.valueOf(1), token);
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor ed = p.edit();
        if(token == null){
            ed.remove(FlavorUtils.is("kcm") ? "deviceTokenN" : "deviceToken");
        }else{
            ed.putString(FlavorUtils.is("kcm") ? "deviceTokenN" : "deviceToken", token);
        }
        ed.commit();
    }

    @Override
    public String getDeviceToken() {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(this);

        return p.getString(FlavorUtils.is("kcm") ? "deviceTokenN" : "deviceToken", null);
    }

    @Override
    public String getVersion() {
        String version = null;
        try {
            PackageInfo pInfo = null;
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return TextUtils.isEmpty(version) ? "1.0" : version;
    }


    public boolean isNetworkAvailable(boolean fromcallback) {
        // Returns the flag last set by checkNetworkAvailable; the argument does not affect the
        // result.
        return isConnected;
    }

    /**
     * Queries the active network and updates isConnected. Wi-Fi tells downloads that Wi-Fi is on
     * and clears mIsMobileNetwork, mobile does the reverse, and no active network returns false,
     * calling onNoNetwork only when notifyNoNetwork is true.
     */
    public boolean checkNetworkAvailable(boolean notifyNoNetwork) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if( activeNetworkInfo != null ){
            if( activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI ){
                isConnected = true;
                onWifiConnection();
            }else if( activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE ){
                isConnected = true;
                onMobileConnection();
            }
            return true;
        }
        isConnected = false;
        if( notifyNoNetwork ){
            onNoNetwork();
        }
        return false;
    }

    private void initImageLoader() {
        try {
            // Picasso allows its singleton to be set only once and throws otherwise, so a second
            // call is caught and the first instance stays in use.
            Picasso.setSingletonInstance(new Picasso.Builder(this)
                    .listener(new Picasso.Listener() {
                        @Override
                        public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                            Log.d("PICASSO","fail:"+exception);
                        }
                    }).build());
        } catch (RuntimeException e) {
        }
    }

    /**
     * register attached activity/fragment and stop the hook service
     * @param o
     */
    public void attachActivity(Object o) {
        if( mAttachedActivities.containsKey(o) ){
            Log.e(TAG,"already attached activity, skip registration");
            return;
        }
        mAttachedActivities.put(o,System.currentTimeMillis());
        stopHookService();
    }

    /**
     * detach already attached activity/fragment, start the hook service when none is left
     * @param o
     */
    public void releaseActivity(Object o) {
        if( mAttachedActivities.containsKey(o) ){
            Log.e(TAG,"release activity...");
            mAttachedActivities.remove(o);
        }
        if( mAttachedActivities.size() < 1 ){
            try{
                startHookService();
            }catch (java.lang.IllegalStateException ex){
                return;
            }
        }
    }

    @Override
    public String getSecretKey(){
        return getString(R.string.secret_key);
    }

    public TracksStore store() {
        return mTracksStore;
    }

    @Override
    public String readLocalSettings() {
        InputStream file = getResources().openRawResource(R.raw.settings);
        Writer writer = new StringWriter();

        char[] buffer = new char[1024];

        try {
            Reader reader = new BufferedReader(new InputStreamReader(file, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
            file.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        String rawSettings = writer.toString();
        return rawSettings;
    }

    @Override
    public int getRawSettingsResourceId() {
        return R.raw.settings;
    }

    @Override
    public boolean autostartCheckOnce() {
        boolean b = mAutoStartCheckOnce;
        mAutoStartCheckOnce = false;
        return b;
    }

    @Override
    public TracksManager getPlayer() {
        return mTracksManager;
    }

    @Override
    public String getApiBaseUrl() {
        return getString(R.string.server_url_secure);
    }

    private String getApiUrl() {
        return getString(R.string.server_url);
    }

    public RemoteApiFactory mApiFactory = null;

    /**
     * The legacy layer's factory: its base is the API host under /iphone.php/; it hands out
     * implementations with the current device token and the secret key.
     */
    public ApiFactory getApiFactory() {
        // The factory is built once, with its base path /iphone.php/ resolved on the API host: the
        // leading slash replaces any path in the base URL.
        if (mApiFactory == null) {
            mApiFactory = new RemoteApiFactory(HttpUrl.get(getApiBaseUrl()).resolve("/iphone.php/").toString());
            mApiFactory.setSecretKey(getSecretKey());
        }
        // The token is set again on every call, so a token stored by setDeviceToken reaches the
        // factory on the next request for it.
        mApiFactory.setDeviceToken(getDeviceToken());
        return mApiFactory;
    }

    public OkHttpClient mOkHttpClient = null;

    @Override
    public Gson buildGson() {
        // Dates are parsed in the given RFC-822-like format; newsfeed entries, organizations and
        // sermon types get their own adapters.
        return new GsonBuilder()
                .setDateFormat("EEE, dd MMM yy HH:mm:ss Z")
                .registerTypeAdapter(NewsfeedEntry.class, new NewsFeedListDeserializer())
                .registerTypeAdapter(Organization.class,new OrganizationTypeAdapterFactory())
                .registerTypeAdapterFactory(new SermonTypeAdapterFactory()) // sermon generics
                .registerTypeAdapter(
                        new TypeToken<RealmList<MinistryChildren>>() {}.getType(),
                        new TypeAdapter<RealmList<MinistryChildren>>(){

                            @Override
                            public void write(JsonWriter out, RealmList<MinistryChildren> value) throws IOException {
                            }

                            @Override
                            public RealmList<MinistryChildren> read(JsonReader in) throws IOException {
                                // Reads a JSON array of ministry children: object entries go
                                // through Gson's MinistryChildren adapter, other values are
                                // skipped, and an entry whose read throws is logged and dropped
                                // rather than failing the whole list.
                                RealmList<MinistryChildren> children = new RealmList<>();
                                in.beginArray();
                                while (in.hasNext()){
                                    JsonToken peek = in.peek();
                                    if (JsonToken.BEGIN_OBJECT.equals(peek)) {
                                        MinistryChildren entity = null;
                                        try{
                                            entity = getGson().getAdapter(MinistryChildren.class).read(in);
                                            children.add(entity);
                                        }catch (Throwable th ){
                                            Log.e(TAG,":)");
                                        }
                                    } else {
                                        in.skipValue();
                                    }
                                }
                                in.endArray();
                                return children;
                            }
                        }
                )
                .create();
    }

    @Override
    public Retrofit buildretrofit(String apiBaseUrl, Gson gson) {
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        return new Retrofit.Builder()
                .client(makeHttpClient())
                    .baseUrl(apiBaseUrl)
                    .addConverterFactory(converterFactory)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Override
    public OkHttpClient makeHttpClient() {
        // One client is created and reused, so its cache, interceptors and timeouts are shared by
        // every Retrofit instance.
        if( mOkHttpClient != null ){
            return mOkHttpClient;
        }
        mOkHttpClient = new OkHttpClient.Builder()
                .cache(new Cache(getCacheDir(), 10 * 1024 * 1024)) // 10 MB
                .addInterceptor(chain -> {
                    Request original = chain.request();
                    HttpUrl httpUrl = original.url().newBuilder()
                            .build();
                    Request.Builder requestBuilder = original.newBuilder()
                            .url(httpUrl);

                    // The token and user id are read per request, so changes apply without
                    // rebuilding the client; a path containing "newsfeed", such as
                    // /api/newsfeed/list, gets no X-Custom-Auth header.
                    if (!TextUtils.isEmpty(getDeviceToken())
                            && ! httpUrl.encodedPath().contains("newsfeed") ) {
                        requestBuilder.addHeader("X-Custom-Auth", getDeviceToken());
                    }
                    // X-User-Token is added only when AuthUtils has a non-empty user id.
                    if( !TextUtils.isEmpty(AuthUtils.getUserMid()) ){
                        requestBuilder.addHeader("X-User-Token", AuthUtils.getUserMid());
                    }
                    Request request = requestBuilder.build();
                    return chain.proceed(request);
                })
                .addInterceptor(chain -> {

                    Request request = chain.request();
                    if( ! isNetworkAvailable() ){
                        request = request.newBuilder().build();
                    }
                    Response originalResponse = chain.proceed(request);
                    return originalResponse;
                })
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                .connectTimeout(35, TimeUnit.SECONDS)
                .readTimeout(35, TimeUnit.SECONDS)
                .build();
        return mOkHttpClient;
    }

    public boolean isNetworkAvailable() {
        return isNetworkAvailable(false);
    }

    public boolean isConnected = false;
    /**
     * Starts true and is switched by onWifiConnection and onMobileConnection; subscribers receive
     * it as their mobileInternet flag.
     */
    public boolean mIsMobileNetwork = true;
    public List<ConnectivityStateSubscriber> mConnectivityStateSubscribers = new ArrayList<>();


    public interface ConnectivityStateSubscriber{
        void onNetworkEnabled(boolean enabled, boolean mobileInternet);
    }

    /**
     * A new subscriber is called back at once with the cached state: offline reports (false,
     * true), online reports true with the current mobile flag. A subscriber already registered
     * gets no callback.
     */
    public void registerConnectivitySubscriber(ConnectivityStateSubscriber subscriber){
        if( ! mConnectivityStateSubscribers.contains(subscriber) ){
            mConnectivityStateSubscribers.add(subscriber);
            if( isNetworkAvailable() ){
                subscriber.onNetworkEnabled(true,mIsMobileNetwork);
            }else{
                subscriber.onNetworkEnabled(false,true);
            }
        }
    }
    public void unregisterConnectivitySubscriber(ConnectivityStateSubscriber subscriber){
        if(  mConnectivityStateSubscribers.contains(subscriber) ){
            mConnectivityStateSubscribers.remove(subscriber);
        }
    }
    public void onNoNetwork(){
        Log.d(TAG,"no network");
    }
    /**
     * Marks the connection as non-mobile, which later subscribers see through mIsMobileNetwork.
     */
    public void onWifiConnection() {
        Log.d(TAG,"wifi internet");
        downloads().onWifiEnabled(true);
        mIsMobileNetwork = false;
    }
    public void onMobileConnection() {
        Log.d(TAG,"mobile internet");
        downloads().onWifiEnabled(false);
        mIsMobileNetwork = true;
    }
    public void onAirplaneMode(){
        Log.d(TAG,"airplane mode");
    }

    @Override
    public void onAttachedUiCountChanged(int count) {
        // Only when no UI is attached and the player is playing is the need for notification
        // controls logged.
        if( count < 1 ){
            if( mTracksManager.isPlaying() ) {
                // we need to show player controls in notification area

                Log.d(TAG,"need to show player controls in notification area!");

            }
        }

    }

    public List<IAuthHandler> mAuthListeners = new ArrayList<>();
    /**
     * Registration is idempotent, but the handler is called with the current login state on every
     * call, duplicates included.
     */
    public void subscribeAuthListener(IAuthHandler handler){
        if( ! mAuthListeners.contains(handler) ){
            mAuthListeners.add(handler);
        }
        if( AuthUtils.isLoggedIn() ){
            handler.onLoggedIn();
        }else{
            handler.onLoggedOut();
        }
    }
    public void unsubscribeAuthListener(IAuthHandler handler){
        if( mAuthListeners.contains(handler) ){
            mAuthListeners.remove(handler);
        }
    }
    public boolean oldLoggedIn = false;
    /**
     * Listeners are called only when the login state differs from the last snapshot; for example,
     * a change from logged out to logged in calls onLoggedIn on each listener, and a second call
     * with no change calls nothing.
     */
    public void notifyAuthStateChanged(){
        boolean newLoggedIn = AuthUtils.isLoggedIn();
        if( newLoggedIn != oldLoggedIn ) {
            for (IAuthHandler l : mAuthListeners) {
                if (newLoggedIn) {
                    l.onLoggedIn();
                } else {
                    l.onLoggedOut();
                }
            }
        }
        // The snapshot is updated after notifying, so each transition is reported once.
        oldLoggedIn = newLoggedIn;
    }
    @Override
    public BaseDataSource getDataSource(ItemType type) {
        // Passing true means this overload only looks up a registered data source and never
        // creates one.
        return getDataSource(type,true);
    }
    /**
     * With onlyIfExists false, a missing source is made through its type's no-argument
     * constructor, initialized with an Item for the type and the Retrofit instance, and registered
     * under the type's name so later lookups find it. Reflection failures are printed and yield
     * null.
     */
    public BaseDataSource getDataSource(ItemType type, boolean onlyIfExists) {
        if( onlyIfExists ){
            return BaseDataSource.get(type.getName());
        }
        BaseDataSource dataSource = BaseDataSource.get(type.getName());
        if( dataSource == null ){
            Class<? extends BaseDataSource> source = type.getDataSource();
            try {
                BaseDataSource instance = source.newInstance();
                instance.initialize(this,new Item(type),retrofit());
                BaseDataSource.register(type.getName(),instance);
                return instance;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            return null;
        }else{
            return dataSource;
        }
    }

    public BaseDataSource getDataSource(int id) {
        // Looks up the menu item by id and returns only an already registered source for its type,
        // or null for an unknown id.
        Item item = getMenu().getItemByID(id);
        if(item != null ){
            return getDataSource(item.getItemType());
        }
        return null;
    }

}
