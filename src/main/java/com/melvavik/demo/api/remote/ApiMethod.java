/*
 * Describes one HTTP call to the remote server and runs it. An API class creates an instance with
 * a method, a full URL and a device token, adds parameters and a response parser, and may switch
 * on HTTPS and signing; a caller then runs invoke. Invoke encodes the shared params map into
 * either the query string or a form body, executes the request synchronously, and hands the parsed
 * result to onSuccess or an error text to onFailure. Setters must be called before invoke, since
 * the request is built from the fields as they stand at that moment.
 */
package com.melvavik.demo.api.remote;

import android.util.Log;

import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.utils.HashUtils;
import com.melvavik.demo.utils.interfaces.OnFailure;
import com.melvavik.demo.utils.interfaces.OnSuccess;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;

public class ApiMethod implements com.melvavik.demo.api.ApiMethod {
    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";
    public static final String METHOD_DELETE = "DELETE";

    public final String METHOD;
    public final String URL;
    public final String DEVICE_TOKEN;
    public String secretKey;

    public boolean httpsEnabled;

    /**
     * When this is null, invoke passes the raw response text to onSuccess instead of a parsed
     * object.
     */
    public ResponseParser responseParser;
    /**
     * Holds every request parameter, including device_token and, once signed, signature and t. A
     * second put under the same name replaces the earlier value.
     */
    public Map<String, Object> params = new HashMap<>();

    public ApiMethod(String method, String url, String deviceToken) {
        this.METHOD = method;
        this.URL = url;
        this.DEVICE_TOKEN = deviceToken;

        // The device token is sent as an ordinary parameter with every request. With a null token
        // the request goes out without it.
        if(deviceToken != null)
            this.params.put("device_token", deviceToken);
        else
            Log.i("****NO TOKEN!", "No device token");
    }

    public void addParameter(String name, String value) {
        params.put(name, value);
    }

    public void addParameter(String name, Integer value) {
        params.put(name, value);
    }

    public void addParameter(String name, Double value) {
        params.put(name, value);
    }

    public void addParameter(String name, Date value) {
        params.put(name, value);
    }

    @Override
    public void invoke() {
        invoke(null, null);
    }

    @Override
    public void invoke(OnSuccess onSuccess) {
        invoke(onSuccess, null);
    }

