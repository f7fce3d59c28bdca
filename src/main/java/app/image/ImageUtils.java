/*
 * Turns a photo file's EXIF orientation tag into a clockwise angle, and rotates or scales decoded
 * bitmaps with a Matrix. It also picks a power-of-two sample size for BitmapFactory decoding.
 * getRotatedBitmap goes through getExifRotation, which goes through readExifOrientation, so any
 * failure to read the file ends as "no rotation".
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

/**
 * Utility class for image processing: EXIF rotation, bitmap scaling, and sample size calculation.
 */
public class ImageUtils {

    // ===== EXIF rotation =====

    static int getExifRotation(String photoPath) {
        switch (readExifOrientation(photoPath)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                // Normal, undefined and mirrored orientations fall through to here, as do the -1
                // and 0 fallbacks from readExifOrientation, so they get no rotation.
                return 0;
        }
    }

    // ===== BitmapFactory sample size =====

    static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width  = options.outWidth;
        int inSampleSize = 1;

        // An image no larger than the request in either dimension keeps a sample size of 1.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth  = width  / 2;
            // Doubles only while both halved sides stay above the request. For example, 4000x3000
            // with a 1000x1000 request gives halves of 2000x1500. Size 2 passes, but 2000/2 = 1000
            // is not above 1000, so it returns 2 and decodes at 2000x1500.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth  / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    // ===== EXIF orientation and bitmap scaling =====

    static int readExifOrientation(String photoPath) {
        int orientation = 0;
        try {
            ExifInterface exif = new ExifInterface(photoPath);
            // A missing tag gives -1, and an exception leaves 0. Both map to no rotation.
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orientation;
    }

    public static Bitmap scaleBitmap(Bitmap bm, float scaleFactor) {
        int width = bm.getWidth();
        int height = bm.getHeight();

        Matrix matrix = new Matrix();
        // Both axes use the same factor, so the aspect ratio is kept. The last createBitmap
        // argument turns filtering off.
        matrix.postScale(scaleFactor, scaleFactor);

        // "RECREATE" THE NEW BITMAP
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
    }

    // Turns a decoded photo upright according to the EXIF orientation of its file.
    public static Bitmap getRotatedBitmap(Bitmap bm, String photoPath) {
        int rotation = getExifRotation(photoPath);
        // Returns the same instance when there is nothing to rotate, so callers cannot count on
        // getting a new bitmap.
        if (rotation == 0) {
            return bm;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        // With a 90 or 270 degree turn, the result's width and height are swapped relative to bm.
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }
}
