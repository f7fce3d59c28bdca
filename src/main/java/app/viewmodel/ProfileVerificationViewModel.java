/*
 * Runs a timed photo-verification flow: it loads a list of reference images from the server, shows
 * one at a time with a two-minute countdown, and lets the user take a matching photo with the
 * camera. When the countdown runs out, or the screen resumes after it would have, nextPicture
 * moves to the next image, wrapping to the first, and restarts the clock from a new
 * startTimeMillis. A photo returned from the camera goes to a confirmation screen only if the
 * current image has not timed out, and a confirmed result finishes the activity. Loading is
 * triggered through refreshCurrentImage, which also runs whenever user visibility changes.
 */
package app.viewmodel;

import app.image.CameraHelper;

import app.network.ApiError;

import app.util.DialogHelper;
import app.util.Logger;
import app.util.NetworkUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.api.VerificationApi;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.confirm_profile_verification.ConfirmProfileVerificationActivity;
import com.selvevan.grizzly.activity.verification_camera.VerificationCameraActivity;
import com.selvevan.grizzly.entity.myprofile.ProfileVerificationEntity;
import com.selvevan.grizzly.view.StatefulLayout;

import app.ui.binding.BaseProfileHeaderBinding;

import app.network.ApiCallback;
import app.network.ApiRequestQueue;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

public class ProfileVerificationViewModel extends BaseFragment<BaseProfileHeaderBinding> {

    public final ObservableField<String> timerText = new ObservableField<>();
    public final ObservableField<String> imageUrl = new ObservableField<>();
    public final ObservableField<Uri> croppedUri = new ObservableField<>();
    public final ObservableBoolean isLoading = new ObservableBoolean(false);
    /**
     * Countdown length per image: 2 * 60 = 120 seconds. It is also used as the 120000 ms window in
     * isTimeouted and resumeTimer.
     */
    private final int timeoutSeconds = 2 * 60;
    private final ObservableField<StatefulLayout.State> layoutState = new ObservableField<>(StatefulLayout.State.PROGRESS);
    private Bitmap capturedImage;
    private CameraHelper imageCropper;
    private long startTimeMillis;
    /**
     * Index into the loaded image list; set to -1 before the first nextPicture so that its
     * increment lands on 0.
     */
    private int imageIndex = 0;

    private int secondsRemaining = timeoutSeconds;
    private ProfileVerificationEntity verificationEntity;
    private boolean timerPaused = false;

    private Handler timerHandler = new Handler();
    // Counts down once per second and switches to the next picture when the time runs out
    private Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            secondsRemaining--;

            // Reaching -1 means the time ran out. nextPicture then resets the count and posts a
            // fresh run, so this run does not reschedule itself.
            if (secondsRemaining >= 0) {
                timerHandler.postDelayed(timerTask, 1000);
            } else {
                nextPicture();
            }

            // Splits the remaining seconds into minutes and seconds, padding single-digit seconds:
            // 75 gives 1 : 15 and 65 gives 1 : 05. Right after nextPicture has reset the count,
            // this shows 2 : 00.
            long milliseconds = secondsRemaining * 1000;
            long minutes = milliseconds / (60 * 1000);
            milliseconds = milliseconds - minutes * 60 * 1000;
            long seconds = milliseconds / 1000;

            StringBuilder builder = new StringBuilder();
            builder.append(Long.toString(minutes))
                    .append(" : ");
            if (Long.toString(seconds).length() == 1) {
                builder.append("0");
            }
            builder.append(Long.toString(seconds));

