// Stand-in for the outside image library's loader: placeholder first, then the image from its URL (http(s), file:// or a path).
package com.future.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    // Latest URL asked for each view (touched on the main thread only).
    private static final Map<ImageView, String> LATEST = new WeakHashMap<>();

    private ImageLoader() {
    }

    /**
     * Call on the main thread. A resource id of 0 means none. A late answer for a URL the view no
     * longer shows is dropped.
     */
    public static void display(Context context, final ImageView view, final String url, int placeholderRes, final int errorRes) {
        if (placeholderRes != 0) {
            view.setImageResource(placeholderRes);
        }
        LATEST.put(view, url);
        if (url == null || url.isEmpty()) {
            if (errorRes != 0) {
                view.setImageResource(errorRes);
            }
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(url);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!url.equals(LATEST.get(view))) {
                            return;
                        }
                        if (bitmap != null) {
                            view.setImageBitmap(bitmap);
                        } else if (errorRes != 0) {
                            view.setImageResource(errorRes);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap decode(String url) {
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                try (InputStream in = conn.getInputStream()) {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    conn.disconnect();
                }
            }
            String path = url.startsWith("file://") ? url.substring("file://".length()) : url;
            return BitmapFactory.decodeFile(path);
        } catch (Exception e) {
            return null;
        }
    }
}
