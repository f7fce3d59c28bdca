/*
 * Centre-crops a picture to the requested size and then rounds its corners with a pixel radius
 * worked out once, from dp, in the constructor. Equality, hash and disk key all rest on that pixel
 * radius.
 */
package app.transform;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Centre-crops a picture and rounds its corners by the given radius in dp. */
public class RoundedCornersTransform extends BitmapTransformation {

    private static final byte[] ID = "app.transform.RoundedCornersTransform".getBytes(StandardCharsets.UTF_8);

    private final int radius;

    public RoundedCornersTransform(Context context, int radiusDp, int marginDp) {
        // dp times screen density, rounded. Example: 8 dp at density 2.75 gives 22 px, so the same
        // dp on screens of different density gives different radii and different cache keys.
        this.radius = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first means the corners are rounded at the final size, not on the source.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object other) {
        // Compared in pixels, so two dp values that round to the same radius are equal.
        return other instanceof RoundedCornersTransform && ((RoundedCornersTransform) other).radius == radius;
    }

    @Override
    public int hashCode() {
        return radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
        // Four bytes of the pixel radius follow the class name.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
