/*
 * Runs each request as a task on a thread pool, where request builds headers and body and reads
 * the status, content type and body into a Response. deliver then posts one listener callback
 * through a main-looper Handler. performHttpRequest also saves successful text in a cache file
 * named after the URL's hash, which getCachedContent and getCachedTime read back. A connection
 * failure gives code -1 and reaches the listener as an unsuccessful answer.
 */
package com.fenbevio.iskilibrary.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.storage.InternalStorageModule;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

/**
 * HTTP to the URL it is given, off the main thread; the answer reaches the listener on the main
 * thread. A 401 answer goes to onAuthorizationFailed. Screen data that arrived is kept under
 * cache/ in internal storage, so that a screen can still be shown when the network fails.
 */
public class HttpModule {

    private static HttpModule instance;
    private final Context context;
    /**
     * Threads are created as needed and reused, so concurrent requests do not wait for one
     * another.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private HttpModule(Context context) {
        this.context = context;
    }

    /**
     * One instance per application.
     */
    public static synchronized HttpModule getInstance(Context context) {
        // A different application context gets a new instance with its own executor; tasks already
        // queued on the old one still run and deliver.
        if (instance == null || instance.context != context.getApplicationContext())
            instance = new HttpModule(context.getApplicationContext());
        return instance;
    }

