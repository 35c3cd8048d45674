/*
 * Holds one lazily built Volley request queue and image loader, shared by every caller of
 * getInstance.
 */
package com.iot.cyrizo.widget.db;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * One Volley request queue and image loader (with a small in-memory bitmap cache) for the app.
 */
public class MySingleton {
    private static MySingleton instance;
    private final RequestQueue requestQueue;
    private final ImageLoader imageLoader;

    private MySingleton(Context context) {
        // The queue is built on the application context, so the shared object does not keep the
        // caller's Activity alive.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            // LruCache's default size counts entries, so at most 20 bitmaps are kept, with the
            // least recently used dropped first.
            private final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /**
     * Synchronized so concurrent first calls create only one instance. Only the first call's
     * context is used, and later arguments are ignored.
     */
    public static synchronized MySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new MySingleton(context);
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
