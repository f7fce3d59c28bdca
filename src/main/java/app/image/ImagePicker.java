/*
 * Prepares image files in a public Pictures album and loads a picked image as a bitmap. loadBitmap
 * first asks the media scanner to index the file path. decodeScaledBitmap then opens the content
 * URI twice: the first pass reads only the dimensions and picks a sample size for a 1280×1280
 * target, and the second decodes the downsampled, mutable bitmap. That bitmap is then rotated by
 * the EXIF rotation read from the file path. createImageFile creates new files with timestamped
 * names inside the album directory.
 */
package app.image;

import app.util.Logger;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;

import com.selvevan.grizzly.GrizzlyApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImagePicker {
    // Asks the media scanner to index the given file
    private static void scanMediaFile(String path) {
        // Any failure here, including a failed broadcast, is only printed, so loading continues
        // even when the scan cannot be requested.
        try {
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(new File(path)));
            GrizzlyApplication.getInstance().sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    static File createImageFile(String albumName) throws IOException {
        // The name is IMG_, a second-resolution timestamp and an underscore, then the random part
        // createTempFile adds, ending in .jpg. When getAlbumDirectory returns null, createTempFile
        // uses the default temporary-file directory.
        return File.createTempFile("IMG_" + (new SimpleDateFormat("yyyyMMdd_HHmmss")).format(new Date()) + "_", ".jpg", getAlbumDirectory(albumName));
    }

    private static File getAlbumDirectory(String albumName) {
        File directory;
        if ("mounted".equals(Environment.getExternalStorageState())) {
            directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
            // mkdirs returns false when the directory already exists, so existence is checked too;
            // null results only when the directory was neither created nor already present.
            if (!directory.mkdirs() && !directory.exists()) {
                Logger.log("ImagePicker.getAlbumDirectory(): failed to create album directory");
                directory = null;
            }
        } else {
            Logger.log("ImagePicker.getAlbumDirectory(): external storage is not mounted");
            directory = null;
        }

        return directory;
    }

    private static Bitmap decodeScaledBitmap(Uri uri, String path) {
        InputStream stream;
        try {
            stream = GrizzlyApplication.getInstance().getContentResolver().openInputStream(uri);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills the width and height in options without allocating pixels,
        // and calculateInSampleSize picks the downsampling factor from them.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream, null, options);
        options.inSampleSize = ImageUtils.calculateInSampleSize(options, 1280, 1280);
        options.inMutable = true;
        options.inJustDecodeBounds = false;

        try {
            // The first stream was consumed by the bounds pass, so it is closed and the URI
            // reopened for the real decode.
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Bitmap bitmap;
        try {
            stream = GrizzlyApplication.getInstance().getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(stream, null, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        try {
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        int rotation = ImageUtils.getExifRotation(path);
        // Only a positive angle triggers a rotation. The bitmap is redrawn about its centre with
        // filtering, so a 90 or 270 degree turn swaps width and height.
        if (bitmap != null && rotation > 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate((float)rotation, (float)bitmap.getWidth() / 2.0F, (float)bitmap.getHeight() / 2.0F);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        return bitmap;
    }

    public static Bitmap loadBitmap(Uri uri, String path) {
        // A null URI returns null before any scan or decode is attempted.
        if (uri == null) {
            return null;
        }
        scanMediaFile(path);
        return decodeScaledBitmap(uri, path);
    }
}
