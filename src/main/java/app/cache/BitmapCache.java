/*
 * Holds up to two bitmaps in a synchronized singleton: a primary one, and a secondary one that
 * takes precedence in getBitmap whenever it is set. Replacing or releasing a slot recycles the
 * bitmap it held, so a caller must not draw a bitmap after it has left the cache.
 */
package app.cache;

import android.graphics.Bitmap;

public class BitmapCache {
    private static BitmapCache instance;
    private Bitmap primaryBitmap = null;
    private Bitmap secondaryBitmap = null;

    private BitmapCache() {
    }

    public static synchronized BitmapCache getInstance() {
        if (instance == null)
            instance = new BitmapCache();

        return instance;
    }

    private void recyclePrimary() {
        if ((primaryBitmap != null) && (!primaryBitmap.isRecycled()))
            primaryBitmap.recycle();

        primaryBitmap = null;
    }

    public synchronized void release() {
        recyclePrimary();
        recycleSecondary();
        instance = null;
    }

    public synchronized void recycleSecondary() {
        if ((secondaryBitmap != null) && (!secondaryBitmap.isRecycled()))
            secondaryBitmap.recycle();

        secondaryBitmap = null;
    }

    public synchronized Bitmap getBitmap() {
        if (secondaryBitmap != null)
            return secondaryBitmap;

        return primaryBitmap;
    }

    public synchronized Bitmap getPrimaryBitmap() {
        return primaryBitmap;
    }

    public synchronized void setPrimaryBitmap(Bitmap myNewBitmap) {
        // Setting the same bitmap again keeps it alive; only a different old bitmap that is not
        // yet recycled gets recycled.
        if ((primaryBitmap != null) && (primaryBitmap != myNewBitmap) && (!primaryBitmap.isRecycled()))
            primaryBitmap.recycle();

        primaryBitmap = myNewBitmap;
    }
}
