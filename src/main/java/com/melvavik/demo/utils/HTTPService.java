/*
 * Sends form-encoded POST requests, or a plain GET, to the one URL given at construction and
 * returns the response body as a string. Most methods share a single Apache HttpClient built over
 * a thread-safe connection manager with http on port 80 and https on 443. The Secure variant
 * instead builds a one-off https-only client and shuts it down afterwards. Bodies are either a
 * caller string or a URL-encoded plist XML of a key/value map sent as the form field "xml",
 * optionally after a CID or session prefix. Each call records the last body or a failure tag in
 * mResultString, returns the body on 200, and otherwise throws a GateWay exception whose text
 * comes from the JSON "message" field.
 */
package com.melvavik.demo.utils;

import android.util.Log;

import com.melvavik.demo.utils.exeptions.GateWayNetworkException;
import com.melvavik.demo.utils.exeptions.GateWayPrivateException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

public class HTTPService{

    /**
     * Shared by every request method except getJSONResponseUsingPostMethodSecure, which builds its
     * own client per call.
     */
    public HttpClient mClient;
    public HttpParams mParams;
    public SchemeRegistry mRegistry;
    public String mUrl;
    /**
     * Holds the last request body built by the map POST, the Secure POST, update and delete; the
     * single-string POST does not touch it.
     */
    public StringEntity mEntity;
    /**
     * After each call this holds either the raw response body or a fixed tag such as "IOException"
     * for a transport failure; it starts empty.
     */
    public String mResultString = "";

    public HTTPService (String url){
        // The client does not depend on mUrl, so building it before the URL is stored is harmless.
        createHTTPClient();
        mUrl = url;
    }