    /**
     * A screen's data. GET and DELETE send the URL as it is; POST and PUT send the body (JSON), or
     * without one the parameters as a form. With sendLoginData the login data go along as headers.
     */
    public void performHttpRequest(final String url, final String method, final String body, final HashMap<String, String> parameters,
                                   final boolean sendLoginData, final HttpModuleListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                byte[] content = null;
                String contentType = "application/json; charset=utf-8";
                // A body is sent whatever the method is; parameters are form-encoded only for POST
                // or PUT without a body, and are otherwise not sent.
                if (body != null) {
                    content = body.getBytes(StandardCharsets.UTF_8);
                } else if (parameters != null && method != null && (method.compareToIgnoreCase("post") == 0 || method.compareToIgnoreCase("put") == 0)) {
                    content = getFormBody(parameters);
                    contentType = "application/x-www-form-urlencoded";
                }
                // A null method means GET; the name is upper-cased because setRequestMethod only
                // accepts upper-case names such as "POST".
                final Response response = request(url, method == null ? "GET" : method.toUpperCase(), content, contentType, false, sendLoginData);
                // The bytes are decoded as UTF-8 whatever charset the content type names; an error
                // body is decoded too.
                final String text = response.body == null ? null : new String(response.body, StandardCharsets.UTF_8);
                // Only a 2xx answer overwrites the cache, so a failed request leaves the last good
                // data in place.
                if (response.isSuccessful())
                    InternalStorageModule.saveFile(context, "cache", getCacheName(url), text);
                // Every outcome other than 401, failures included, reaches onHttpResponse with its
                // success flag.
                deliver(response, listener, new Runnable() {
                    @Override
                    public void run() {
                        listener.onHttpResponse(text, response.isSuccessful(), response.contentType);
                    }
                });
            }
        });
    }

    /**
     * Posts the body: a multipart form (HelperModule.getMultipartBody) or JSON, gzipped on request.
     */
    public void performHttpPost(final String url, final byte[] body, final boolean gzip, final HttpModuleListener listener, final boolean multipart) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The body is expected to use HelperModule.MULTIPART_BOUNDARY, or the server
                // cannot split its parts.
                String contentType = multipart ? "multipart/form-data; boundary=" + HelperModule.MULTIPART_BOUNDARY : "application/json; charset=utf-8";
                // Login headers are always sent here, and the answer is not cached.
                final Response response = request(url, "POST", body, contentType, gzip, true);
                final String text = response.body == null ? null : new String(response.body, StandardCharsets.UTF_8);
                deliver(response, listener, new Runnable() {
                    @Override
                    public void run() {
                        listener.onHttpResponse(text, response.isSuccessful(), response.contentType);
                    }
                });
            }
        });
    }

    /**
     * A file, such as an audio guide, as bytes.
     */
    public void performByteArrayRequest(final String url, final HttpModuleListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Response response = request(url, "GET", null, null, false, false);
                deliver(response, listener, new Runnable() {
                    @Override
                    public void run() {
                        // The bytes are passed only on success; a failed download gives null.
                        listener.onHttpResponse(response.isSuccessful() ? response.body : null, response.isSuccessful());
                    }
                });
            }
        });
    }

    /**
     * The screen data last received from the URL, or null.
     */
    public String getCachedContent(String url) {
        return InternalStorageModule.openFile(context, "cache", getCacheName(url));
    }

    /**
     * When the screen data of the URL were received, in milliseconds; 0 when none are kept.
     */
    public long getCachedTime(String url) {
        // doesFileExist gives the file's path, or null when there is no cache file; the file's
        // modification time is when it was last saved.
        String path = InternalStorageModule.doesFileExist(context, "cache", getCacheName(url));
        return path == null ? 0 : new java.io.File(path).lastModified();
    }

    private static String getCacheName(String url) {
        // A hash of 255 gives "ff", a negative one eight hex digits such as "ffffffff"; two URLs
        // with the same hash share, and overwrite, one file.
        return Integer.toHexString(url.hashCode());
    }

    private void deliver(Response response, final HttpModuleListener listener, Runnable onResponse) {
        // The two paths exclude each other, so a caller sees either onAuthorizationFailed or its
        // response, never both.
        if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAuthorizationFailed();
                }
            });
        } else {
            handler.post(onResponse);
        }
    }

    private Response request(String url, String method, byte[] body, String contentType, boolean gzip, boolean sendLoginData) {
        Response response = new Response();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            // A timeout throws an IOException, which the catch below turns into code -1.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            HashMap<String, String> headers = new HashMap<>();
            if (sendLoginData)
                HelperModule.addHeaders(context, headers);
            for (Map.Entry<String, String> header : headers.entrySet())
                connection.setRequestProperty(header.getKey(), header.getValue());
            // Headers, including Content-Type, have to be set before the output stream is opened,
            // because opening it starts the request.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                if (gzip)
                    connection.setRequestProperty("Content-Encoding", "gzip");
                // Closing the GZIPOutputStream writes the gzip trailer and closes the connection's
                // stream, so this block must end before the response code is read.
                try (OutputStream outputStream = gzip ? new GZIPOutputStream(connection.getOutputStream()) : connection.getOutputStream()) {
                    outputStream.write(body);
                }
            }
            response.code = connection.getResponseCode();
            response.contentType = connection.getContentType();
            // A 2xx body comes from getInputStream and any other from getErrorStream, which can be
            // null when the server sent no body.
            try (InputStream inputStream = response.isSuccessful() ? connection.getInputStream() : connection.getErrorStream()) {
                response.body = inputStream == null ? null : HelperModule.readAll(inputStream);
            }
        } catch (IOException | RuntimeException e) {
            // A malformed URL, a refused method or a lost connection all end here; -1 is neither a
            // success nor a 401.
            response.code = -1;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
        return response;
    }

    /**
     * Joins URL-encoded key=value pairs with '&' in HashMap order, e.g. {a: "x y", b: "1"} gives
     * "a=x+y&b=1" or "b=1&a=x+y".
     */
    private static byte[] getFormBody(HashMap<String, String> parameters) {
        StringBuilder builder = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                if (builder.length() != 0)
                    builder.append('&');
                builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return builder.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Code stays -1 for a request that threw, and body stays null when no stream was read.
     */
    private static class Response {
        int code;
        String contentType;
        byte[] body;

        boolean isSuccessful() {
            // 200 and 204 count as success; -1, 3xx and 4xx do not.
            return code >= 200 && code < 300;
        }
    }
}
