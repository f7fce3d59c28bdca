package app.image;

import app.events.LoadingEventBus;
import app.media.MediaHelper;
import androidx.fragment.app.Fragment;
import app.util.DialogHelper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.enums.PhotoSourceEnum;
import com.selvevan.grizzly.service.UploadPhotoIntentService;

import java.io.File;
import java.io.IOException;

/**
 * Handles photo selection from the camera, the gallery and imported sources for a fragment:
 * shows the source chooser, handles the activity result and can start the photo upload.
 *
 * <ul>
 *   <li>{@link #onResultWithUpload(Activity, int, int, Intent, EncounterUserEntity)} starts the upload
 *       of a camera or gallery result and returns {@code false} when nothing was uploaded.</li>
 *   <li>{@link #onPickerResult(int, int, Intent, PhotoCallback)} decodes the result into a Bitmap
 *       and hands it to the callback.</li>
 * </ul>
 */
public class CameraHelper {

    /**
     * Each request code must stay distinct and match between starting the activity and handling
     * its result in onPickerResult and onResultWithUpload.
     */
    private static final int REQUEST_CODE_FROM_CAMERA    = 1000;
    private static final int REQUEST_CODE_FROM_FILE      = 1001;
    private static final int REQUEST_CODE_FROM_FB        = 1002;
    private static final int REQUEST_CODE_FROM_INSTAGRAM = 1003;

    /**
     * photoUri and photoPath are set by launchCamera before the camera opens and are read when its
     * result returns. pendingUri holds the latest gallery pick or the Uri from uploadFromUri.
     */
    private Uri photoUri = null;
    private String photoPath = null;
    private Uri pendingUri = null;

    // ===== Bitmap callback =====

    public interface PhotoCallback {
        void onPhotoReady(Bitmap bitmap, PhotoSourceEnum source);
    }

    // ===== Handle pick result (returns Bitmap via callback) =====

    /**
     * Handles the activity result for a photo-source selection.
     * Decodes the selected image into a Bitmap and delivers it via {@code callback}.
     * The caller is responsible for uploading the bitmap if needed.
     */
    public void onPickerResult(int requestCode, int resultCode, Intent data, PhotoCallback callback) {
        // Unknown request codes and results other than RESULT_OK deliver nothing, so the callback
        // may never run.
        switch (requestCode) {
            case REQUEST_CODE_FROM_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    // On Android 10 (exactly API 29), the camera result is read from the returned
                    // Intent like a gallery pick, not from the file prepared by launchCamera.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q)
                        deliverGalleryPhoto(data, callback);
                    else
                        deliverCameraPhoto(callback);
                }
                break;

            case REQUEST_CODE_FROM_FILE:
                // A result without a content Uri is ignored.
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null)
                    deliverGalleryPhoto(data, callback);
                break;

            case REQUEST_CODE_FROM_FB:
                // The photo is loaded asynchronously from the "photo_url" extra, so the callback
                // runs after this method returns.
                if (resultCode == Activity.RESULT_OK && data != null)
                    loadFacebookPhoto(data, callback);
                break;

