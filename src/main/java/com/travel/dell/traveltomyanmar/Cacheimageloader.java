/*
 * Volley ImageLoader that keeps the memory cache it was given and the request queue's disk cache,
 * and exposes both through getters so callers can read or clear them directly.
 */
package com.travel.dell.traveltomyanmar;

import com.android.volley.Cache;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

public class Cacheimageloader extends ImageLoader{
    private final ImageCache mMemoryCache;
    private final Cache mDiskCache;
    public Cacheimageloader(RequestQueue queue, ImageCache imageCache) {
        super(queue, imageCache);
        mMemoryCache = imageCache;
        mDiskCache = queue.getCache();
    }
    public ImageCache getMemoryCache() {
        return mMemoryCache;
    }
    public Cache getDiskCache() {
        return mDiskCache;
    }
}
