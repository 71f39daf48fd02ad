package com.solvoza.assignation.sdk.http.core;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Plain HTTP: fetches a page's text for the app, and carries ApiClient's requests.
 */
public class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();

    public interface StringCallback {
        void onSuccess(String text);
    }

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    /**
     * The text arrives on the main thread; a failure (also one thrown by the callback) is logged.
     */
    public void get(final String url, final StringCallback callback) {
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return request(url, null, null);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String text) {
                callback.onSuccess(text);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                Log.e("HttpClient", "GET " + url + " failed: " + e);
            }
        });
    }

    /**
     * GET when form is null, else POST of the url-encoded form. Blocking; an HTTP error status throws.
     */
    static String request(String url, String form, Map<String, String> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            if (status >= 400) throw new IOException("HTTP " + status);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) bytes.write(buffer, 0, n);
                return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
