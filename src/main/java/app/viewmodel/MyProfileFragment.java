/*
 * Drives the user's own profile screen: it shows the profile and its photos from ProfileManager
 * and runs the add-photo flow. onResume sets the layout state from connectivity and
 * ProfileManager's progress, then registers a listener, created once and reused, that updates
 * profile, photos and state; onPause unregisters it. Adding a photo checks permission, may show
 * the image guidelines, and then picks an image through CameraHelper. Results return through
 * onActivityResult: picker results show upload progress and go to CameraHelper, and the decoded
 * bitmap opens the crop screen.
 */
package app.viewmodel;

import app.util.Logger;
import app.util.SessionManager;
import app.util.NetworkUtils;
import app.util.PermissionHelper;
import app.util.DialogHelper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.EditProfileActivity;
import com.selvevan.grizzly.activity.PhotoUploadCropActivity;
import com.selvevan.grizzly.activity.WebViewActivity;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.entity.photo.PhotoEntity;
import com.selvevan.grizzly.enums.PhotoSourceEnum;
import com.selvevan.grizzly.view.StatefulLayout;

import app.ui.binding.ViewPagerBinding2;

import app.dialog.AlertDialogFragment;

import app.image.CameraHelper;
import app.image.ImagePickerCallback;

import app.realtime.ProfileManager;

import app.host.BaseActivity;

import app.res.Links;

import app.photo.PhotoItem;

import androidx.activity.result.PickVisualMediaRequestKt;
import androidx.activity.result.contract.ActivityResultContracts;

import me.tatarka.bindingcollectionadapter.ItemView;

public class MyProfileFragment extends BaseFragment<ViewPagerBinding2> {

    /**
     * Created in onCreate; used both to start picking and to decode picker results.
     */
    private CameraHelper photoSelector;
    /**
     * Created on the first resume and kept, so the same instance is removed in onPause and added
     * again on each resume.
     */
    private ProfileManager.ProfileListener profileListener;

    /**
     * Rebuilt from the profile's photos by refreshPhotos; photoCount mirrors its size.
     */
    public final ObservableList<PhotoItem> photoItems = new ObservableArrayList<>();
    /**
     * Starts as CONTENT; loadProfileState and the listener switch it between PROGRESS, CONTENT and
     * OFFLINE.
     */
    public final ObservableField<StatefulLayout.State> state = new ObservableField<>(StatefulLayout.State.CONTENT);
    public final ObservableField<Integer> photoCount = new ObservableField<>(0);
    public final ObservableField<MyProfile> profile = new ObservableField<>();
    /**
     * The number 14 and the layout are passed to ItemView.c for binding each photo item.
     */
    public final ItemView itemBinding = ItemView.of(14, R.layout.item_profile_photo);

    private androidx.activity.result.ActivityResultLauncher<androidx.activity.result.PickVisualMediaRequest> host;

    /**
     * Image Picker callbacks definition
     */
    private final ImagePickerCallback pickerCallback = new ImagePickerCallback() {

        @Override
        public void onStart() {
            // The picker launches only once this launcher has been set; while it is null, onStart
            // does nothing.
            if (host != null) {
                host.launch(PickVisualMediaRequestKt.PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE));
            }
        }

        @Override
        public void onComplete() {
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Unregister while paused so profile updates don't reach a hidden screen.
        ProfileManager.getInstance().removeListener(profileListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set the state from the cached profile before listening, so the screen shows what is
        // known before the next load finishes.
        loadProfileState();
        if (profileListener == null) {
            profileListener = new ProfileManager.ProfileListener((BaseActivity) getActivity()) {

                @Override
                public void onLoaded(final MyProfile myProfile) {
                    updateProfile(myProfile);
                    state.set(StatefulLayout.State.CONTENT);
                }

                @Override
                public void onError() {
                    Logger.error("Error occurred while fetching for user profile data...");
                    state.set(StatefulLayout.State.OFFLINE);
                }
            };
        }
        // Added on every resume and paired with the removal in onPause.
        ProfileManager.getInstance().addListener(profileListener);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        photoSelector = new CameraHelper();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        runOnUiThread(() -> handlePhotoActivityResult(requestCode, resultCode, data));
    }

    public void closeScreen() {
        getActivity().onBackPressed();
    }

    public void reloadProfile() {
        loadProfileState();
    }

    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        runOnUiThread(() -> onStoragePermissionGranted(requestCode));
    }

