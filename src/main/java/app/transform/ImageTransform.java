/*
 * Circle-crops pictures through Glide's TransformationUtils. Having no settings, every instance
 * counts as equal and shares one cache key.
 */
package app.transform;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Crops a picture to a circle, for avatars and shortcut icons. */
public class ImageTransform extends BitmapTransformation {

    private static final byte[] ID = "app.transform.ImageTransform".getBytes(StandardCharsets.UTF_8);

    public ImageTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The crop fits the result to the requested size.
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object other) {
        // Any two instances are equal, so Glide reuses one cached result for all of them.
        return other instanceof ImageTransform;
    }

    @Override
    public int hashCode() {
        // A fixed hash, in line with equals.
        return ImageTransform.class.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The class-name bytes alone make the disk key, as there are no settings to add.
        messageDigest.update(ID);
    }
}
