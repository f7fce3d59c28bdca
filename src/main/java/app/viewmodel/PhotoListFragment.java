/*
 * Shows the private photos of the profile that ProfileManager holds as a fixed grid of 20
 * ItemViewModel slots, and lets the user add or delete them. loadPhotos builds photoItems from the
 * cached profile and moves state from PROGRESS to CONTENT. A profile listener, added in onResume
 * and removed in onPause, rebuilds the grid when a profile loads. Tapping an empty slot runs the
 * add flow: permission check, a one-time guidelines dialog, the picker, bitmap loading and then
 * the crop activity. Tapping a filled slot opens a menu whose delete entry asks for confirmation
 * and then calls the delete API. The host must call registerLaunchers before any pick and pass
 * activity and permission results to the two forward methods.
 */
package app.viewmodel;

import app.item.ItemViewModel;

import app.network.ApiError;
import app.network.ErrorHandler;

import app.network.ApiCallback;
import app.network.ApiRequestQueue;

import app.api.PhotoApi;
import app.host.BaseActivity;
import app.image.CameraHelper;
import app.image.PhotoGalleryHandler;
import app.image.ImagePickerCallback;
import app.dialog.AlertDialogFragment;
import app.dialog.ConfirmationDialogFragment;
import app.realtime.ProfileManager;
import app.res.Links;
import app.ui.binding.StatefulScreenBinding;
import app.util.AnalyticsTracker;
import app.util.DialogHelper;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.PermissionHelper;
import app.util.SessionManager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.PickVisualMediaRequestKt;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.PhotoUploadCropActivity;
import com.selvevan.grizzly.activity.PremiumActivity;
import com.selvevan.grizzly.activity.WebViewActivity;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.entity.photo.PhotoEntity;
import com.selvevan.grizzly.enums.PhotoSourceEnum;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;
import com.selvevan.grizzly.view.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemView;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

public class PhotoListFragment extends BaseFragment<StatefulScreenBinding> implements ItemViewModel.ItemListener {
    /**
     * Number of open slots, fixed when the fragment is built: 20 with an active premium and 4
     * otherwise, so a later premium change shows only in a new instance.
     */
    private final int photoLimit;
    public final ObservableArrayList<ItemViewModel> photoItems;
    public final ItemView itemBinding;
    public final ObservableField<StatefulLayout.State> state;
    /**
     * Private photos from the last load, cut to at most photoLimit entries; grid slot i shows
     * element i.
     */
    List<PhotoEntity> photos;
    /**
     * Starts camera and picker requests and receives activity results through onPickerResult,
     * which reports a bitmap and its source; it is created in onCreate, so the add flow must not
     * run before that.
     */
    private CameraHelper photoPicker;
    private ProfileManager.ProfileListener profileListener;
    /**
     * Set only by registerLaunchers and used by pickerCallback, so it must be registered before a
     * pick starts.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> pickLauncher;
    private final ImagePickerCallback pickerCallback;
    /**
     * Passed to the crop activity; every empty-slot tap sets it to true, and this class never
     * resets it.
     */
    private boolean isPrivate;
    /**
     * Count of non-private photos seen in the last load that found any photos.
     */
    int publicCount;