    private void requestPhotoUpload() {
        // When permission is missing, ask for it; onStoragePermissionGranted retries the upload
        // only for request code 73.
        if (!PermissionHelper.hasPhotoPermission()) {
            if (getFragment() != null) {
                PermissionHelper.requestPhotoPermission(getFragment());
            }
        } else {
            // Permission is there, do photo stuff here...
            if (SessionManager.getInstance().getPreferences().shouldShowImageGuidelines()) {
                // The guidelines flag is cleared before the dialog shows, so later taps skip it.
                SessionManager.getInstance().getPreferences().setShouldShowImageGuidelines(false);
                DialogHelper.showRadioSelectionDialog(getActivity(), new AlertDialogFragment.DialogListener() {
                    @Override
                    public void onPositive() {
                        // The positive choice opens the plans page with request code 421;
                        // handlePhotoActivityResult then goes on to the picker whatever that
                        // screen returns.
                        getFragment().startActivityForResult(WebViewActivity.createIntent(getContext(),
                                getString(R.string.menu_plans),
                                Links.PLANS), 421);
                    }

                    @Override
                    public void onNegative() {
                        photoSelector.pickPhoto(getFragment(), pickerCallback);
                    }
                });
            } else {
                photoSelector.pickPhoto(getFragment(), pickerCallback);
            }
        }
    }

    private void onStoragePermissionGranted(int requestCode) {
        if (requestCode == 73 && PermissionHelper.hasPhotoPermission()) {
            new Handler().post(this::requestPhotoUpload);
        }
    }

    private void handlePhotoActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 421 goes straight to the picker and 429, the crop screen, is ignored. Codes 1001 to
        // 1003 show upload progress on RESULT_OK, then fall through. These and all other codes go
        // to CameraHelper with onPhotoPicked as the callback.
        switch (requestCode) {
            case 421:
                photoSelector.pickPhoto(getFragment(), pickerCallback);
                break;
            case 429:
                break;
            case 1001:
            case 1002:
            case 1003:
                if (resultCode == Activity.RESULT_OK) {
                    showProgress(R.string.photo_uploading_please_wait);
                }
                // fall through
            default:
                photoSelector.onPickerResult(requestCode, resultCode, data, this::onPhotoPicked);
        }
    }

    private void launchPhotoCrop(Bitmap photo, PhotoSourceEnum photoSourceEnum) {
        // Progress is dismissed first; a null bitmap shows the error dialog instead of opening the
        // crop screen with request code 429.
        dismissProgress();
        if (photo != null) {
            getFragment().startActivityForResult(PhotoUploadCropActivity.createIntent(getContext(), photo, false, photoSourceEnum),
                    429);
        } else {
            // Failed to load photo
            DialogHelper.showErrorDialog(getActivity());
        }
    }

    private void onPhotoPicked(Bitmap photo, PhotoSourceEnum photoSourceEnum) {
        runOnUiThread(() -> launchPhotoCrop(photo, photoSourceEnum));
    }

    public void onAddPhotoClicked() {
        requestPhotoUpload();
    }

    private void loadProfileState() {
        if (NetworkUtils.isConnected(getActivity())) {
            // Online, PROGRESS shows while ProfileManager hasn't started or is still loading, and
            // the listener's onLoaded later switches to CONTENT; offline always shows OFFLINE.
            if (!ProfileManager.getInstance().isStarted() || ProfileManager.getInstance().isLoading()) {
                state.set(StatefulLayout.State.PROGRESS);
            } else {
                updateProfile(ProfileManager.getInstance().getProfile());
                state.set(StatefulLayout.State.CONTENT);
            }
        } else {
            state.set(StatefulLayout.State.OFFLINE);
        }
    }

    private void refreshPhotos() {
        // Cleared first, so a null profile or photo list leaves an empty grid and a count of 0.
        photoItems.clear();
        if (profile.get() != null && profile.get().getPhotos() != null) {
            for (PhotoEntity photo : profile.get().getPhotos()) {
                photoItems.add(new PhotoItem(photo, ""));
            }
        }
        photoCount.set(photoItems.size());
    }

    private void updateProfile(MyProfile myProfile){
        // Set the profile first, because refreshPhotos reads it back from this field.
        profile.set(myProfile);
        refreshPhotos();
    }

    public void openEditProfile() {
        getActivity().startActivity(EditProfileActivity.createIntent(getContext()));
    }
}