    @Override
    public void invoke(OnSuccess onSuccess, OnFailure onFailure) {
        // The call below is executed synchronously, so the calling thread blocks for the whole
        // round trip.
        OkHttpClient client = MidrangeApp.getInstance().makeHttpClient();

        Request.Builder builder = new Request.Builder();

        String url = URL;
        // GET and DELETE carry the parameters in the query string, other methods send them as a form body
        if (METHOD_GET.equals(METHOD) || METHOD_DELETE.equals(METHOD)) {
            // A '?' is always appended. For example, URL "B/bible" with device_token "x" becomes
            // "B/bible?device_token=x".
            url = String.format("%s?%s", url, getParametersUrlencoded());
            if (!httpsEnabled)
                Log.d(ApiMethod.class.getSimpleName(), String.format("Sending remote server %s request: URL: %s", METHOD, url));
        } else {
            builder.addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            // Parameters are encoded outside the try block, so an unsupported parameter type
            // throws straight out of invoke and neither callback runs.
            byte[] body = getParametersUrlencoded().getBytes();
            if (!httpsEnabled)
                Log.d(ApiMethod.class.getSimpleName(), String.format("Sending remote server POST request: URL: %s, body: %s", URL, new String(body)));
            builder.method(METHOD, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), body));
        }

        // Upgrades a plain URL when HTTPS is requested. The replace call acts on every occurrence
        // of "http" in the string.
        if (httpsEnabled && !url.startsWith("https")) {
            url = url.replace("http", "https");
        }
        builder.url(url);

        if (!httpsEnabled)
            Log.i("*******URL", URL);

        Request request = builder.build();
        String result = null;
        Object responseObject = null;
        boolean succeeded = false;

        try {
            Response response = client.newCall(request).execute();

            // The body is read before the status check, so the text is also available for the
            // parse-failure message below.
            result = response.body().string();

            // Only statuses 200 through 299 count as success. Any other status reports the HTTP
            // reason phrase to onFailure and skips the parser.
            if (response.code() > 199 && response.code() < 300) {
                if (responseParser != null) {
                    responseObject = responseParser.parse(result);
                } else {
                    responseObject = result;
                }
                succeeded = true;
            } else {
                if (onFailure != null) {
                    onFailure.onFailure(response.message());
                }
            }
        } catch (IOException e) {
            String message = new StringBuilder("Remote server call failed. ").append(e.getMessage()).toString();
            Log.e(ApiMethod.class.getSimpleName(), message, e);
            if (onFailure != null) {
                onFailure.onFailure(message);
            }
        } catch (JSONException e) {
            // Parser failures append the raw response text to the message, so the unexpected
            // payload reaches the caller.
            String message = new StringBuilder("Failed to parse server response. ").append(e.getMessage()).toString();
            Log.e(ApiMethod.class.getSimpleName(), message, e);
            if (onFailure != null) {
                onFailure.onFailure(message + ":" + result);
            }
        } catch (Throwable e) {
            // Catches anything else thrown while parsing, such as a ClassCastException inside a
            // parser, and reports it instead of throwing.
            String message = new StringBuilder("Failed to process server response. ").append(e).toString();
            Log.e(ApiMethod.class.getSimpleName(), message, e);
            if (onFailure != null) {
                onFailure.onFailure(message);
            }
        }

        // onSuccess runs after the try block, so an exception thrown inside it propagates to the
        // caller rather than becoming an onFailure call.
        if (succeeded && onSuccess != null) {
            onSuccess.onSuccess(responseObject);
        }
    }

    /**
     * Builds name=value pairs joined by '&' in HashMap iteration order, so no parameter order is
     * guaranteed. Names are appended without encoding.
     */
    private String getParametersUrlencoded() {
        StringBuilder result = new StringBuilder();
        boolean first = true;

        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String name = entry.getKey();
            Object param = entry.getValue();

            if (first)
                first = false;
            else
                result.append("&");

            result.append(name + "=");

            // A null value produces an empty value: the name and '=' with nothing after it.
            if (param != null) {
                if (param instanceof String) {
                    // Uses the one-argument URLEncoder.encode, which encodes with the platform
                    // default charset and turns a space into '+'.
                    result.append(URLEncoder.encode((String)param));
                } else if (param instanceof Integer) {
                    result.append((Integer)param);
                } else if (param instanceof Boolean) {
                    // Booleans are sent in upper case, so true becomes TRUE.
                    result.append(String.valueOf((Boolean)param).toUpperCase(Locale.US));
                } else if (param instanceof Long) {
                    // The t timestamp from setSecretKey is autoboxed to Long and is encoded here.
                    result.append((Long)param);
                } else if (param instanceof Double) {
                    result.append((Double)param);
                } else if (param instanceof Date) {
                    throw new RuntimeException("TODO:");
                } else {
                    throw new RuntimeException("Unsupported parameter type");
                }
            }
        }

        return result.toString();
    }

    public void setResponseParser(ResponseParser responseParser) {
        this.responseParser = responseParser;
    }

    public void setHttpsEnabled(boolean httpsEnabled) {
        this.httpsEnabled = httpsEnabled;
    }

    /**
     * Passing null keeps any key set earlier. Calling again with null therefore re-signs with the
     * stored key and a fresh time.
     */
    public void setSecretKey(String secretKey) {
        if (secretKey != null) {
            this.secretKey = secretKey;
        }

        if (this.secretKey != null) {
            long time = System.currentTimeMillis();
            // The signature is the SHA-1 helper's result over device token, key and millisecond
            // time concatenated as text. For example, token "d", key "k" and time 1000 hash
            // "dk1000". The t parameter carries the same time value alongside it.
            String sha1Hash = HashUtils.sha1(String.format("%s%s%d", DEVICE_TOKEN, this.secretKey, time));
            params.put("signature", sha1Hash);
            params.put("t", time);
        }
    }
}
