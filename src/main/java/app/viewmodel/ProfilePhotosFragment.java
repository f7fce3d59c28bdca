/*
 * Manages the user's own profile photos: six public slots and a grid of twenty private cells.
 * refreshPhotoSlots splits the profile photos from ProfileManager into public and private lists,
 * caps both lists, and fills photoSlot1–6 and photoCells. It runs on resume, when the profile
 * listener reports a load, and after make-private or make-public succeeds. Tapping a filled photo
 * opens a popup menu whose actions call PhotoApi through requestTracker, each guarded by a
 * connectivity check and a per-key running check. Tapping an empty place starts the flow
 * permission → optional guidelines page → picker → crop/upload activity. The host must forward
 * activity and permission results to handleActivityResult and handlePermissionsResult, and call
 * registerPickerLauncher before the picker can launch.
 */
package app.viewmodel;

import app.image.PhotoGalleryHandler;

import app.api.PhotoApi;

import app.util.Logger;
import app.util.SessionManager;
import app.util.NetworkUtils;
import app.util.PermissionHelper;
import app.util.DialogHelper;
import app.util.AnalyticsTracker;

import app.image.CameraHelper;
import app.image.ImagePickerCallback;

import app.host.BaseActivity;

import app.res.Links;

import app.dialog.AlertDialogFragment;
import app.dialog.ConfirmationDialogFragment;

import app.realtime.ProfileManager;

import app.ui.binding.BaseScreenBinding;

import app.item.ItemViewModel;

import app.network.ApiError;
import app.network.ErrorHandler;

import app.network.ApiCallback;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.PhotoUploadCropActivity;
import com.selvevan.grizzly.activity.PremiumActivity;
import com.selvevan.grizzly.activity.WebViewActivity;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.entity.photo.PhotoEntity;
import com.selvevan.grizzly.entity.request.PhotoOrderSEntity;
import com.selvevan.grizzly.enums.PhotoSourceEnum;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;
import com.selvevan.grizzly.view.StatefulLayout;

import androidx.activity.result.PickVisualMediaRequestKt;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemView;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

public class ProfilePhotosFragment extends BaseFragment<BaseScreenBinding> implements ItemViewModel.ItemListener {

    /**
     * Created in onCreate. pickPhoto and handlePickerResult use it, so they must not run earlier.
     */
    private CameraHelper imagePicker;
    /**
     * Assigned only by registerPickerLauncher. pickerCallback.onStart launches it.
     */
    private androidx.activity.result.ActivityResultLauncher<androidx.activity.result.PickVisualMediaRequest> photoPickLauncher;

    public final ObservableField<StatefulLayout.State> loadingState = new ObservableField<>(StatefulLayout.State.PROGRESS);

    /**
     * Public photos in profile order, slot 1 first; null marks an empty slot. showPhotoMenu
     * compares a photo with slot 1 by identity.
     */
    public final ObservableField<PhotoEntity> photoSlot1 = new ObservableField<>();
    public final ObservableField<PhotoEntity> photoSlot2 = new ObservableField<>();
    public final ObservableField<PhotoEntity> photoSlot3 = new ObservableField<>();
    public final ObservableField<PhotoEntity> photoSlot4 = new ObservableField<>();
    public final ObservableField<PhotoEntity> photoSlot5 = new ObservableField<>();
    public final ObservableField<PhotoEntity> photoSlot6 = new ObservableField<>();

    /**
     * refreshPhotoSlots always refills this with exactly twenty cells.
     */
    public final ObservableArrayList<ItemViewModel> photoCells = new ObservableArrayList<>();

    /**
     * Every private cell uses the same binding variable id and layout.
     */
    public final ItemView cellItemBinding = ItemView.of(34, 2131624225);

    /**
     * Both lists are assigned only by refreshPhotoSlots, and only when the profile has at least
     * one photo.
     */
    List<PhotoEntity> privatePhotos;
    List<PhotoEntity> publicPhotos;

    // Premium users may keep more private photos
    private final int maxPrivatePhotos = SessionManager.getInstance().getPreferences().isPremiumActive() ? 20 : 4;

    /**
     * Set by onPhotoClicked just before pickPhoto and passed to the crop activity. The upload is
     * marked private when an empty private cell was tapped.
     */
    private boolean makePrivateMode = false;

    private ProfileManager.ProfileListener profileListener;

    /**
     * onStart opens the system photo picker limited to images. onComplete does nothing.
     */
    private final ImagePickerCallback pickerCallback = new ImagePickerCallback() {
        @Override
        public void onStart() {
            photoPickLauncher.launch(PickVisualMediaRequestKt.PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE));
        }

