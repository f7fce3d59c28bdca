/*
 * Makes a Glide bitmap transformation that circle-crops a picture and, for a positive width,
 * strokes a ring of the given color over the crop. equals, hashCode and updateDiskCacheKey all
 * rest on width and color, so Glide caches one result per width and color pair.
 */
package app.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Crops a picture to a circle inside a ring of the given width and color. */
public class BorderedCircleTransform extends BitmapTransformation {

    /**
     * Class-name bytes that open the disk cache key, keeping it apart from other transformations'
     * keys.
     */
    private static final byte[] ID = "app.transform.BorderedCircleTransform".getBytes(StandardCharsets.UTF_8);

    private final int borderWidth;
    private final int borderColor;

    public BorderedCircleTransform(Context context, int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The crop comes first, and the ring is drawn onto the cropped bitmap.
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        // A zero or negative width gives the plain circle.
        if (borderWidth <= 0) {
            return circle;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        // A stroke straddles its path, so the ring's centre line sits half a width inside the edge
        // to keep the whole ring on the bitmap. Example: a 100 by 100 crop with width 8 has radius
        // 50; the circle is drawn at 46, and the ring covers 42 to 50.
        float radius = Math.min(circle.getWidth(), circle.getHeight()) / 2f;
        new Canvas(circle).drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, radius - borderWidth / 2f, paint);
        return circle;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BorderedCircleTransform
                && ((BorderedCircleTransform) other).borderWidth == borderWidth
                && ((BorderedCircleTransform) other).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        // Equal transforms give equal hashes, since equals compares only these two values.
        return 31 * borderWidth + borderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
        // Eight bytes: the width, then the color, four each and big-endian as ByteBuffer writes by
        // default; they must keep matching what equals compares.
        messageDigest.update(ByteBuffer.allocate(8).putInt(borderWidth).putInt(borderColor).array());
    }
}
