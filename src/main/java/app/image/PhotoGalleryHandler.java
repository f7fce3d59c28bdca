/*
 * Loads a gallery image from a content URI into a downsampled bitmap, either directly or on a
 * background thread, and corrects its orientation from EXIF data. decodeBitmapFromDescriptor reads
 * the image twice through one file descriptor: first for bounds, then for pixels at a sample size
 * aimed at 1280×1280. It then resolves the URI to a file path, using document-provider rules for
 * external storage, downloads and media documents, or a plain content or file URI. The EXIF
 * orientation is read from that path. loadBitmapAsync hands the result to a photo callback tagged
 * as coming from the library.
 */
package app.image;

import app.util.Logger;

import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.enums.PhotoSourceEnum;

import java.io.FileDescriptor;
import java.io.IOException;

public class PhotoGalleryHandler {
    /**
     * Gives the same result as loadBitmap; loadBitmapAsync's background task calls it.
     */
    static Bitmap decodeBitmap(Uri uri) {
        return decodeBitmapFromDescriptor(uri);
    }

    /**
     * Returns null when opening or decoding throws. Errors while reading the orientation are only
     * logged, and the unrotated bitmap is kept.
     */
    private static Bitmap decodeBitmapFromDescriptor(Uri uri) {
        ParcelFileDescriptor descriptor = null;
        try {
            descriptor = GrizzlyApplication.getInstance().getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The bounds-only pass fills outWidth and outHeight without allocating pixels, giving
            // calculateInSampleSize the source size.
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            options.inSampleSize = ImageUtils.calculateInSampleSize(options, 1280, 1280);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            descriptor.close();
            // Orientation is read from a file path, not from the URI, so the correction depends on
            // resolveFilePath finding a path; a null path is passed on as is.
            String path = resolveFilePath(uri);
            Logger.log("path: " + path);

            // Apply the EXIF orientation of the source file
            try {
                Matrix matrix;
                // Cases follow the EXIF orientation tag. 2 mirrors horizontally, 3 rotates 180, 4
                // rotates 180 then mirrors, 5 and 7 rotate 90 and 270 then mirror, and 6 and 8
                // rotate 90 and 270. 1 and unknown values fall to default and leave the bitmap
                // unchanged.
                switch(ImageUtils.readExifOrientation(path)) {
                    case 2:
                        matrix = new Matrix();
                        matrix.postScale(-1.0F, 1.0F);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        break;
                    case 3:
                        matrix = new Matrix();
                        matrix.setRotate(180.0F, (float)bitmap.getWidth() / 2.0F, (float)bitmap.getHeight() / 2.0F);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        break;
                    case 4:
                        matrix = new Matrix();
                        matrix.setRotate(180.0F, (float)bitmap.getWidth() / 2.0F, (float)bitmap.getHeight() / 2.0F);
                        // postScale runs after the centred rotation, so the image is turned first
                        // and then its x axis is negated; createBitmap places the transformed
                        // result at the origin.
                        matrix.postScale(-1.0F, 1.0F);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        break;
                    case 5:
                        matrix = new Matrix();
                        matrix.setRotate(90.0F, (float)bitmap.getWidth() / 2.0F, (float)bitmap.getHeight() / 2.0F);
                        matrix.postScale(-1.0F, 1.0F);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        break;
                    case 6:
                        matrix = new Matrix();
                        matrix.setRotate(90.0F, (float)bitmap.getWidth() / 2.0F, (float)bitmap.getHeight() / 2.0F);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        break;
                    case 7:
                        matrix = new Matrix();
                        matrix.setRotate(270.0F, (float)bitmap.getWidth() / 2.0F, (float)bitmap.getHeight() / 2.0F);
                        matrix.postScale(-1.0F, 1.0F);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        break;
                    case 8:
                        matrix = new Matrix();
                        matrix.setRotate(270.0F, (float)bitmap.getWidth() / 2.0F, (float)bitmap.getHeight() / 2.0F);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Orientation errors are swallowed here so the caller still receives the decoded,
                // unrotated bitmap.
                Logger.error(e.toString());
            }

            return bitmap;
        } catch (Exception e) {
            Logger.error("Failed to load image.", e);
            return null;
        } finally {
            // Covers the paths where an exception skipped the close above; a failure to close is
            // only logged.
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Logger.error("Error closing ParcelFile Descriptor");
                }
            }

        }
    }

    /**
     * Decodes on the shared AsyncTask thread pool and delivers the bitmap, which may be null, on
     * the main thread in onPostExecute. With a null callback the result is dropped.
     */
    public static void loadBitmapAsync(Uri uri, CameraHelper.PhotoCallback callback) {
        (new AsyncTask<Uri, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Uri... uris) {
                return PhotoGalleryHandler.decodeBitmap(uris[0]);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                CameraHelper.PhotoCallback bitmapCallback = callback;
                if (bitmapCallback != null) {
                    bitmapCallback.onPhotoReady(bitmap, PhotoSourceEnum.LIBRARY);
                }

            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Uri[]{uri});
    }

    public static Bitmap loadBitmap(Uri uri) {
        return decodeBitmapFromDescriptor(uri);
    }

    /**
     * Reads the _data column of the first matching row. Returns null when there is no cursor or no
     * row, or when the query or column lookup throws; a thrown exception is recorded to
     * Crashlytics.
     */
    private static String getDataColumn(Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = "_data";
        String[] projection = new String[]{"_data"};

        FirebaseCrashlytics.getInstance().log("PhotoGalleryHandler -> getDataColumn");
        try {
            cursor = GrizzlyApplication.getInstance().getContentResolver().query(uri, projection, selection, selectionArgs, (String)null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(column));
                return path;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return null;
    }

    private static String resolveFilePath(Uri uri) {
        if(DocumentsContract.isDocumentUri(GrizzlyApplication.getInstance(), uri)) {
            String split;
            if(isExternalStorageDocument(uri)) {
                split = DocumentsContract.getDocumentId(uri);
                // Document ids here have the form volume:relative path, e.g. primary:DCIM/a.jpg
                // becomes the external storage root plus /DCIM/a.jpg. Other volumes fall through
                // to null.
                String[] split1 = split.split(":");
                if("primary".equalsIgnoreCase(split1[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split1[1];
                }
            }else if(isDownloadsDocument(uri)) {
                split = DocumentsContract.getDocumentId(uri);
                // The downloads document id is parsed as a number; a non-numeric id gives no path.
                try {
                    // The numeric id is appended as the last path segment of the public downloads
                    // URI, e.g. id 42 ends in /42. The path is read from that row's _data column.
                    Uri kitImage = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(split).longValue());
                    return getDataColumn(kitImage, (String) null, (String[])null);
                } catch (NumberFormatException e) {
                    return null;
                }
            }else if(isMediaDocument(uri)) {
                split = DocumentsContract.getDocumentId(uri);
                // Media ids have the form type:id, e.g. image:17 queries the external images table
                // for the row with _id 17.
                String[] split1 = split.split(":");
                String type = split1[0];
                Uri contentUri = null;
                String selection;
                if("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    selection = "_id=?";
                }else {
                    selection = "_id=?";
                }

                String[] selectionArgs = new String[]{split1[1]};
                return getDataColumn(contentUri, selection, selectionArgs);
            }
        }else {
            // For non-document URIs, content URIs are queried for _data directly and file URIs
            // already carry the path; any other scheme gives null.
            if("content".equalsIgnoreCase(uri.getScheme())) {
                return getDataColumn(uri, (String)null, (String[])null);
            }

            if("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }

        return null;
    }

    /**
     * Each of these authority checks tells which system documents provider issued the URI,
     * choosing the branch in resolveFilePath.
     */
    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}
