/*
 * open() builds an event map and adds it to mPending under a lock. Once the pending count reaches
 * the batch size, a snapshot goes to the single-thread executor, so posts never overlap. send()
 * wraps the events with the tag, version, platform and token fields and posts them as JSON. On a
 * non-2xx response or an IOException, the events go back to the front of mPending so they leave in
 * order with the next batch.
 */
package com.melvavik.stat;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.melvavik.core.app.BaseMidrangeApp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Collects the content views the app reports and posts them as JSON to the backend, as the
 * ReportConfig says: {"tag","version","platform","device_token","events":[{"event","module","id",
 * "time"}]}. Sending runs on one background thread; events of a failed post go with the next one.
 */
public class StatReport {
    public static final String TAG = "StatReport";
    public static final String DEFAULT_PATH = "stat/1.0/report.json";
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public final Context mContext;
    public final ReportConfig mConfig;
    public final String mTag;
    public final String mVersion;
    public final String mPlatform;
    public final String mDeviceToken;
    /**
     * Shared by caller threads and the sender thread, and guarded by its own monitor.
     */
    public final List<Map<String, Object>> mPending = new ArrayList<>();
    public final OkHttpClient mClient = new OkHttpClient();
    public final ExecutorService mSender = Executors.newSingleThreadExecutor();

    public StatReport(Context context, ReportConfig config, String tag, String version,
                      String platform, String deviceToken) {
        mContext = context.getApplicationContext();
        mConfig = config;
        mTag = tag;
        mVersion = version;
        mPlatform = platform;
        mDeviceToken = deviceToken;
    }

    /**
     * Records that content id of the named module was opened.
     */
    public void open(String module, int id) {
        // With a missing or disabled config, events are dropped rather than queued.
        if (mConfig == null || !mConfig.enabled) {
            return;
        }
        // LinkedHashMap keeps the JSON keys in insertion order.
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("event", "open");
        event.put("module", module);
        event.put("id", id);
        event.put("time", System.currentTimeMillis());
        List<Map<String, Object>> batch = null;
        synchronized (mPending) {
            mPending.add(event);
            // A batch of 0 or less counts as 1. With batch 3, the third open sends all three
            // events.
            if (mPending.size() >= Math.max(1, mConfig.batch)) {
                // Copying and clearing inside the lock means events added during a send start a
                // fresh pending list.
                batch = new ArrayList<>(mPending);
                mPending.clear();
            }
        }
        if (batch != null) {
            final List<Map<String, Object>> events = batch;
            mSender.execute(() -> send(events));
        }
    }

    private void send(List<Map<String, Object>> events) {
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("tag", mTag);
        report.put("version", mVersion);
        report.put("platform", mPlatform);
        report.put("device_token", mDeviceToken);
        report.put("events", events);
        // HttpUrl.resolve follows URL reference rules: an absolute url replaces the base, while a
        // relative path joins it. A base without a trailing slash loses its last path segment.
        String path = TextUtils.isEmpty(mConfig.url) ? DEFAULT_PATH : mConfig.url;
        HttpUrl url = HttpUrl.get(BaseMidrangeApp.from(mContext).getApiBaseUrl()).resolve(path);
        Request.Builder request = new Request.Builder().url(url)
                .post(RequestBody.create(JSON, new Gson().toJson(report)));
        if (!TextUtils.isEmpty(mDeviceToken)) {
            request.header("X-Custom-Auth", mDeviceToken);
        }
        // try-with-resources closes the response body on every path.
        try (Response response = mClient.newCall(request.build()).execute()) {
            if (response.isSuccessful()) {
                return;
            }
            Log.w(TAG, "report refused: " + response.code());
        } catch (IOException e) {
            Log.w(TAG, "report failed: " + e);
        }
        synchronized (mPending) {
            // Requeued at index 0 so older events stay first. They are sent only when a later open
            // fills a batch: with batch 3, three failed events plus one new open make 4, which
            // sends all four at once.
            mPending.addAll(0, events);
        }
    }
}
