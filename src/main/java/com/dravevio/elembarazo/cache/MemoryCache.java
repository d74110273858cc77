/*
 * Keeps bitmaps by string id behind soft references, so the garbage collector may reclaim them
 * under memory pressure.
 */
package com.dravevio.elembarazo.cache;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class MemoryCache {

    private HashMap<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();

    public Bitmap get(String id) {
        if (!cache.containsKey(id)) {
            return null;
        }
        // Returns null for an unknown id or for a bitmap already reclaimed.
        return cache.get(id).get();
    }

    public void put(String id, Bitmap bitmap) {
        cache.put(id, new SoftReference<>(bitmap));
    }

    public void clear() {
        cache.clear();
    }
}