    public PhotoListFragment() {
        this.photoLimit = SessionManager.getInstance().getPreferences().isPremiumActive() ? 20 : 4;
        this.photoItems = new ObservableArrayList<>();
        this.itemBinding = ItemView.of(34, 2131624226);
        this.state = new ObservableField<>(StatefulLayout.State.PROGRESS);
        this.isPrivate = false;
        // When the picker helper signals onStart, this launches the system media picker limited to
        // images; the picked Uri arrives in onUriPicked.
        this.pickerCallback = new ImagePickerCallback() {
            @Override
            public void onStart() {
                PhotoListFragment.this.pickLauncher.launch(PickVisualMediaRequestKt.PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE));
            }

            @Override
            public void onComplete() {
            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching the listener stops profile loads from rebuilding the grid while paused;
        // onResume adds the same object back.
        ProfileManager.getInstance().removeListener(this.profileListener);
    }

    @Override
    public void onItemClicked(View view, @NotNull ItemViewModel itemViewModel) {
        // Grid taps always pass canSelectPhoto as true.
        onPhotoClick(view, itemViewModel.getPhoto(), true);
    }

    public void onPhotoClick(View view, PhotoEntity photo, boolean canSelectPhoto) {
        // With canSelectPhoto false the tap is ignored; a null photo marks an empty slot, which
        // starts the private-photo add flow.
        if (canSelectPhoto) {
            if (photo != null) {
                showPhotoMenu(view, photo);
            } else {
                this.isPrivate = true;
                addPhoto();
            }
        }
    }

    @Override
    public void onPremiumClicked() {
        showPremiumPrompt();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Builds the grid from the cached profile right away, then again whenever the listener
        // reports a loaded profile.
        setScreenTitle(getString(2132018378));
        loadPhotos();
        // The listener is created once and reused, so the object removed in onPause is the same
        // one added here.
        if (this.profileListener == null) {
            this.profileListener = new ProfileManager.ProfileListener((BaseActivity) getActivity()) {
                @Override
                public void onError() {
                    Logger.error("Error occured while fetching for user profile data");
                }

                @Override
                public void onLoaded(MyProfile myProfile) {
                    PhotoListFragment.this.loadPhotos();
                }
            };
        }
        ProfileManager.getInstance().addListener(this.profileListener);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.photoPicker = new CameraHelper();
    }

    public void forwardActivityResult(int requestCode, int resultCode, Intent intent) {
        // Moves to the UI thread before handling, because the handler shows dialogs and starts
        // activities.
        runOnUiThread(() -> handleActivityResult(requestCode, resultCode, intent));
    }

    public void registerLaunchers(FragmentActivity activity) {
        // registerForActivityResult must be called before the activity is started, so the host
        // calls this early; the picked Uri goes to onUriPicked.
        this.pickLauncher = activity.registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> this.onUriPicked(uri));
    }