    private void createHTTPClient(){
        // Create and initialize HTTP parameters
        mParams = new BasicHttpParams();

        // Create and initialize scheme registry
        mRegistry = new SchemeRegistry();
        // Each scheme maps to a socket factory and a default port; a URL whose scheme is not
        // registered here cannot be executed by mClient.
        mRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(),80));
        mRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(),443));

        // Create an HttpClient with the ThreadSafeClientConnManager.
        // This connection manager must be used if more than one thread will
        // be using the HttpClient.
        ClientConnectionManager cm = new ThreadSafeClientConnManager(mParams, mRegistry);
        // Because the client sits on ThreadSafeClientConnManager, its connections are pooled and
        // reused across calls on the same instance.
        mClient = new DefaultHttpClient(cm, mParams);
    }

    /**
     * Builds a plist dict with one <key>/<string> pair per map entry, in HashMap iteration order
     * rather than insertion order, then URL-encodes it into a form field. A null value is
     * concatenated as the text "null" inside the CDATA section.
     */
    private String createXMLString(HashMap<String, String> parametrsDictionary){
        StringBuilder result = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" +
                "<!DOCTYPE plist PUBLIC \"-//Apple//DTD PLIST 1.0//EN\" \"http://www.apple.com/DTDs/PropertyList-1.0.dtd\"><plist version=\"1.0\">" +
                "<dict>");

        for (String key: parametrsDictionary.keySet()) {
            result.append("<key>");
            result.append(key);
            result.append("</key>");
            result.append("<string>");
            // A "]]>" inside the value would end the CDATA section early, so it is split across two sections
            String rawValue = parametrsDictionary.get(key);
            // For example, "a]]>b" becomes "a]]]]><![CDATA[>b", which an XML parser reads back as
            // "a]]" followed by ">b", so the original text survives intact.
            String safeValue = rawValue == null ? null : rawValue.replace("]]>", "]]]]><![CDATA[>");
            String value = "<![CDATA["+safeValue+"]]>";
            result.append(value);
            result.append("</string>");
        }

        result.append("</dict>").append("</plist>");

        String xml = result.toString();
        // The single-argument encode uses the platform default charset (UTF-8 on Android): spaces
        // become '+', and '<' becomes %3C, so "<dict>" turns into "%3Cdict%3E".
        xml = URLEncoder.encode(xml);
        // The whole document becomes the value of one form field, so the server sees a body like
        // "xml=%3C%3Fxml+version...".
        xml = "xml="+xml;
        return xml;
    }
    /**
     * cid must not be null because equals is called on it; an empty cid adds no prefix. For
     * example, cid "42" gives the body "CID=42&xml=%3C%3Fxml...", with the cid inserted without
     * URL encoding.
     */
    private StringEntity generateEntity(String cid, HashMap<String, String> parametrsDictionary){
        StringEntity entity = null;
        String emptyString = "";

        if (!cid.equals(emptyString)){
            emptyString = "CID="+cid+"&";
        }

        try {
            entity = new StringEntity(emptyString + createXMLString(parametrsDictionary));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Marks the body as key=value form pairs, which matches the "CID=" and "xml=" fields built
        // above.
        entity.setContentType("application/x-www-form-urlencoded");
        return entity;
    }

    /**
     * The session string is used as it is for the leading form fields, and "&" is always added, so
     * an empty session gives a body that starts "&xml=" rather than dropping the separator as
     * generateEntity does.
     */
    private StringEntity generateEntityForUpdate(String session, HashMap<String, String> parametrsDictionary){
        StringEntity entity = null;
        String sfMethod = session + "&" ;
        try {
            entity = new StringEntity(sfMethod + createXMLString(parametrsDictionary));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        entity.setContentType("application/x-www-form-urlencoded");

        return entity;
    }

    /**
     * Posts the CID-prefixed plist form through the shared client. A 200 returns the body, a 500
     * throws GateWayPrivateException, and any other status throws GateWayNetworkException, both
     * carrying getErrorMessage of the body. A ClientProtocolException keeps its own message, while
     * an IOException is reported only as the text "IOException".
     */
    public String getJSONResponseUsingPostMethod(String cid, HashMap<String, String> parametrsDictionary) throws GateWayNetworkException, GateWayPrivateException {

        HttpPost post = new HttpPost(mUrl);

        mEntity = generateEntity(cid, parametrsDictionary);
        post.setEntity(mEntity);
        String result = "";

        try {
            HttpResponse responce = mClient.execute(post);
            int responseCode = responce.getStatusLine().getStatusCode();
            // The error body is read in each branch below so that its JSON "message" can be shown
            // to the user.
            if (responseCode == HttpStatus.SC_OK){
                result = getResponseFromServer(responce.getEntity());
                mResultString = result;
            }else{
                if (responseCode == HttpStatus.SC_INTERNAL_SERVER_ERROR){
                    mResultString = getResponseFromServer(responce.getEntity());
                    // If the body is not JSON with a "message" field, the exception text falls
                    // back to "HTTPServiseJSONException".
                    throw new GateWayPrivateException(getErrorMessage(mResultString));
                }else{
                    // This status tag is replaced on the next line by the response body, so after
                    // a non-200 reply mResultString holds the body and not the code.
                    mResultString = responseCode + "Exception";

                    mResultString = getResponseFromServer(responce.getEntity());
                    throw new GateWayNetworkException(getErrorMessage(mResultString));
                }
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            mResultString = "ClientProtocolException";
            Log.i("ClientProtocolException", e.toString());
            throw new GateWayNetworkException(e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            mResultString = "IOException";
            Log.i("IOException", e.toString());
            throw new GateWayNetworkException("IOException");
        }

        // A 200 with an empty body returns "", which callers cannot tell apart from the initial
        // value by content alone.
        return result;
    }
    /**
     * Sends the caller's string unchanged as the form body through a client built for this call
     * alone: only https on port 443 is registered, so only https URLs can be served. The status
     * handling matches the map POST, except that an empty 500 body yields a fixed message.
     */
    public String getJSONResponseUsingPostMethodSecure(String cid, String parametrsDictionary) throws GateWayNetworkException, GateWayPrivateException  {
        String result = "";
        HttpClient httpclient = new DefaultHttpClient();
        SchemeRegistry registry = new SchemeRegistry();
        SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
        registry.register(new Scheme("https", socketFactory, 443));
        // SingleClientConnManager holds one connection, which is enough for the single request
        // made here.
        SingleClientConnManager mgr = new SingleClientConnManager(httpclient.getParams(), registry);
        DefaultHttpClient httpClient = new DefaultHttpClient(mgr, httpclient.getParams());

        HttpPost post = new HttpPost(mUrl);
        StringEntity entity = null;
        try {
            entity = new StringEntity(parametrsDictionary);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        entity.setContentType("application/x-www-form-urlencoded");
        mEntity = entity;
        post.setEntity(mEntity);

        try {
            HttpResponse responce = httpClient.execute(post);
            int responseCode = responce.getStatusLine().getStatusCode();
            if (responseCode == HttpStatus.SC_OK){
                result = getResponseFromServer(responce.getEntity());
                mResultString = result;
            }else{
                if (responseCode == HttpStatus.SC_INTERNAL_SERVER_ERROR){
                    mResultString = getResponseFromServer(responce.getEntity());
                    // An empty body would only produce the JSON fallback text, so a readable fixed
                    // message is used instead.
                    if (mResultString.length()!=0){
                        throw new GateWayPrivateException(getErrorMessage(mResultString));
                    }else{
                        throw new GateWayPrivateException("Server problem occured. Try again later.");
                    }
                }else{
                    mResultString = responseCode + "Exception";

                    mResultString = getResponseFromServer(responce.getEntity());
                    throw new GateWayNetworkException(getErrorMessage(mResultString));
                }
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            mResultString = "ClientProtocolException";
            Log.i("ClientProtocolException", e.toString());
            throw new GateWayNetworkException(e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            mResultString = "IOException";
            Log.i("IOException", e.toString());
            throw new GateWayNetworkException("IOException");
        } finally {
            // Runs on success and on every exception, releasing this call's socket; mClient and
            // its pool are not affected.
            mgr.shutdown();
        }

        return result;
    }
    /**
     * Posts the session string unchanged, without encoding, as the entire form body through the
     * shared client, and does not record it in mEntity. An UnsupportedEncodingException from the
     * StringEntity constructor is an IOException, so it also surfaces as
     * GateWayNetworkException("IOException"). The status mapping is the same as in the map POST.
     */
    public String getJSONResponseUsingPostMethod(String session) throws GateWayNetworkException, GateWayPrivateException {
        String result = "";

        try {

            HttpPost post = new HttpPost(mUrl);
            StringEntity entity = new StringEntity(session);
            entity.setContentType("application/x-www-form-urlencoded");
            post.setEntity(entity);
            HttpResponse responce = mClient.execute(post);
            int responseCode = responce.getStatusLine().getStatusCode();
            if (responseCode == HttpStatus.SC_OK){
                result = getResponseFromServer(responce.getEntity());
                mResultString = result;
            }else{
                if (responseCode == HttpStatus.SC_INTERNAL_SERVER_ERROR){
                    mResultString = getResponseFromServer(responce.getEntity());
                    throw new GateWayPrivateException(getErrorMessage(mResultString));
                }else{
                    mResultString = responseCode + "Exception";

                    mResultString = getResponseFromServer(responce.getEntity());
                    throw new GateWayNetworkException(getErrorMessage(mResultString));
                }
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            mResultString = "ClientProtocolException";
            Log.i("ClientProtocolException", e.toString());
            throw new GateWayNetworkException(e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            mResultString = "IOException";
            Log.i("IOException", e.toString());
            throw new GateWayNetworkException("IOException");
        }

        return result;
    }

    /**
     * Posts session fields followed by the plist form. Unlike the POST methods, every non-200
     * status here, including 500, becomes GateWayNetworkException, which is why
     * GateWayPrivateException is not declared.
     */
    public String getJSONResponseUsingUpdateMethod(String session,HashMap<String, String> parametrsDictionary) throws GateWayNetworkException {
        String result = "";
        HttpPost post = new HttpPost(mUrl);
        mEntity = generateEntityForUpdate(session, parametrsDictionary);
        post.setEntity(mEntity);

        try {
            HttpResponse responce = mClient.execute(post);
            int responseCode = responce.getStatusLine().getStatusCode();
            if (responseCode == HttpStatus.SC_OK){
                result = getResponseFromServer(responce.getEntity());
                mResultString = result;
            }else{
                mResultString = responseCode + "Exception";

                mResultString = getResponseFromServer(responce.getEntity());
                throw new GateWayNetworkException(getErrorMessage(mResultString));
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            mResultString = "ClientProtocolException";
            Log.i("ClientProtocolException", e.toString());
            throw new GateWayNetworkException(e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            mResultString = "IOException";
            Log.i("IOException", e.toString());
            throw new GateWayNetworkException("IOException");
        }

        return result;
    }

    /**
     * The body is always the fixed form field sf_method=delete, so the item to delete must be
     * identified by mUrl. Any non-200 status becomes GateWayNetworkException.
     */
    public String getJSONResponseUsingDeleteMethod() throws GateWayNetworkException {
        String result = "";
        HttpPost post = new HttpPost(mUrl);
        try {
            mEntity = new StringEntity("sf_method=delete");
            mEntity.setContentType("application/x-www-form-urlencoded");

        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        post.setEntity(mEntity);
        try {
            HttpResponse responce = mClient.execute(post);
            int responseCode = responce.getStatusLine().getStatusCode();
            if (responseCode == HttpStatus.SC_OK){
                result = getResponseFromServer(responce.getEntity());
                mResultString = result;
            }else{
                mResultString = responseCode + "Exception";

                mResultString = getResponseFromServer(responce.getEntity());
                throw new GateWayNetworkException(getErrorMessage(mResultString));
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            mResultString = "ClientProtocolException";
            Log.i("ClientProtocolException", e.toString());
            throw new GateWayNetworkException(e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            mResultString = "IOException";
            Log.i("IOException", e.toString());
            throw new GateWayNetworkException("IOException");
        }

        return result;
    }

    public String getJSONResponseUsingGetMethod() throws GateWayNetworkException, GateWayPrivateException {
        String result = "";
        // A GET carries no body, so mEntity keeps whatever the previous request left in it.
        HttpGet get = new HttpGet(mUrl);
        try {
            HttpResponse responce = mClient.execute(get);
            int responseCode = responce.getStatusLine().getStatusCode();
            // The non-200 case is tested first, but the outcome matches the POST methods: 500
            // gives GateWayPrivateException, other codes give GateWayNetworkException, and 200
            // returns the body.
            if (responseCode != HttpStatus.SC_OK){
                if (responseCode == HttpStatus.SC_INTERNAL_SERVER_ERROR){
                    mResultString = getResponseFromServer(responce.getEntity());
                    throw new GateWayPrivateException(getErrorMessage(mResultString));
                }else{
                    mResultString = responseCode + "Exception";

                    mResultString = getResponseFromServer(responce.getEntity());
                    throw new GateWayNetworkException(getErrorMessage(mResultString));
                }
            }else{
                result = getResponseFromServer(responce.getEntity());
                mResultString = result;
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            mResultString = "ClientProtocolException";
            Log.i("ClientProtocolException", e.toString());
            throw new GateWayNetworkException(e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            mResultString = "IOException";
            Log.i("IOException", e.toString());
            throw new GateWayNetworkException("IOException");
        }

        return result;
    }

    /**
     * readLine() drops line terminators, so a multi-line body is joined into one line. A read
     * error is passed on to the caller.
     */
    private String getResponseFromServer(HttpEntity entityResponce) throws IOException {
        StringBuilder builder = new StringBuilder();
        InputStream content = null;
        try {
            content = entityResponce.getContent();
            // InputStreamReader without a charset decodes with the platform default, which is
            // UTF-8 on Android.
            BufferedReader reader = new BufferedReader(new InputStreamReader(content));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IllegalStateException e) {
            // Content that cannot be read again, for example an entity already consumed, is only
            // logged, and whatever was read so far, possibly "", is returned.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Closing the stream in finally runs even when readLine fails, and it lets the pooled
            // connection behind the entity be reused.
            if (content != null) {
                try {
                    content.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }

    /**
     * Expects a JSON object with a "message" key. For example, {"message":"Card declined"} gives
     * "Card declined", while an HTML page or an object without that key hits the JSONException and
     * returns "HTTPServiseJSONException".
     */
    private String getErrorMessage(String errorResponceString){
        String errorMessage = "HTTPServiseJSONException";
        try {
            JSONObject errorObject = new JSONObject(errorResponceString);
            errorMessage = errorObject.getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return errorMessage;
    }
}
