/*
 * Keeps one Picasso built on an LruCache that this class owns, so every load shares that memory
 * cache and clearCache empties it for all of them.
 */
package com.fenbevio.iskilibrary.helper;

import android.content.Context;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * The one Picasso of the app, with a memory cache that a new screen can clear.
 */
public class PicassoModule {

    private static PicassoModule instance;
    private final Context context;
    private final LruCache cache;
    private final Picasso picasso;

    private PicassoModule(Context context) {
        this.context = context;
        cache = new LruCache(context);
        picasso = new Picasso.Builder(context).memoryCache(cache).build();
    }

    /**
     * One instance per application.
     */
    public static synchronized PicassoModule getInstance(Context context) {
        // A new instance with a fresh, empty cache is built when none exists or when the
        // application context differs from the stored one, which is always an application context.
        if (instance == null || instance.context != context.getApplicationContext())
            instance = new PicassoModule(context.getApplicationContext());
        return instance;
    }

    public RequestCreator load(String url) {
        return picasso.load(url);
    }

    public void clearCache() {
        cache.clear();
    }
}
