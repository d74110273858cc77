/*
 * Checks that MemoryCache returns the same Bitmap instance stored under an id, returns null for an
 * id never stored, and returns null for all ids after clear.
 */
package com.dravevio.elembarazo.cache;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemoryCacheTest {

    @Test
    public void putGetUnknownIdAndClear() {
        MemoryCache cache = new MemoryCache();
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        cache.put("cover", bitmap);
        // Identity, not equality, is asserted: the cache must hand back the very instance it was
        // given.
        assertSame(bitmap, cache.get("cover"));
        assertNull(cache.get("unknown"));
        cache.clear();
        assertNull(cache.get("cover"));
    }
}