            case REQUEST_CODE_FROM_INSTAGRAM:
                if (resultCode == Activity.RESULT_OK && data != null)
                    loadInstagramPhoto(data, callback);
                break;
        }
    }

    // ===== Handle result with direct upload =====

    /**
     * Starts the upload of a camera or gallery photo and sends a LOAD event.
     *
     * @return {@code true} if an upload was started; {@code false} otherwise.
     */
    public boolean onResultWithUpload(Activity activity, int requestCode, int resultCode, Intent data,
                                   EncounterUserEntity currentUser) {
        // Only camera and gallery results are uploaded here. Every other request code returns
        // false, leaving it to the caller.
        switch (requestCode) {
            case REQUEST_CODE_FROM_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    // On Android 10 the saved image location comes from the
                    // "key_camera_saved_image" string extra. Other versions use the Uri and path
                    // stored by launchCamera.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q)
                        uploadCapturedUri(activity, Uri.parse(data.getStringExtra("key_camera_saved_image")), currentUser);
                    else
                        uploadCameraPhoto(activity, currentUser);

                    // The LOAD event is sent only after the upload service has been started, and
                    // only on paths that return true.
                    LoadingEventBus.Companion.getInstance().send(LoadingEventBus.Event.LOAD);
                    return true;
                }
                return false;

            case REQUEST_CODE_FROM_FILE:
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    uploadPickedPhoto(activity, data, currentUser);
                    LoadingEventBus.Companion.getInstance().send(LoadingEventBus.Event.LOAD);
                    return true;
                }
                return false;

            default:
                return false;
        }
    }

    // ===== Private result handlers (callback) =====

    /**
     * Falls back to the static values written by launchCamera when this instance's fields are still
     * null, for example when another CameraHelper instance launched the camera.
     */
    private void takePendingPhotoIfUnset() {
        if (photoUri == null)
            photoUri = PendingPhoto.pendingUri;
        if (photoPath == null)
            photoPath = PendingPhoto.pendingPath;
    }

    /**
     * Deliver camera photo: handle via callback, falling back to the values kept in {@link PendingPhoto}.
     */
    private void deliverCameraPhoto(PhotoCallback callback) {
        // With a null callback nothing is loaded.
        if (callback != null) {
            takePendingPhotoIfUnset();
            callback.onPhotoReady(ImagePicker.loadBitmap(photoUri, photoPath), PhotoSourceEnum.CAMERA);
        }
    }

    /**
     * Deliver gallery photo: handle via callback.
     */
    private void deliverGalleryPhoto(Intent data, PhotoCallback callback) {
        // Also overwrites pendingUri, which uploadPendingPhoto reads.
        pendingUri = data.getData();
        PhotoGalleryHandler.loadBitmapAsync(pendingUri, callback);
    }

    /**
     * Deliver Facebook photo: handle via callback.
     */
    private void loadFacebookPhoto(Intent data, PhotoCallback callback) {
        String url = data.getStringExtra("photo_url");
        // Uses the application context, so the load is not bound to a fragment lifecycle. Only
        // onResourceReady is overridden, so a failed load never reaches the callback.
        Glide.with(com.selvevan.grizzly.GrizzlyApplication.getAppContext())
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> t) {
                        if (callback != null)
                            callback.onPhotoReady(resource, PhotoSourceEnum.FACEBOOK);
                    }
                });
    }

    /**
     * Deliver Instagram photo: handle via callback.
     */
    private void loadInstagramPhoto(Intent data, PhotoCallback callback) {
        String url = data.getStringExtra("photo_url");
        Glide.with(com.selvevan.grizzly.GrizzlyApplication.getAppContext())
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> t) {
                        if (callback != null)
                            callback.onPhotoReady(resource, PhotoSourceEnum.INSTAGRAM);
                    }
                });
    }

    // ===== Private upload helpers =====

    /**
     * Upload the photo the camera saved at {@code uri}.
     */
    private void uploadCapturedUri(Activity activity, Uri uri, EncounterUserEntity currentUser) {
        // Returns once the service is started; the upload itself runs in UploadPhotoIntentService.
        activity.startService(UploadPhotoIntentService.newIntent(activity, uri, currentUser));
    }

    /**
     * Upload camera photo using its stored URI and file path.
     */
    private void uploadCameraPhoto(Activity activity, EncounterUserEntity currentUser) {
        takePendingPhotoIfUnset();
        activity.startService(UploadPhotoIntentService.newIntentWithPath(activity, photoUri, photoPath, currentUser));
    }

    /**
     * Upload photo picked from gallery using its content Uri.
     */
    private void uploadPickedPhoto(Activity activity, Intent data, EncounterUserEntity currentUser) {
        // Replaces any earlier pendingUri so that uploadPendingPhoto sends this pick.
        pendingUri = data.getData();
        uploadPendingPhoto(activity, currentUser);
    }

    /**
     * Upload whatever is currently stored in {@link #pendingUri}.
     */
    private void uploadPendingPhoto(Activity activity, EncounterUserEntity currentUser) {
        activity.startService(UploadPhotoIntentService.newIntent(activity, pendingUri, currentUser));
    }

    // ===== Public API =====

    /**
     * Returns the URI of the most recently captured camera photo.
     */
    public Uri getPhotoUri() {
        return photoUri;
    }

    /**
     * Uploads the photo pointed to by {@code uri} via {@link UploadPhotoIntentService}.
     */
    public void uploadFromUri(Activity activity, Uri uri, EncounterUserEntity currentUser) {
        // Replaces any earlier pending Uri before the upload starts.
        pendingUri = uri;
        uploadPendingPhoto(activity, currentUser);
    }

    /**
     * Opens the device camera with a FileProvider URI as the output for the captured photo.
     */
    public void launchCamera(Fragment listener) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A detached fragment has no context: the camera is not opened and the stored Uri and path
        // keep their previous values.
        if (listener.getContext() == null)
            return;

        try {
            File file = ImagePicker.createImageFile(listener.getContext().getString(R.string.application_id));
            photoPath = file.getAbsolutePath();

            // getUriForFile throws IllegalArgumentException if the file lies outside the paths
            // configured for this authority; the catch below handles that case.
            photoUri = FileProvider.getUriForFile(GrizzlyApplication.getAppContext(), GrizzlyApplication.getAppContext().getPackageName() + ".fileprovider", file);
            // Kept in static fields as well, so the result handler can still find them when this
            // instance's fields are null.
            PendingPhoto.pendingUri = photoUri;
            PendingPhoto.pendingPath = photoPath;

            // The camera writes the full-size image to this Uri. Both grant flags let the camera
            // app write the file and read it back.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            listener.startActivityForResult(intent, REQUEST_CODE_FROM_CAMERA);

        } catch (IOException | ActivityNotFoundException | IllegalArgumentException exception) {
            // Failures are only logged, and the user gets no feedback. photoPath may already be
            // set if createImageFile succeeded before the failure.
            FirebaseCrashlytics.getInstance().recordException(exception);
            exception.printStackTrace();
        }
    }

    /**
     * Shows a chooser with two options: the camera and the gallery.
     *
     * @param onStart used instead of the camera intent on Android 10
     */
    public void showPhotoSourceDialog(Fragment listener, ImagePickerCallback onStart, MediaHelper mediaHelper) {
        // The item order in this string array must match the position checks below: 0 is camera, 1
        // is gallery.
        String[] items = listener.getContext().getResources()
                .getStringArray(R.array.create_person_photo_item_list);
        DialogHelper.showItemChooser(items, listener, position -> {
            if (position == 0) {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q)
                    onStart.onComplete();
                else
                    launchCamera(listener);
            } else if (position == 1) mediaHelper.openGallery(listener);
        });
    }

    /**
     * Shows a chooser with four options: the camera, the second option handled by {@code onStart},
     * the gallery and the social import.
     *
     * @param onStart          used instead of the camera intent on Android 10 and for the second option
     * @param onSocialSelected called when the user chooses the fourth option
     */
    public void showAllSourcesDialog(Fragment listener,
                                     MediaHelper mediaHelper,
                                     ImagePickerCallback onStart,
                                     ImagePickerListener onSocialSelected) {
        String[] items = listener.getContext().getResources()
                .getStringArray(R.array.create_person_photo_item_list_with_video);
        DialogHelper.showItemChooser(items, listener, position -> {
            // Positions map as follows: 0 camera, 1 onStart.onStart, 2 gallery, 3 social import.
            // The array must keep this order.
            if (position == 0) {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q)
                    onStart.onComplete();
                else
                    launchCamera(listener);
            } else if (position == 1) onStart.onStart();
            else if (position == 2) mediaHelper.openGallery(listener);
            else if (position == 3) onSocialSelected.onSelected();
        });
    }

    /**
     * Shows a chooser with two options: the camera and the second option handled by {@code onStart}.
     *
     * @param onStart used instead of the camera intent on Android 10 and for the second option
     */
    public void pickPhoto(Fragment listener, ImagePickerCallback onStart) {
        String[] items = listener.getContext().getResources()
                .getStringArray(R.array.additional_photo_photo_item_list);
        DialogHelper.showItemChooser(items, listener, position -> {
            // Position 0 is camera (onComplete on Android 10) and 1 is onStart.onStart.
            if (position == 0) {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q)
                    onStart.onComplete();
                else
                    launchCamera(listener);
            } else if (position == 1) onStart.onStart();
        });
    }
}