        @Override
        public void onComplete() {
        }
    };

    /**
     * Registration must happen before the owner is started, as the Activity Result API requires.
     * Each picked uri goes to onUriPicked.
     */
    public void registerPickerLauncher(androidx.activity.result.ActivityResultCaller owner) {
        photoPickLauncher = owner.registerForActivityResult(
                new ActivityResultContracts.PickVisualMedia(), uri -> onUriPicked(uri));
    }

    private void onUriPicked(Uri uri) {
        // PhotoGalleryHandler calls startCropForUpload with the decoded bitmap and its source.
        PhotoGalleryHandler.loadBitmapAsync(uri, ProfilePhotosFragment.this::startCropForUpload);
    }

    /**
     * A null bitmap only dismisses progress here, with no dialog. Request code 429 is the one
     * handlePickerResult ignores when the crop screen returns.
     */
    private void startCropForUpload(Bitmap bitmap, PhotoSourceEnum source) {
        dismissProgress();
        if (bitmap != null) {
            getFragment().startActivityForResult(PhotoUploadCropActivity.createIntent(getContext(), bitmap, makePrivateMode, source), 429);
        }
    }

    public void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only requestCode is used. handleCameraPermission checks the permission again through
        // PermissionHelper instead of reading grantResults.
        runOnUiThread(() -> handleCameraPermission(requestCode));
    }

    /**
     * Three paths: ask for permission if it is missing; show the guidelines dialog the first time;
     * otherwise open the picker directly. After a grant, handleCameraPermission re-enters here for
     * request code 73.
     */
    private void pickPhoto() {
        if (!PermissionHelper.hasPhotoPermission()) {
            PermissionHelper.requestPhotoPermission(getFragment());
        } else if (SessionManager.getInstance().getPreferences().shouldShowImageGuidelines()) {
            // The flag is cleared before the dialog is shown, so the guidelines are offered only
            // once, whichever button is pressed.
            SessionManager.getInstance().getPreferences().setShouldShowImageGuidelines(false);
            DialogHelper.showImageGuidelinesDialog(getActivity(), new AlertDialogFragment.DialogListener() {
                @Override
                public void onPositive() {
                    // The picker is opened once the guidelines page returns (request code 421)
                    getFragment().startActivityForResult(
                            WebViewActivity.createIntent(getContext(),
                                    getString(2132018628),
                                    Links.PHOTO_GUIDELINES),
                            421);
                }

                @Override
                public void onNegative() {
                    // Declining skips the guidelines page and opens the picker at once.
                    imagePicker.pickPhoto(getFragment(), pickerCallback);
                }
            });
        } else {
            imagePicker.pickPhoto(getFragment(), pickerCallback);
        }
    }

    // Puts the given photo first, followed by the rest in their current order
    private List<Long> buildPhotoOrder(long targetPhotoId) {
        List<Long> ids = new ArrayList<>();
        MyProfile profile = ProfileManager.getInstance().getProfile();
        if (profile != null && profile.getPhotos() != null) {
            for (PhotoEntity photo : profile.getPhotos()) {
                if (photo.getId() != targetPhotoId) {
                    ids.add(photo.getId());
                }
            }
            ids.add(0, targetPhotoId);
        }
        return ids;
    }

    /**
     * Handles bitmaps delivered through imagePicker.onPickerResult. A null bitmap shows an error
     * dialog instead of opening the crop screen.
     */
    private void startCrop(Bitmap bitmap, PhotoSourceEnum source) {
        dismissProgress();
        if (bitmap != null) {
            getFragment().startActivityForResult(PhotoUploadCropActivity.createIntent(getContext(), bitmap, makePrivateMode, source), 429);
        } else {
            DialogHelper.showErrorDialog(getActivity());
        }
    }

    private void onBitmapPicked(Bitmap bitmap, PhotoSourceEnum source) {
        // Moves to the UI thread before dismissing progress or starting an activity.
        runOnUiThread(() -> startCrop(bitmap, source));
    }

    private void handleCameraPermission(int requestCode) {
        // Only request code 73 with the permission now granted retries. Posting through a Handler
        // runs pickPhoto after the current callback has returned.
        if (requestCode == 73
                && PermissionHelper.hasPhotoPermission()) {
            new Handler().post(this::pickPhoto);
        }
    }

    /**
     * Always returns true, so every click counts as handled. Item ids not listed do nothing.
     */
    private boolean onPhotoMenuItemClick(PhotoEntity photo, MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.photo_make_private) {
            makePrivate(photo.getId());
        } else if (itemId == R.id.photo_make_public) {
            makePublic(photo.getId());
        } else if (itemId == R.id.photo_delete) {
            confirmDelete(photo.getId());
        } else if (itemId == R.id.photo_set_profile) {
            requestPhotoReorder(photo.getId());
        }
        return true;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        runOnUiThread(() -> handlePickerResult(requestCode, resultCode, data));
    }

    /**
     * Request codes 421 and 429 return early. For codes 1001–1003, a result code of -1 shows
     * progress while the image loads. Every other result, including those three codes, is passed
     * to imagePicker, which reports back through onBitmapPicked.
     */
    private void handlePickerResult(int requestCode, int resultCode, Intent data) {
        // Returning from the image guidelines page
        if (requestCode == 421) {
            imagePicker.pickPhoto(getFragment(), pickerCallback);
            return;
        }
        // Returning from the crop screen
        if (requestCode == 429) {
            // Nothing further is done here for the crop screen's result.
            return;
        }
        if (requestCode == 1001 || requestCode == 1002 || requestCode == 1003) {
            if (resultCode == -1) {
                showProgress(2132017740);
            }
        }
        imagePicker.onPickerResult(requestCode, resultCode, data, this::onBitmapPicked);
    }

    private void makePrivate(final long photoId) {
        // The limit is checked first: for example, a non-premium user with 4 private photos gets
        // the non-premium message and no request is sent. Without a connection an info sheet is
        // shown instead.
        if (privatePhotos.size() >= maxPrivatePhotos) {
            int msgRes = SessionManager.getInstance().getPreferences().isPremiumActive() ? 2132018639 : 2132018640;
            DialogHelper.showMessageResources(getActivity(), 2132017985, msgRes);
        } else if (NetworkUtils.isConnected(getActivity())) {
            // Single-flight on the "make_private" key: a second tap while a request is running is
            // ignored.
            if (!requestTracker.isRunning("make_private")) {
                showProgress(2132017789);

                Call<Void> call = PhotoApi.getInstance().makePrivate(photoId);
                requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {

                    @Override
                    public void onError(Call<Void> call, final ApiError apiError) {
                        // Each callback switches to the UI thread before touching progress or
                        // dialogs.
                        runOnUiThread(() -> showApiError(apiError));
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        runOnUiThread(() -> showNetworkError());
                    }

                    @Override
                    public void onSuccess(Call<Void> call, Response<Void> response) {
                        runOnUiThread(() -> onSuccess());
                    }

                    private void showApiError(ApiError apiError) {
                        dismissProgress();
                        ErrorHandler.handleError(getActivity(), apiError);
                    }

                    private void showNetworkError() {
                        dismissProgress();
                        ErrorHandler.showConnectionError(getActivity());
                    }

                    private void onSuccess() {
                        dismissProgress();
                        AnalyticsTracker.trackPhotoMadePrivate();
                        // Rebuilds from ProfileManager's current profile.
                        refreshPhotoSlots();
                    }

                }, "make_private");
            }
        } else {
            DialogHelper.showInfoSheet(getActivity());
        }
    }

    private void makePublic(final long photoId) {
        // Same flow as makePrivate, with a fixed cap of six public photos that matches the six
        // slots.
        if (publicPhotos.size() >= 6) {
            DialogHelper.showMessageResources(getActivity(), 2132017986, 2132018641);
        } else if (NetworkUtils.isConnected(getActivity())) {
            if (!requestTracker.isRunning("make_public")) {
                showProgress(2132017789);

                Call<Void> call = PhotoApi.getInstance().makePhotoPublic(photoId);
                requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {

                    @Override
                    public void onError(Call<Void> call, final ApiError apiError) {
                        runOnUiThread(() -> showApiError(apiError));
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        runOnUiThread(() -> showNetworkError());
                    }

                    @Override
                    public void onSuccess(Call<Void> call, Response<Void> response) {
                        runOnUiThread(() -> onSuccess());
                    }

                    private void showApiError(ApiError apiError) {
                        dismissProgress();
                        ErrorHandler.handleError(getActivity(), apiError);
                    }

                    private void showNetworkError() {
                        dismissProgress();
                        ErrorHandler.showConnectionError(getActivity());
                    }

                    private void onSuccess() {
                        dismissProgress();
                        AnalyticsTracker.trackPhotoMadePublic();
                        refreshPhotoSlots();
                    }

                }, "make_public");
            }
        } else {
            DialogHelper.showInfoSheet(getActivity());
        }
    }

    /**
     * Reached only from the positive button in confirmDelete. On success it dismisses progress and
     * tracks the deletion; it does not call refreshPhotoSlots.
     */
    private void requestPhotoDelete(final long photoId) {
        if (NetworkUtils.isConnected(getActivity())) {
            if (!requestTracker.isRunning("photo_delete")) {
                showProgress(2132017775);

                Call<Void> call = PhotoApi.getInstance().deletePhoto(photoId);
                requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {

                    @Override
                    public void onError(Call<Void> call, final ApiError apiError) {
                        runOnUiThread(() -> showApiError(apiError));
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        runOnUiThread(() -> showNetworkError());
                    }

                    @Override
                    public void onSuccess(Call<Void> call, Response<Void> response) {
                        runOnUiThread(() -> onSuccess());
                    }

                    private void showApiError(ApiError apiError) {
                        dismissProgress();
                        ErrorHandler.handleError(getActivity(), apiError);
                    }

                    private void showNetworkError() {
                        dismissProgress();
                        ErrorHandler.showConnectionError(getActivity());
                    }

                    private void onSuccess() {
                        dismissProgress();
                        AnalyticsTracker.trackPhotoDeleted();
                    }

                }, "photo_delete");
            }
        } else {
            DialogHelper.showInfoSheet(getActivity());
        }
    }

    /**
     * Sends the full id order with the chosen photo first, built from the current profile by
     * buildPhotoOrder. The second argument of PhotoOrderSEntity is null.
     */
    private void requestPhotoReorder(final long photoId) {
        if (NetworkUtils.isConnected(getActivity())) {
            if (!requestTracker.isRunning("photo_reorder")) {
                showProgress(2132017789);

                List<Long> order = buildPhotoOrder(photoId);
                PhotoOrderSEntity orderSEntity = new PhotoOrderSEntity(order, null);
                Call<Void> call = PhotoApi.getInstance().reorderPhotos(orderSEntity);
                requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {

                    @Override
                    public void onError(Call<Void> call, final ApiError apiError) {
                        runOnUiThread(() -> showApiError(apiError));
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        runOnUiThread(() -> showNetworkError());
                    }

                    @Override
                    public void onSuccess(Call<Void> call, Response<Void> response) {
                        runOnUiThread(() -> onSuccess());
                    }

                    private void showApiError(ApiError apiError) {
                        dismissProgress();
                        ErrorHandler.handleError(getActivity(), apiError);
                    }

                    private void showNetworkError() {
                        dismissProgress();
                        ErrorHandler.showConnectionError(getActivity());
                    }

                    private void onSuccess() {
                        dismissProgress();
                    }

                }, "photo_reorder");
            }
        } else {
            DialogHelper.showInfoSheet(getActivity());
        }
    }

    private void showPhotoMenu(View view, PhotoEntity photo) {
        PopupMenu popup = new PopupMenu(getActivity(), view);
        popup.getMenuInflater().inflate(2131755012, popup.getMenu());
        // The photo already in slot 1 loses "set profile". Private photos also lose "make private"
        // and "set profile", and public photos lose "make public".
        if (photo == photoSlot1.get()) {
            popup.getMenu().removeItem(R.id.photo_set_profile);
        }
        if (photo.isPrivate()) {
            popup.getMenu().removeItem(R.id.photo_make_private);
            popup.getMenu().removeItem(R.id.photo_set_profile);
        } else {
            popup.getMenu().removeItem(R.id.photo_make_public);
        }
        popup.setOnMenuItemClickListener(menuItem -> onPhotoMenuItemClick(photo, menuItem));
        popup.show();
    }

    private void confirmDelete(long photoId) {
        // The delete request starts only on the positive button; the negative button does nothing.
        DialogHelper.showDialogWithResources(getActivity(), 2132018467, 2132018465, 2132018466, new ConfirmationDialogFragment.ConfirmationListener() {
            @Override
            public void onPositiveClicked() {
                requestPhotoDelete(photoId);
            }

            @Override
            public void onNegativeClicked() {
            }
        });
    }

    /**
     * Without a loaded profile the screen stays in the progress state; onLoaded calls this again
     * once the profile arrives.
     */
    private void refreshPhotoSlots() {
        if (ProfileManager.getInstance().getProfile() == null) {
            loadingState.set(StatefulLayout.State.PROGRESS);
            return;
        }
        MyProfile profile = ProfileManager.getInstance().getProfile();

        // Both lists are rebuilt from scratch on each call that finds photos.
        if (profile.getPhotos() != null && !profile.getPhotos().isEmpty()) {
            publicPhotos = new ArrayList<>();
            privatePhotos = new ArrayList<>();
            for (PhotoEntity photo : profile.getPhotos()) {
                if (photo.isPrivate()) {
                    privatePhotos.add(photo);
                } else {
                    publicPhotos.add(photo);
                }
            }
            // Extra photos are cut from the end: a non-premium user with 6 private photos keeps
            // the first 4.
            if (privatePhotos.size() > maxPrivatePhotos) {
                privatePhotos = privatePhotos.subList(0, maxPrivatePhotos);
            }
            if (publicPhotos.size() > 6) {
                publicPhotos = publicPhotos.subList(0, 6);
            }

            photoCells.clear();
            // Example with a limit of 4 and 2 private photos: cells 0–1 hold photos, cells 2–3 are
            // empty, and cells 4–19 are empty with the second argument set to true.
            for (int i = 0; i < 20; i++) {
                final int cellIndex = i;
                photoCells.add(new ItemViewModel(privatePhotos.size() > cellIndex ? privatePhotos.get(cellIndex) : null, cellIndex >= maxPrivatePhotos, ProfilePhotosFragment.this, true));
            }

            // Slot n gets publicPhotos[n-1] or null, so a slot whose photo is gone is cleared.
            if (publicPhotos.size() > 0) {
                photoSlot1.set(publicPhotos.get(0));
            } else {
                photoSlot1.set(null);
            }
            if (publicPhotos.size() > 1) {
                photoSlot2.set(publicPhotos.get(1));
            } else {
                photoSlot2.set(null);
            }
            if (publicPhotos.size() > 2) {
                photoSlot3.set(publicPhotos.get(2));
            } else {
                photoSlot3.set(null);
            }
            if (publicPhotos.size() > 3) {
                photoSlot4.set(publicPhotos.get(3));
            } else {
                photoSlot4.set(null);
            }
            if (publicPhotos.size() > 4) {
                photoSlot5.set(publicPhotos.get(4));
            } else {
                photoSlot5.set(null);
            }
            if (publicPhotos.size() > 5) {
                photoSlot6.set(publicPhotos.get(5));
            } else {
                photoSlot6.set(null);
            }
        } else {
            // With no photos, all six slots are cleared and twenty empty cells are built. The
            // limit still marks cells from maxPrivatePhotos on.
            photoSlot1.set(null);
            photoSlot2.set(null);
            photoSlot3.set(null);
            photoSlot4.set(null);
            photoSlot5.set(null);
            photoSlot6.set(null);
            photoCells.clear();
            for (int i = 0; i < 20; i++) {
                final int cellIndex = i;
                photoCells.add(new ItemViewModel(null, cellIndex >= maxPrivatePhotos, ProfilePhotosFragment.this, true));
            }
        }

        // CONTENT is set in both branches once a profile exists.
        loadingState.set(StatefulLayout.State.CONTENT);
    }

    @Override
    public void onItemClicked(View view, @NotNull ItemViewModel item) {
        // Grid cells always hold private photos, so isPrivate is passed as true.
        onPhotoClicked(view, item.getPhoto(), true);
    }

    /**
     * A filled place opens the menu in both branches. An empty place sets makePrivateMode to match
     * isPrivate, then starts picking.
     */
    public void onPhotoClicked(View view, PhotoEntity photo, boolean isPrivate) {
        if (isPrivate) {
            if (photo != null) {
                showPhotoMenu(view, photo);
            } else {
                makePrivateMode = true;
                pickPhoto();
            }
        } else {
            if (photo != null) {
                showPhotoMenu(view, photo);
            } else {
                makePrivateMode = false;
                pickPhoto();
            }
        }
    }

    @Override
    public void onPremiumClicked() {
        getActivity().startActivity(PremiumActivity.createIntent(getActivity(), PremiumOpenedEnum.PHOTOS));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Shows the cached profile at once, then listens for later loads.
        refreshPhotoSlots();

        // The listener is created once and reused, so add and remove in onResume and onPause
        // always act on the same instance.
        if (profileListener == null) {
            profileListener = new ProfileManager.ProfileListener((BaseActivity) getActivity()) {

                @Override
                public void onError() {
                    Logger.error("Error occured while fetching for user profile data");
                }

                @Override
                public void onLoaded(MyProfile myProfile) {
                    refreshPhotoSlots();
                }
            };
        }
        ProfileManager.getInstance().addListener(profileListener);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Unregistered so that a profile load while paused does not rebuild the views.
        ProfileManager.getInstance().removeListener(profileListener);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must exist before any pick or picker result is handled.
        imagePicker = new CameraHelper();
    }
}
