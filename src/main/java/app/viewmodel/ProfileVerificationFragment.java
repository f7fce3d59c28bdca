/*
 * Runs a timed photo-verification flow. A fetched entity supplies reference images and an upload
 * URL; each image stays up for 120 seconds and the list wraps at the end, while the user responds
 * with a camera photo. Submitting takes two ordered requests: first the JPEG is uploaded to the
 * URL from getSasUrl, then that URL without its query is sent with the current image id, and
 * success shows a toast and goes back. The countdown uses lastImageTime, secondsLeft and tickTask
 * on one Handler; it stops on pause, on view loss and during upload, and resumeTimer rebuilds it
 * from the wall clock. Request tags keep any one call from running twice at once.
 */
package app.viewmodel;

import app.network.ApiError;
import app.network.ErrorHandler;

import app.network.ApiCallback;
import app.network.ApiRequestQueue;

import app.api.VerificationApi;
import app.image.CameraHelper;
import app.ui.binding.StatefulLayoutBinding;
import app.util.DialogHelper;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.PermissionHelper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.selvevan.grizzly.entity.myprofile.ProfileVerificationEntity;
import com.selvevan.grizzly.entity.request.ProfileVerificationSEntity;
import com.selvevan.grizzly.view.StatefulLayout;

import java.io.ByteArrayOutputStream;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class ProfileVerificationFragment extends BaseDataFragment<StatefulLayoutBinding> {
    /**
     * Wall-clock time in ms when the current image was shown; resumeTimer measures elapsed time
     * from it, so paused time still counts against the 120-second window.
     */
    private long lastImageTime;
    /**
     * Null until the fetch succeeds; while it is null, refreshCurrentImage starts the fetch and
     * onResume starts no timer.
     */
    private ProfileVerificationEntity verification;
    public final ObservableField<String> timerText = new ObservableField<>();
    public final ObservableField<String> imageUrl = new ObservableField<>();
    public final ObservableField<Uri> imageUri = new ObservableField<>();
    public final ObservableBoolean isCaptured = new ObservableBoolean(false);
    private final int totalSeconds = 120;
    private final ObservableField<StatefulLayout.State> state = new ObservableField<>(StatefulLayout.State.PROGRESS);
    /**
     * Index into the image list; configureVerification sets it to -1 so the first showNextImage
     * advances it to 0.
     */
    private int imageIndex = 0;
    /**
     * Seconds left for the current image; tickTask lowers it and showNextImage resets it to 120.
     */
    private int secondsLeft = 120;
    /**
     * True from the upload tap until resumeTimer runs again, which stops onResume from restarting
     * the countdown during an upload.
     */
    private boolean isSubmitting = false;
    private Handler timerHandler = new Handler();
    private CameraHelper imagePicker;
    /**
     * The last camera result; while it is non-null, the captured photo is shown instead of the
     * reference image.
     */
    private Bitmap capturedBitmap;
    // Counts down once per second and shows the next image when the time runs out
    private Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            ProfileVerificationFragment profileVerificationFragment = ProfileVerificationFragment.this;
            profileVerificationFragment.secondsLeft = profileVerificationFragment.secondsLeft - 1;
            // When the count drops below zero, showNextImage resets it to 120 and posts a new tick
            // itself, so this branch does not reschedule and only one tick chain runs.
            if (ProfileVerificationFragment.this.secondsLeft < 0) {
                ProfileVerificationFragment.this.showNextImage();
            } else {
                ProfileVerificationFragment.this.timerHandler.postDelayed(ProfileVerificationFragment.this.tickTask, 1000L);
            }
            // Example: secondsLeft 65 gives 65000 ms, 1 minute and 5 seconds, so the text reads 1
            // : 05; right after showNextImage it reads 2 : 00.
            long millis = ProfileVerificationFragment.this.secondsLeft * 1000;
            long minutes = millis / 60000;
            long seconds = (millis - (60000 * minutes)) / 1000;
            StringBuilder sb = new StringBuilder();
            sb.append(Long.toString(minutes));
            sb.append(" : ");
            // Pads a single-digit seconds value with a leading zero.
            if (Long.toString(seconds).length() == 1) {
                sb.append("0");
            }
            StringBuilder sb2 = sb;
            sb2.append(Long.toString(seconds));
            ProfileVerificationFragment.this.timerText.set(sb2.toString());
        }
    };

    public ObservableField<StatefulLayout.State> getState() {
        return this.state;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the pending tick is removed; lastImageTime is kept so resumeTimer can count the
        // paused time.
        this.timerHandler.removeCallbacks(this.tickTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        // No timer runs before the data loads or while a submission is in progress.
        if (this.verification == null || this.isSubmitting) {
            return;
        }
        resumeTimer();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera results go through the helper; a null bitmap clears isCaptured, and
        // refreshCurrentImage falls back to the reference image URL.
        this.imagePicker.onPickerResult(requestCode, resultCode, data, (bitmap, source) -> runOnUiThread(() -> {
            this.capturedBitmap = bitmap;
            this.isCaptured.set(bitmap != null);
            refreshCurrentImage();
        }));
    }

    @Override
    public void onUserVisibilityChanged(boolean visible) {
        super.onUserVisibilityChanged(visible);
        // This is one of the two places that call refreshCurrentImage, which starts the first
        // fetch while verification is null.
        refreshCurrentImage();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.imagePicker = new CameraHelper();
    }

    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();
        this.timerHandler.removeCallbacks(this.tickTask);
        // Tick is only taken off the queue and kept, so a view made again resumes the countdown.
    }

    private void resumeTimer() {
        // Clearing isSubmitting here is how the upload and submit failure paths let onResume
        // restart the timer.
        this.isSubmitting = false;
        long time = new Date().getTime();
        // A clock earlier than lastImageTime, or more than 120000 ms after it, moves on to the
        // next image with a full window.
        if (time < this.lastImageTime || this.lastImageTime + 120000 < time) {
            showNextImage();
            return;
        }
        // The cast applies to the remaining milliseconds, which are at most 120000 here. Example:
        // 45500 ms elapsed leaves 74500, so secondsLeft is 74 and the immediate tick shows 1 : 13.
        this.secondsLeft = (int) (this.lastImageTime + 120000 - time) / 1000;
        this.timerHandler.postDelayed(this.tickTask, 0L);
    }

    public void refreshCurrentImage() {
        // Three cases: with no data it loads the data; with no captured photo it shows the current
        // reference image; otherwise it shows the captured photo's Uri.
        if (this.verification == null) {
            loadVerification();
        } else if (this.capturedBitmap == null) {
            this.imageUrl.set(this.verification.getImageList().get(this.imageIndex).getImageUrl());
        } else {
            this.imageUri.set(this.imagePicker.getPhotoUri());
        }
    }

    public void pickPhoto() {
        // Asks for camera permission when it is missing; otherwise the helper launches the camera,
        // and its result returns through onActivityResult.
        if (!PermissionHelper.hasCameraPermission()) {
            PermissionHelper.requestCameraPermission(getActivity());
        } else {
            this.imagePicker.launchCamera(getFragment());
        }
    }

    public void onUploadClicked() {
        // With a captured photo, the countdown stops and the upload starts; without one, this
        // behaves like pickPhoto.
        if (this.capturedBitmap != null) {
            this.timerHandler.removeCallbacks(this.tickTask);
            this.isSubmitting = true;
            uploadPhoto(this.capturedBitmap);
        } else if (!PermissionHelper.hasCameraPermission()) {
            PermissionHelper.requestCameraPermission(getActivity());
        } else {
            this.imagePicker.launchCamera(getFragment());
        }
    }

    public void navigateBack() {
        getActivity().onBackPressed();
    }

    private void loadVerification() {
        // When offline, state becomes OFFLINE; while a get_profile_verification request is
        // running, the call does nothing, so repeated refreshes send one request.
        if (NetworkUtils.isConnected(getActivity())) {
            if (this.requestTracker.isRunning("get_profile_verification")) {
                return;
            }
            this.state.set(StatefulLayout.State.PROGRESS);
            Call<ProfileVerificationEntity> call = VerificationApi.getInstance().getProfileVerification("image/jpeg");
            ApiRequestQueue requestQueue = this.requestTracker;
            requestQueue.enqueue(call, new VerificationCallback(requestQueue), "get_profile_verification");
            return;
        }
        this.state.set(StatefulLayout.State.OFFLINE);
    }

    private void showNextImage() {
        Logger.log("Next picture");
        // Callers run this only once verification is loaded; it starts a fresh 120-second window.
        this.secondsLeft = 120;
        // Advances and wraps: with 3 images, index 2 becomes 3 and then resets to 0.
        this.imageIndex++;
        if (this.verification.getImageList().size() <= this.imageIndex) {
            this.imageIndex = 0;
        }
        this.lastImageTime = new Date().getTime();
        // Removing before posting leaves exactly one tick queued, and the zero delay updates the
        // timer text at once.
        this.timerHandler.removeCallbacks(this.tickTask);
        this.timerHandler.postDelayed(this.tickTask, 0L);
        this.imageUrl.set(this.verification.getImageList().get(this.imageIndex).getImageUrl());
        // A photo taken for the previous image is dropped, so the user must take a new one for
        // this image.
        this.capturedBitmap = null;
        this.isCaptured.set(false);
    }

    private void sendImageForReview() {
        if (NetworkUtils.isConnected(getActivity())) {
            if (this.requestTracker.isRunning("profile_verification_process")) {
                return;
            }
            // Drops everything from the first ? of the upload URL, so base?x=1 becomes base, and
            // pairs it with the current image's id.
            ProfileVerificationSEntity profileVerificationSEntity = new ProfileVerificationSEntity(this.verification.getSasUrl().split("\\?")[0], this.verification.getImageList().get(this.imageIndex).getId());
            Call<Void> call = VerificationApi.getInstance().submitProfileVerification(profileVerificationSEntity);
            ApiRequestQueue requestQueue = this.requestTracker;
            requestQueue.enqueue(call, new SubmitCallback(requestQueue), "profile_verification_process");
            return;
        }
        // When offline, the countdown resumes and an info sheet is shown.
        resumeTimer();
        DialogHelper.showInfoSheet(getActivity());
    }

    private void uploadPhoto(Bitmap bitmap) {
        if (NetworkUtils.isConnected(getActivity())) {
            if (this.requestTracker.isRunning("profile_verification_photo_upload")) {
                return;
            }
            showProgress(2132017789);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Compresses to JPEG at quality 90 and sends it as an image/jpeg body to the URL from
            // getSasUrl.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
            RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), byteArrayOutputStream.toByteArray());
            Call<Void> call = VerificationApi.getInstance().uploadPhoto(this.verification.getSasUrl(), body);
            ApiRequestQueue requestQueue = this.requestTracker;
            requestQueue.enqueue(call, new ImageUploadCallback(requestQueue), "profile_verification_photo_upload");
            return;
        }
        resumeTimer();
        DialogHelper.showInfoSheet(getActivity());
    }

    /**
     * Handles the fetch: API errors and transport failures both set ERROR.
     */
    private class VerificationCallback extends ApiCallback<ProfileVerificationEntity> {
        public VerificationCallback(ApiRequestQueue apiRequestQueue) {
            super(apiRequestQueue);
        }

        @Override
        public void onError(Call<ProfileVerificationEntity> call, ApiError apiError) {
            ProfileVerificationFragment.this.state.set(StatefulLayout.State.ERROR);
        }

        @Override
        public void onFailure(Call<ProfileVerificationEntity> call, Throwable th) {
            ProfileVerificationFragment.this.state.set(StatefulLayout.State.ERROR);
        }

        @Override
        public void onSuccess(Call<ProfileVerificationEntity> call, Response<ProfileVerificationEntity> response) {
            ProfileVerificationFragment.this.runOnUiThread(() -> {
                configureVerification(response);
            });
        }

        private void configureVerification(Response<ProfileVerificationEntity> response) {
            // The -1 set below matters only for a non-null body; there, showNextImage advances to
            // 0, stamps lastImageTime and starts the tick.
            ProfileVerificationFragment.this.imageIndex = 0;
            ProfileVerificationFragment.this.verification = response.body();
            if (ProfileVerificationFragment.this.verification != null) {
                ProfileVerificationFragment.this.imageIndex = -1;
                ProfileVerificationFragment.this.showNextImage();
                ProfileVerificationFragment.this.state.set(StatefulLayout.State.CONTENT);
                return;
            }
            // A successful response with no body is treated as an error.
            ProfileVerificationFragment.this.state.set(StatefulLayout.State.ERROR);
        }
    }

    /**
     * Handles the first of the two requests; success chains into sendImageForReview while the
     * progress dialog stays up.
     */
    private class ImageUploadCallback extends ApiCallback<Void> {
        public ImageUploadCallback(ApiRequestQueue apiRequestQueue) {
            super(apiRequestQueue);
        }

        @Override
        public void onSuccess(Call<Void> call, Response<Void> response) {
            ProfileVerificationFragment.this.runOnUiThread(() -> {
                onUploaded();
            });
        }

        @Override
        public void onError(Call<Void> call, ApiError apiError) {
            ProfileVerificationFragment.this.runOnUiThread(() -> {
                showFailed(apiError);
            });
        }

        @Override
        public void onFailure(Call<Void> call, Throwable th) {
            ProfileVerificationFragment.this.runOnUiThread(() -> {
                showNetworkError();
            });
        }

        private void showNetworkError() {
            // Failures restart the countdown from the stored time, close the progress dialog and
            // report the error.
            ProfileVerificationFragment.this.resumeTimer();
            ProfileVerificationFragment.this.dismissProgress();
            ErrorHandler.showConnectionError(ProfileVerificationFragment.this.getActivity());
        }

        private void showFailed(ApiError apiError) {
            ProfileVerificationFragment.this.resumeTimer();
            ProfileVerificationFragment.this.dismissProgress();
            ErrorHandler.handleError(ProfileVerificationFragment.this.getActivity(), apiError);
        }

        private void onUploaded() {
            ProfileVerificationFragment.this.sendImageForReview();
        }
    }

    /**
     * Handles the second request, which sends the upload location and image id for review.
     */
    private class SubmitCallback extends ApiCallback<Void> {
        public SubmitCallback(ApiRequestQueue apiRequestQueue) {
            super(apiRequestQueue);
        }

        @Override
        public void onSuccess(Call<Void> call, Response<Void> response) {
            ProfileVerificationFragment.this.runOnUiThread(() -> {
                finishVerification();
            });
        }

        @Override
        public void onError(Call<Void> call, ApiError apiError) {
            ProfileVerificationFragment.this.runOnUiThread(() -> {
                showFailed(apiError);
            });
        }

        @Override
        public void onFailure(Call<Void> call, Throwable th) {
            ProfileVerificationFragment.this.runOnUiThread(() -> {
                showNetworkError();
            });
        }

        private void showNetworkError() {
            // Same recovery as the upload step: resumeTimer clears isSubmitting and restarts the
            // countdown.
            ProfileVerificationFragment.this.resumeTimer();
            ProfileVerificationFragment.this.dismissProgress();
            ErrorHandler.showConnectionError(ProfileVerificationFragment.this.getActivity());
        }

        private void showFailed(ApiError apiError) {
            ProfileVerificationFragment.this.resumeTimer();
            ProfileVerificationFragment.this.dismissProgress();
            ErrorHandler.handleError(ProfileVerificationFragment.this.getActivity(), apiError);
        }

        private void finishVerification() {
            ProfileVerificationFragment.this.dismissProgress();
            // Duration 1 is Toast.LENGTH_LONG; the back press then leaves the screen.
            Toast.makeText(ProfileVerificationFragment.this.getActivity(), 2132018411, 1).show();
            ProfileVerificationFragment.this.getActivity().onBackPressed();
        }
    }
}
