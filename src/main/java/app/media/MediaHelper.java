/*
 * openGallery starts a content picker from a fragment. The host passes activity results to
 * handleActivityResult, which keeps only a successful pick with its own request code. The picked
 * URI's MIME type chooses the video or photo upload service, and a LOAD event then tells the
 * screens that an upload is under way.
 */
package app.media;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.events.LoadingEventBus;
import app.util.Logger;

import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.service.UploadPhotoIntentService;
import com.selvevan.grizzly.service.UploadVideoIntentService;

/**
 * Picks a photo or a video from the device's gallery and sends it to the chat partner through
 * the matching upload service.
 */
public class MediaHelper {

    /**
     * Follows CameraHelper's request codes (1000-1003), so both helpers can be handed every result
     * and each takes only its own.
     */
    private static final int REQUEST_CODE_FROM_GALLERY = 1004;

    public void openGallery(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        // The wildcard type together with EXTRA_MIME_TYPES limits the picker to images and videos.
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // With no app to pick from, the failure is only logged and no result ever comes back.
        try {
            fragment.startActivityForResult(intent, REQUEST_CODE_FROM_GALLERY);
        } catch (ActivityNotFoundException e) {
            Logger.error("no gallery app", e);
        }
    }

    /**
     * @return true if the result was a gallery pick that is now being uploaded
     */
    public boolean handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data,
                                        EncounterUserEntity receiver) {
        if (requestCode != REQUEST_CODE_FROM_GALLERY || resultCode != Activity.RESULT_OK
                || data == null || data.getData() == null) {
            return false;
        }
        Uri uri = data.getData();
        String type = activity.getContentResolver().getType(uri);
        // A null type, or any type that is not video, goes to the photo service.
        if (type != null && type.startsWith("video/")) {
            activity.startService(UploadVideoIntentService.createIntent(activity, uri, receiver));
        } else {
            activity.startService(UploadPhotoIntentService.newIntent(activity, uri, receiver));
        }
        // Posted as soon as the service is started; startService returns before any upload work is
        // done.
        LoadingEventBus.Companion.getInstance().send(LoadingEventBus.Event.LOAD);
        return true;
    }
}