            timerText.set(builder.toString());
        }
    };

    public ProfileVerificationViewModel() {

    }

    /**
     * Request code 1000 is the camera opened by openCamera; 1050 is the confirmation screen
     * started here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        runOnUiThread(() -> {
            if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
                // A photo taken after the current image's window closed is rejected with a dialog
                // and not passed on.
                if (isTimeouted()) {
                    DialogHelper.showMessageResources(getActivity(), R.string.dialog_profile_verification_timeout_title, R.string.dialog_profile_verification_timeout_description);
                    return;
                }

                String filePath = data.getStringExtra("key_verification_camera_saved_image");
                Intent intent = ConfirmProfileVerificationActivity.Companion.newIntent(getContext(), imageUrl.get(), filePath,
                        verificationEntity.getSasUrl(), verificationEntity.getImageList().get(imageIndex).getId());
                getActivity().startActivityForResult(intent, 1050);
            } else if (requestCode == 1050 && resultCode == Activity.RESULT_OK) {
                getActivity().finish();
            }
        });
    }

    public ObservableField<StatefulLayout.State> getLayoutState() {
        return layoutState;
    }

    private void loadVerificationData() {
        // When offline it shows the offline state without sending a request; a request already
        // running under the same tag is not sent again.
        if (NetworkUtils.isConnected(getActivity())) {
            if (!this.requestTracker.isRunning("get_profile_verification")) {
                layoutState.set(StatefulLayout.State.PROGRESS);
                Call<ProfileVerificationEntity> callInstance = VerificationApi.getInstance().getProfileVerification("image/jpeg");
                ApiCallback<ProfileVerificationEntity> callback = new ProfileVerificationCallback(requestTracker);
                this.requestTracker.enqueue(callInstance, callback, "get_profile_verification");
            }
        } else {
            this.layoutState.set(StatefulLayout.State.OFFLINE);
        }
    }

    /**
     * Resets the countdown, advances the index with wrap-around (with three images, index 2 goes
     * back to 0), records a new start time and restarts the timer. Calling removeCallbacks first
     * keeps only one timer chain running. Any captured image is dropped.
     */
    private void nextPicture() {
        Logger.log("Next picture");
        secondsRemaining = timeoutSeconds;
        imageIndex++;
        if (verificationEntity.getImageList().size() <= imageIndex) {
            imageIndex = 0;
        }
        startTimeMillis = new Date().getTime();
        timerHandler.removeCallbacks(timerTask);
        timerHandler.postDelayed(timerTask, 0);
        this.imageUrl.set(verificationEntity.getImageList().get(imageIndex).getImageUrl());
        this.capturedImage = null;
        this.isLoading.set(false);
    }

    /**
     * Timed out when the clock now reads earlier than the start time, as after a clock change, or
     * when more than 120000 ms have passed since the start.
     */
    private boolean isTimeouted() {
        long currentTimeMillis = new Date().getTime();
        return currentTimeMillis < startTimeMillis || startTimeMillis + timeoutSeconds * 1000 < currentTimeMillis;
    }

    /**
     * Loads data when none is held yet. Otherwise it redisplays either the current reference image
     * or, once an image has been captured, the photo URI from the cropper.
     */
    public void refreshCurrentImage() {
        if (this.verificationEntity == null) {
            loadVerificationData();
        } else if (this.capturedImage == null) {
            this.imageUrl.set(verificationEntity.getImageList().get(imageIndex).getImageUrl());
        } else {
            this.croppedUri.set(imageCropper.getPhotoUri());
        }
    }

    public void openCamera() {
        Intent intent = VerificationCameraActivity.Companion.newIntent(getContext(), imageUrl.get());
        getActivity().startActivityForResult(intent, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopped while paused; onResume recomputes the remaining time from startTimeMillis.
        timerHandler.removeCallbacks(timerTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing is resumed before data has loaded, since the timer reads verificationEntity.
        if (verificationEntity != null && !timerPaused) {
            resumeTimer();
        }
    }

    private void resumeTimer() {
        timerPaused = false;
        long currentTimeMillis = new Date().getTime();
        if (currentTimeMillis < startTimeMillis || startTimeMillis + timeoutSeconds * 1000 < currentTimeMillis) {
            nextPicture();
        } else {
            // Rebuilds the count from wall-clock time rather than the stopped counter, so time
            // spent paused still counts: an image started 30 s ago leaves 90000 ms, which gives 90
            // seconds.
            secondsRemaining = (int) (startTimeMillis + timeoutSeconds * 1000 - currentTimeMillis) / 1000;
            timerHandler.postDelayed(timerTask, 0);
        }
    }

    @Override
    public void onUserVisibilityChanged(boolean isVisible) {
        super.onUserVisibilityChanged(isVisible);
        refreshCurrentImage();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.imageCropper = new CameraHelper();
    }

    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();
        timerHandler.removeCallbacks(timerTask);
    }

    /**
     * Maps both server errors and network failures to the error layout state.
     */
    private class ProfileVerificationCallback extends ApiCallback<ProfileVerificationEntity> {

        public ProfileVerificationCallback(ApiRequestQueue requestQueue) {
            super(requestQueue);
        }

        @Override
        public void onError(Call<ProfileVerificationEntity> call, ApiError error) {
            layoutState.set(StatefulLayout.State.ERROR);
        }

        @Override
        public void onFailure(Call<ProfileVerificationEntity> call, Throwable throwable) {
            layoutState.set(StatefulLayout.State.ERROR);
        }

        @Override
        public void onSuccess(Call<ProfileVerificationEntity> call, Response<ProfileVerificationEntity> response) {
            runOnUiThread(() -> {
                // A null body leaves no data and shows the error state. Otherwise nextPicture
                // shows the first image and starts its countdown before the content state is set.
                imageIndex = 0;
                verificationEntity = response.body();
                if (verificationEntity != null) {
                    imageIndex = -1;
                    nextPicture();
                    layoutState.set(StatefulLayout.State.CONTENT);
                } else {
                    layoutState.set(StatefulLayout.State.ERROR);
                }
            });
        }

    }

}