    public void forwardPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the request code is used; handlePermissionResult checks the permission itself
        // instead of reading grantResults.
        runOnUiThread(() -> handlePermissionResult(requestCode));
    }

    private void loadPhotos() {
        // Without a profile the screen stays in PROGRESS until the profile listener calls back
        // after a load.
        if (ProfileManager.getInstance().getProfile() == null) {
            this.state.set(StatefulLayout.State.PROGRESS);
            return;
        }
        MyProfile profile = ProfileManager.getInstance().getProfile();
        if (profile.getPhotos() != null && !profile.getPhotos().isEmpty()) {
            this.photos = new ArrayList<>();
            this.publicCount = 0;
            // Example: with a limit of 4 and a profile holding 3 public and 6 private photos,
            // publicCount becomes 3 and the cut below keeps the first 4 private photos.
            for (PhotoEntity photo : profile.getPhotos()) {
                if (photo.isPrivate()) {
                    this.photos.add(photo);
                } else {
                    this.publicCount++;
                }
            }
            if (this.photos.size() > this.photoLimit) {
                this.photos = this.photos.subList(0, this.photoLimit);
            }
            this.photoItems.clear();
            // The grid always has 20 slots: slot i gets photo i if there is one, else null, and
            // the second flag is true from photoLimit on, so with a limit of 4, slots 4 to 19 are
            // flagged.
            for (int i = 0; i < 20; i++) {
                this.photoItems.add(new ItemViewModel(this.photos.size() > i ? this.photos.get(i) : null, i >= this.photoLimit, this, true));
            }
        } else {
            // A null or empty photo list still gives 20 empty slots with the same limit flags.
            this.photoItems.clear();
            for (int i2 = 0; i2 < 20; i2++) {
                this.photoItems.add(new ItemViewModel(null, i2 >= this.photoLimit, this, true));
            }
        }
        this.state.set(StatefulLayout.State.CONTENT);
    }

    private void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        // 421 is the code used when the guidelines page opens in addPhoto, so returning from that
        // page, with any result code, goes straight to the picker.
        if (requestCode == 421) {
            this.photoPicker.pickPhoto(getFragment(), this.pickerCallback);
            return;
        }
        if (requestCode == 1001 || requestCode == 1002 || requestCode == 1003) {
            // For codes 1001 to 1003 with RESULT_OK (-1), a progress dialog is shown; startCrop
            // dismisses it when onPickerResult reports back.
            if (resultCode == -1) {
                showProgress(2132017740);
            }
        }
        // Every other result, including those three, goes to the helper, which reports the bitmap
        // and its source through onPhotoPicked.
        this.photoPicker.onPickerResult(requestCode, resultCode, intent, (bitmap, photoSourceEnum) -> {
            onPhotoPicked(bitmap, photoSourceEnum);
        });
    }

    private void handlePermissionResult(int requestCode) {
        // Posting instead of calling moves addPhoto to a later main-thread message; if the
        // permission is still missing, nothing happens.
        if (requestCode == 73 && PermissionHelper.hasPhotoPermission()) {
            new Handler(Looper.getMainLooper()).post(() -> addPhoto());
        }
    }

    private void openCropper(Bitmap bitmap, PhotoSourceEnum photoSourceEnum) {
        // Serves the gallery path: a null bitmap only dismisses progress and shows no error,
        // unlike startCrop.
        dismissProgress();
        if (bitmap != null) {
            // Request code 429 and the current isPrivate flag go to the crop activity, whose
            // result comes back through forwardActivityResult.
            getFragment().startActivityForResult(PhotoUploadCropActivity.createIntent(getContext(), bitmap, this.isPrivate, photoSourceEnum), 429);
        }
    }

    private void onPhotoPicked(Bitmap bitmap, PhotoSourceEnum photoSourceEnum) {
        // Posts to the UI thread before touching dialogs or starting the crop activity.
        runOnUiThread(() -> {
            startCrop(bitmap, photoSourceEnum);
        });
    }

    private void startCrop(Bitmap bitmap, PhotoSourceEnum photoSourceEnum) {
        dismissProgress();
        if (bitmap == null) {
            // A null bitmap from the helper shows an error dialog instead of opening the cropper.
            DialogHelper.showErrorDialog(getActivity());
        } else {
            getFragment().startActivityForResult(PhotoUploadCropActivity.createIntent(getContext(), bitmap, this.isPrivate, photoSourceEnum), 429);
        }
    }

    private void addPhoto() {
        // Without permission the flow stops after the request; a later grant that returns with
        // code 73 reruns addPhoto through handlePermissionResult.
        if (!PermissionHelper.hasPhotoPermission()) {
            PermissionHelper.requestPhotoPermission(getFragment());
            return;
        }
        if (SessionManager.getInstance().getPreferences().shouldShowImageGuidelines()) {
            // The flag is cleared before the dialog shows, so the guidelines prompt appears only
            // once, even if it is dismissed.
            SessionManager.getInstance().getPreferences().setShouldShowImageGuidelines(false);
            DialogHelper.showRadioSelectionDialog(getActivity(), new AlertDialogFragment.DialogListener() {
                @Override
                public void onPositive() {
                    // Opens the guidelines page with code 421; handleActivityResult starts the
                    // picker when the page returns.
                    PhotoListFragment.this.getFragment().startActivityForResult(WebViewActivity.createIntent(PhotoListFragment.this.getContext(), PhotoListFragment.this.getString(2132018628), Links.PHOTO_GUIDELINES), 421);
                }

                @Override
                public void onNegative() {
                    PhotoListFragment.this.photoPicker.pickPhoto(PhotoListFragment.this.getFragment(), PhotoListFragment.this.pickerCallback);
                }
            });
        } else {
            this.photoPicker.pickPhoto(getFragment(), this.pickerCallback);
        }
    }

    private void onUriPicked(Uri uri) {
        // Loads the picked Uri into a bitmap off the picker result and hands it to openCropper;
        // the PickVisualMedia contract gives a null Uri when the pick is cancelled.
        PhotoGalleryHandler.loadBitmapAsync(uri, (bitmap, photoSourceEnum) -> {
            openCropper(bitmap, photoSourceEnum);
        });
    }

    private void deletePhoto(final long photoId) {
        // When offline, an info sheet is shown and nothing is sent; while a request tagged
        // photo_delete is running, repeated taps do nothing.
        if (!NetworkUtils.isConnected(getActivity())) {
            DialogHelper.showInfoSheet(getActivity());
        } else if (!this.requestTracker.isRunning("photo_delete")) {
            showProgress(2132017775);
            Call<Void> deleteCall = PhotoApi.getInstance().deletePhoto(photoId);
            ApiRequestQueue requestQueue = this.requestTracker;
            // Each callback moves to the UI thread before touching the progress dialog; success
            // records the deletion in analytics but does not rebuild the grid here.
            requestQueue.enqueue(deleteCall, new ApiCallback<Void>(requestQueue) {
                private void onPhotoDeleted() {
                    dismissProgress();
                    AnalyticsTracker.trackPhotoDeleted();
                }

                @Override
                public void onError(Call<Void> call, ApiError apiError) {
                    runOnUiThread(() -> {
                        showFailed(apiError);
                    });
                }

                @Override
                public void onFailure(Call<Void> call, Throwable th) {
                    runOnUiThread(() -> {
                        showNetworkError();
                    });
                }

                @Override
                public void onSuccess(Call<Void> call, Response<Void> response) {
                    runOnUiThread(() -> {
                        onPhotoDeleted();
                    });
                }

                private void showNetworkError() {
                    dismissProgress();
                    ErrorHandler.showConnectionError(getActivity());
                }

                private void showFailed(ApiError apiError) {
                    dismissProgress();
                    ErrorHandler.handleError(getActivity(), apiError);
                }
            }, "photo_delete");
        }
    }

    private void showPhotoMenu(View view, final PhotoEntity photo) {
        ContextThemeWrapper itemContext = new ContextThemeWrapper(getActivity(), 2132084078);
        PopupMenu popupMenu = new PopupMenu(itemContext, view);
        popupMenu.getMenuInflater().inflate(2131755012, popupMenu.getMenu());
        // Private photos lose the public, download and set-as-profile entries; the rest of the
        // inflated menu stays.
        if (photo.isPrivate()) {
            popupMenu.getMenu().removeItem(R.id.action_public);
            popupMenu.getMenu().removeItem(R.id.action_download);
            popupMenu.getMenu().removeItem(R.id.action_set_as_profile);
        }
        popupMenu.setOnMenuItemClickListener((popup) -> {
            return onPhotoMenuItem(photo, popup);
        });
        popupMenu.show();
    }

    private boolean onPhotoMenuItem(PhotoEntity photo, MenuItem menuItem) {
        // Only the delete entry acts, but every item returns true, which marks the click as
        // consumed.
        if (menuItem.getItemId() == R.id.action_delete) {
            confirmDelete(photo.getId());
            return true;
        }
        return true;
    }

    private void confirmDelete(final long id) {
        // Deletion runs only from the positive button; the negative button does nothing.
        DialogHelper.showDialogWithResources(getActivity(), 2132018467, 2132018465, 2132018466, new ConfirmationDialogFragment.ConfirmationListener() {
            @Override
            public void onPositiveClicked() {
                PhotoListFragment.this.deletePhoto(id);
            }

            @Override
            public void onNegativeClicked() {
            }
        });
    }

    private void showPremiumPrompt() {
        // Returns when the fragment is detached, because the dialog needs an activity.
        if (getActivity() == null) {
            return;
        }
        DialogHelper.showChoiceDialog(getActivity(), () -> {
            openPremium();
        }, getString(2132018348), getString(2132018103));
    }

    private void openPremium() {
        // Opens the premium screen, passing PremiumOpenedEnum.PHOTOS as the opening value.
        getActivity().startActivity(PremiumActivity.createIntent(getContext(), PremiumOpenedEnum.PHOTOS));
    }
}
