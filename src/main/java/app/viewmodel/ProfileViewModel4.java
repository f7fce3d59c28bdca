/*
 * Backs a user profile screen by turning an encounter into observable photo lists, page state and
 * flags that the layout binds to. The encounter comes from the fragment arguments, or from the
 * profile held by ProfileManager for the own profile. onCreate restores the encounter and decides
 * ownership, and onResume then loads the own profile or registers a listener that loads it once it
 * is available. Actions leave through dialogs, activity launches and requests queued on
 * requestTracker. Each request callback hops back to the UI thread before it touches views or
 * progress. Adding a photo runs through checkPremiumAccess and the picker, then the crop screen
 * under request code 429.
 */
package app.viewmodel;

import frame.FrameClickHandler;
import instagram.InstagramPhotoItem;
import instagram.InstagramPhotoPicker;

import app.network.ApiCallback;
import app.network.ApiRequestQueue;

import app.api.ProfileApi;
import app.api.UserApi;
import app.cache.EncounterList;
import app.cache.FavoriteCache;
import app.cache.NearbyEncounterList;
import app.cache.SearchEncounterList;
import app.cache.VisitorCache;
import app.navigation.DialogManager;
import app.handler.ObservableContent;
import app.dialog.AlertDialogFragment;
import app.dialog.ConfirmationDialogFragment;
import app.dialog.SingleInputDialog;
import app.host.BaseActivity;
import app.image.CameraHelper;
import app.image.ImagePickerCallback;
import app.image.PhotoGalleryHandler;
import app.network.ApiError;
import app.network.ErrorHandler;
import org.parceler.Parcels;
import app.photo.PhotoItem;
import app.realtime.ProfileManager;
import app.res.Links;
import app.support.SnapSliderFragment;
import app.ui.binding.ProfileBinding;
import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.AppUtils;
import app.util.DialogHelper;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.PermissionHelper;
import app.util.SessionManager;
import app.util.ShortcutHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.EditProfileActivity;
import com.selvevan.grizzly.activity.InstagramGalleryActivity;
import com.selvevan.grizzly.activity.PhotoUploadCropActivity;
import com.selvevan.grizzly.activity.PremiumActivity;
import com.selvevan.grizzly.activity.ReportUserActivity;
import com.selvevan.grizzly.activity.UserProfileActivity;
import com.selvevan.grizzly.activity.WebViewActivity;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.entity.instagram.InstagramPhotoEntity;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.entity.photo.PhotoEntity;
import com.selvevan.grizzly.entity.request.StringValueSEntity;
import com.selvevan.grizzly.enums.PhotoSourceEnum;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;
import com.selvevan.grizzly.view.StatefulLayout;

import java.util.ArrayList;

import me.tatarka.bindingcollectionadapter.ItemView;

import retrofit2.Call;
import retrofit2.Response;

public class ProfileViewModel4 extends BaseFragment<ProfileBinding> implements PhotoItem.PhotoItemListener, InstagramPhotoPicker.PhotoSelectListener {
    /**
     * Starts as PROGRESS and switches to CONTENT once the photo lists are built, either in
     * onCreate for another user or in loadProfile.
     */
    public final ObservableField<StatefulLayout.State> pageState = new ObservableField<>(StatefulLayout.State.PROGRESS);
    public final ObservableBoolean isEditing = new ObservableBoolean(false);
    public final ObservableBoolean editable = new ObservableBoolean(false);
    public final ObservableBoolean isOwnProfile = new ObservableBoolean(false);
    /**
     * Read from the session once, at construction; nothing in this class updates it afterwards.
     */
    public final ObservableBoolean hasPremium = new ObservableBoolean(SessionManager.getInstance().getSession().isPremium());
    public final ObservableBoolean isFavorite = new ObservableBoolean(false);
    /**
     * Kept in step with isFavorite by updateFavoriteIcon: star when favorite, star_outline
     * otherwise.
     */
    public final ObservableInt favoriteIcon = new ObservableInt(R.drawable.star_outline);
    /**
     * Set by lockProfileView and cleared by enableEditing; while it is true, editProfile and
     * promptForPhoto do nothing and onResume shifts the layout and disables swiping.
     */
    public final ObservableBoolean isBlocked = new ObservableBoolean(false);
    // Cleared by the profile screen when it dismisses its bottom sheet.
    public final ObservableBoolean bottomSheetOpen = new ObservableBoolean(false);
    /**
     * Mirrors photoItems.size() after every refreshPhotos, so it counts the placeholder item too.
     */
    public final ObservableField<Integer> photoCount = new ObservableField<>(0);
    /**
     * onCreate replaces this with the host's flag object, so this initial instance only exists
     * until then.
     */
    public ObservableBoolean showsInlineNote = new ObservableBoolean(true);
    public ObservableField<EncounterUserEntity> encounter = new ObservableField<>();
    public final ItemView photoItemBinding = ItemView.of(14, R.layout.item_photo);
    public ObservableList<PhotoItem> photoItems = new ObservableArrayList<>();
    public ObservableList<InstagramPhotoPicker> instagramItems = new ObservableArrayList<>();
    public ObservableBoolean isRefreshing = new ObservableBoolean(false);
    /**
     * Overwritten from the session's premium state on every getCanShowNotes call.
     */
    private final ObservableBoolean canShowNotes = new ObservableBoolean(false);
    private CameraHelper imagePicker;
    private DialogManager photoViewer;
    private boolean needsReload;
    /**
     * Stays null until registerPhotoPicker runs; photoCallback.onStart dereferences it, so
     * registration has to come first.
     */
    private androidx.activity.result.ActivityResultLauncher<androidx.activity.result.PickVisualMediaRequest> photoPickerLauncher;
    /**
     * Kept so that onResume can restore the indicator after the view is rebuilt.
     */
    private int selectedTab = 0;
    /**
     * Sticky: hasNoSocialLinks may set it to true but never resets it.
     */
    private boolean noSocialLinks = false;
    /**
     * Assigned in onCreate; lockProfileView, openInstagramProfile and the web branch of
     * openFacebookProfile read it.
     */
    private UserProfileActivity activity;
    /**
     * Recreated on each onResume, before loadProfile can register it.
     */
    private ProfileManager.ProfileListener profileListener;

    /**
     * Without photo permission, this requests it; handleRequestCode re-runs this method for code
     * 73 once permission is present. With permission, it shows the guidelines dialog the first
     * time only, because the preference is cleared before the dialog appears. Either dialog answer
     * eventually leads to imagePicker.pickPhoto.
     */
    private void checkPremiumAccess() {
        if (!PermissionHelper.hasPhotoPermission()) {
            PermissionHelper.requestPhotoPermission(getFragment());
        } else {
            if (SessionManager.getInstance().getPreferences().shouldShowImageGuidelines()) {
                SessionManager.getInstance().getPreferences().setShouldShowImageGuidelines(false);

                DialogHelper.showImageGuidelinesDialog(getActivity(), new AlertDialogFragment.DialogListener() {
                    @Override
                    public void onPositive() {
                        // Opens the terms page with code 421; handleActivityResult then resumes
                        // picking whatever the result code is.
                        getFragment().startActivityForResult(WebViewActivity.createIntent(getContext(), getString(R.string.terms_and_conditions), Links.TERMS_URL), 421);
                    }

                    @Override
                    public void onNegative() {
                        imagePicker.pickPhoto(getFragment(), photoCallback);
                    }
                });

            } else {
                imagePicker.pickPhoto(getFragment(), photoCallback);
            }
        }
    }

    /**
     * The pager position indexes photoItems directly, so the pager has to show the list in the
     * same order.
     */
    private PhotoEntity getCurrentPhoto() {
        int position = getBinding().photosPager.getCurrentPosition();
        return photoItems.get(position).getPhoto();
    }

    public void  setEditable(boolean editable) {
        this.editable.set(editable);
    }

    /**
     * Collects full-size URLs, starting with the current photo, and skips it if that photo is
     * inaccessible. Example: items [X, A, B] with A current and B fake give [A, X].
     */
    public void showPhotoViewer() {
        PhotoEntity startPhoto = getCurrentPhoto();
        if (!startPhoto.isAccessible()) {
            return;
        }

        // the current photo comes first, followed by the other real, accessible photos
        ArrayList<String> photoUrls = new ArrayList<>();
        photoUrls.add(startPhoto.getFull());

        for (int i = 0; i < photoItems.size(); i++) {
            PhotoItem photoItem = photoItems.get(i);
            PhotoEntity photoEntity = photoItem.getPhoto();

            if (photoEntity.isFake() || !photoEntity.isAccessible()) {
                continue;
            }

            // Compared by id, so any other item sharing the start photo's id is left out as well.
            if (photoEntity.getId() != startPhoto.getId()) {
                photoUrls.add(photoEntity.getFull());
            }
        }

        if (!photoUrls.isEmpty()) {
            photoViewer.show(SnapSliderFragment.newInstance(photoUrls, isOwnProfile.get()), SnapSliderFragment.TAG, -1);
        }
    }

    /**
     * With no cached profile, this shows progress and waits on profileListener, whose onLoaded
     * calls back here and unregisters itself. This relies on onResume having created the listener
     * first.
     */
    private void loadProfile() {
        if (ProfileManager.getInstance().getProfile() == null) {
            pageState.set(StatefulLayout.State.PROGRESS);
            ProfileManager.getInstance().addListener(profileListener);
        } else {
            // The encounter has to be set before the refresh calls, because both of them read it.
            encounter.set(EncounterUserEntity.from(ProfileManager.getInstance().getProfile()));
            refreshPhotos();
            refreshInstagramPhotos();
            pageState.set(StatefulLayout.State.CONTENT);
        }
    }

    /**
     * onStart launches the system picker limited to images; the chosen Uri reaches cropPickedImage
     * through the launcher that registerPhotoPicker created.
     */
    private final ImagePickerCallback photoCallback = new ImagePickerCallback() {
        @Override
        public void onStart() {
            photoPickerLauncher.launch(androidx.activity.result.PickVisualMediaRequestKt.PickVisualMediaRequest(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE));
        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * Does nothing until an encounter exists; otherwise launches the report screen with that
     * user's id under code 101.
     */
    public void reportUser() {
        if (encounter.get() == null) {
            return;
        }

        getActivity().startActivityForResult(ReportUserActivity.createIntent(getContext(), encounter.get().getId()), 101);
    }

    /**
     * When offline, this shows the info sheet and stops. The "block_user" tag turns repeated taps
     * into no-ops while a request is running. Success continues in
     * BlockUserCallback.onBlockSuccess and then in blockUserAndFinish.
     */
    private void blockUser() {
        if (!NetworkUtils.isConnected(getActivity())) {
            DialogHelper.showInfoSheet(getActivity());
            return;
        }

        if (requestTracker.isRunning("block_user")) {
            return;
        }

        showProgress(R.string.pb_unmatch);

        // Dereferences the encounter without a check; confirmBlockUser has already used it to
        // build the dialog text.
        Call<Void> call = UserApi.getInstance().blockUser(encounter.get().getId());
        BlockUserCallback callback = new BlockUserCallback(requestTracker);

        requestTracker.enqueue(call, callback, "block_user");
    }

    private void finishBlockUser() {
        runOnUiThread(this::blockUserAndFinish);
    }

    /**
     * Unwraps the Parceler-wrapped "encounter" argument and seeds the favorite icon from it; a
     * null result leaves the icon at its default.
     */
    private void restoreEncounter(Bundle arguments) {
        if (arguments.containsKey("encounter")) {
            encounter.set(Parcels.unwrap(arguments.getParcelable("encounter")));
            if (encounter.get() != null)
                updateFavoriteIcon(encounter.get().isFavorite());
        }
    }

    /**
     * Removes the user from every encounter list, then finishes with RESULT_OK and the extra
     * blocked=true for the launching screen.
     */
    private void blockUserAndFinish() {
        EncounterList.removeEntityEverywhere(encounter.get());

        Intent intent = new Intent();
        intent.putExtra("blocked", true);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
    /**
     * The field's enabled state doubles as the edit mode. When it is enabled, pressing saves the
     * trimmed text, or deletes the note when that text is empty, then locks the field. Example: "
     * hi  " saves "hi", while "   " deletes. When it is disabled, pressing opens editing instead.
     */
    public void toggleNoteEdit() {

        if(getBinding().searchField.isEnabled())
        {
            if(getBinding().searchField.getText().toString().trim().isEmpty()){
                deleteNote();
            }

            else {
            saveNote(getBinding().searchField.getText().toString().trim());
            }

            // Focus is cleared before the field is disabled, and the keyboard is hidden
            // afterwards.
            getBinding().searchField.clearFocus();
            getBinding().searchField.setEnabled(false);

            ActivityUtils.hideKeyboard(getContext(), getBinding().searchField);
            getBinding().shareIcon.setImageResource(R.drawable.icon_edit);
        } else {
            getBinding().searchField.setEnabled(true);

            getBinding().searchField.requestFocus();
            // Places the cursor after the existing text so that typing appends to it.
            getBinding().searchField.setSelection(getBinding().searchField.getText().length());

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Forces the keyboard open because requestFocus alone on a freshly enabled field may
            // not show it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                    InputMethodManager.HIDE_IMPLICIT_ONLY);

            // The icon switches to save, which signals that the next press commits the note.
            getBinding().shareIcon.setImageResource(R.drawable.icon_save);
        }
    }


    /**
     * Runs on the UI thread before dismissing progress and starting the crop screen.
     */
    private void uploadPhotoAsync(Bitmap bitmap, PhotoSourceEnum pse) {
        runOnUiThread(() -> uploadPhoto(bitmap, pse));
    }

    /**
     * A null bitmap shows the error dialog; otherwise this opens the crop screen under 429, whose
     * result handleActivityResult ignores.
     */
    private void uploadPhoto(Bitmap bitmap, PhotoSourceEnum source) {
        dismissProgress();
        if (bitmap != null) {
            getFragment().startActivityForResult(PhotoUploadCropActivity.createIntent(getContext(), bitmap, false, source),
                    429);
        } else {
            DialogHelper.showErrorDialog(getActivity());
        }
    }


    /**
     * Posting through a Handler defers checkPremiumAccess to a later turn of the UI loop, instead
     * of running it inside the permission callback.
     */
    private void handleRequestCode(int requestCode) {
        switch (requestCode) {
            case 73:
                if (PermissionHelper.hasPhotoPermission()) {
                    new Handler().post(this::checkPremiumAccess);
                }
                break;
        }
    }

    /**
     * Dispatches on request code; every code not listed explicitly falls to the default branch,
     * which hands the result to imagePicker.
     */
    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            case 421:
                imagePicker.pickPhoto(getFragment(), photoCallback);
                break;

            case 134:
                // reload the lists once premium is active
                if (resultCode == Activity.RESULT_OK && SessionManager.getInstance().getSession().isPremium()) {
                    SearchEncounterList.getInstance().refresh();
                    VisitorCache.getInstance().refresh();
                    FavoriteCache.getInstance().refresh();
                    NearbyEncounterList.getInstance().refresh();
                    this.notifyChange();
                }

                break;

            case 429:
                break;

            default:
                // For 1001, 1002 and 1003 with OK, progress appears before imagePicker decodes the
                // image; uploadPhoto dismisses it again.
                if ((requestCode == 1001 || requestCode == 1002 || requestCode == 1003) && resultCode == Activity.RESULT_OK) {
                    showProgress(R.string.pb_saving_photo);
                }

                imagePicker.onPickerResult(requestCode, resultCode, data, this::uploadPhotoAsync);
                break;

        }


    }

    /**
     * The negative answer does nothing; the positive one runs blockUser with its connectivity and
     * duplicate checks.
     */
    public void confirmBlockUser() {
        DialogHelper.showDialogWithListener(getActivity(),
                getString(R.string.confirm_unmatch_title),
                getString(R.string.confirm_unmatch_message, encounter.get().getDisplayName()),
                getString(R.string.confirm_unmatch_accept),
                new ConfirmationDialogFragment.ConfirmationListener() {
            @Override
            public void onPositiveClicked() {
                blockUser();
            }

            @Override
            public void onNegativeClicked() {

            }
        });
    }

    /**
     * Stores the tab as well as showing it, so that onResume can restore it.
     */
    public void setSelectedTab(int tab) {
        selectedTab = tab;
        getBinding().photosIndicator.setSelectedItem(tab);
    }

    /**
     * The host activity has to implement ObservableContent; otherwise this rethrows
     * ClassCastException with a message naming the fragment class.
     */
    public ObservableContent getProfileCallbacks() {
        try {
            return (ObservableContent) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getFragment().getClass() + " must implement "
                    + ObservableContent.class);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // onLoaded reloads, then removes this listener, so later profile updates trigger no
        // further reloads.
        profileListener = new ProfileManager.ProfileListener((BaseActivity) getActivity()) {
            @Override
            public void onLoaded(MyProfile profile) {
                loadProfile();

                ProfileManager.getInstance().removeListener(this);
            }

            @Override
            public void onError() {

            }
        };

        if (isOwnProfile.get()) {
            loadProfile();
        }

        if (isBlocked.get()) {
            // A blocked view gets a 71 dp bottom margin on the own profile and 121 dp otherwise,
            // and host swiping is turned off.
            applyBottomMargin(isOwnProfile.get() ? 71 : 121);
            getProfileCallbacks().setSwipeEnabled(false);
        }

        getBinding().photosIndicator.setSelectedItem(selectedTab);

        needsReload = false;
    }

    public void setPhotoViewer(DialogManager photoViewer) {
        this.photoViewer = photoViewer;
    }

    /**
     * Returns true when both usernames are empty strings or both are null. A mix, such as null and
     * "", leaves the flag as it was. Example: "" and "" give true, and a later call with "x" still
     * returns true.
     */
    public boolean hasNoSocialLinks() {
        if (encounter.get() != null && encounter.get().getFacebookUsername() != null && encounter.get().getInstagram_username() != null) {
            if (encounter.get().getFacebookUsername().equals("") && encounter.get().getInstagram_username().equals("")) {
                noSocialLinks = true;
            }
        } else if (encounter.get() != null && encounter.get().getFacebookUsername() == null && encounter.get().getInstagram_username() == null) {
            noSocialLinks = true;
        }

        return noSocialLinks;
    }

    /**
     * Counts as missing when null or empty; it is false when there is no encounter.
     */
    public boolean isFacebookUsernameMissing() {
        return encounter.get() != null && encounter.get().getFacebookUsername() != null && encounter.get().getFacebookUsername().equals("")
                || encounter.get() != null && encounter.get().getFacebookUsername() == null;
    }

    public boolean isInstagramUsernameMissing() {
        return encounter.get() != null && encounter.get().getInstagram_username() != null && encounter.get().getInstagram_username().equals("")
                || encounter.get() != null && encounter.get().getInstagram_username() == null;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        runOnUiThread(() -> handleRequestCode(requestCode));
    }

    /**
     * Converts dp to px and clones the current constraints, so only languageText's bottom link to
     * the parent changes. Parent id is 0, and 71 dp at density 2 gives 142 px.
     */
    public void applyBottomMargin(int dp) {
        int pixels = AppUtils.dpToPx(dp, getContext());

        ConstraintLayout constraintLayout = getBinding().detailsLayout;
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        constraintSet.connect(getBinding().languageText.getId(), ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM, pixels);
        constraintSet.applyTo(constraintLayout);
    }

    @Override
    public void onViewAllPhotos() {
        showPhotoViewer();
    }

    /**
     * onCreate rebuilds state from the fragment arguments and decides whether this is the own
     * profile. activity must be assigned before lockProfileView, which dereferences it.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        if (getArguments() != null) {
            restoreEncounter(getArguments());
        }

        // Adopts the host's flag object itself rather than copying its value.
        showsInlineNote = getProfileCallbacks().getVisibleFlag();
        imagePicker = new CameraHelper();
        activity = (UserProfileActivity) getActivity();

        // The profile counts as someone else's only with an encounter whose id differs from the
        // session user. That case renders at once from argument data, while the own profile waits
        // for loadProfile in onResume.
        if (encounter.get() != null && encounter.get().getId() != SessionManager.getInstance().getSession().getUserId()) {
            isOwnProfile.set(false);
            refreshPhotos();
            refreshInstagramPhotos();
            pageState.set(StatefulLayout.State.CONTENT);
        } else {
            isOwnProfile.set(true);
        }

        if (encounter.get() != null) {
            ShortcutHelper.reportChatShortcutUsed(getActivity(), encounter.get().getId());
        }

        // Runs last, after activity is assigned, because it dereferences that field.
        lockProfileView();
    }

    /**
     * Reverses lockProfileView: clears isBlocked, re-enables swiping and the host's actions, and
     * marks the profile opened so later locks are skipped.
     */
    public void enableEditing() {
        isBlocked.set(false);
        getProfileCallbacks().setSwipeEnabled(true);
        ((EncounterDetailFragment) ((UserProfileActivity) getActivity()).getViewModel()).actionsEnabled.set(true);
        SessionManager.getInstance().getSession().setProfileOpened(true);
    }

    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();

        // Marking the profile opened here as well means a later lockProfileView check in the
        // session does not block.
        SessionManager.getInstance().getSession().setProfileOpened(true);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        runOnUiThread(() -> handleActivityResult(requestCode, resultCode, data));
    }



    /**
     * The user id is sent as a string. On success, the local entity takes the note and
     * notifyChange rebinds the view. An API error goes to ErrorHandler.handleError, and a
     * transport failure goes to navigateToMain; both dismiss progress first.
     */
    private void saveNote(String note) {
        showProgress(R.string.pb_saving_note);

        Call<Void> call = ProfileApi.getInstance().saveNote(encounter.get().getId() + "", new StringValueSEntity(note));
        requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {

            private void showApiError(ApiError error) {
                dismissProgress();
                ErrorHandler.handleError(getActivity(), error);
            }

            private void showNetworkError() {
                dismissProgress();
                ErrorHandler.navigateToMain(getActivity());
            }

            private void onNoteSaved(String note) {
                Logger.error("Note successfully updated for user " + encounter.get().getId() + " to: " + note);
                dismissProgress();

                encounter.get().setNote(note);
                notifyChange();

                AnalyticsTracker.trackNoteAdded();
            }

            @Override
            public void onError(Call<Void> call, ApiError error) {
                runOnUiThread(() -> showApiError(error));
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                runOnUiThread(this::showNetworkError);
            }

            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                runOnUiThread(() -> onNoteSaved(note));
            }
        }, "save_note");
    }

    /**
     * Mirrors saveNote, but clears the local note to null and hides the keyboard on success.
     */
    private void deleteNote() {
        showProgress(R.string.pb_saving_note);

        Call<Void> call = ProfileApi.getInstance().deleteNote(encounter.get().getId() + "");
        requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {

            private void showApiError(ApiError error) {
                dismissProgress();
                ErrorHandler.handleError(getActivity(), error);
            }

            private void showNetworkError() {
                dismissProgress();
                ErrorHandler.navigateToMain(getActivity());
            }

            private void onNoteDeleted() {
                ActivityUtils.hideKeyboard(getContext(), getBinding().searchField);

                encounter.get().setNote(null);
                notifyChange();

                Logger.error("Note successfully deleted for user " + encounter.get().getId());
                dismissProgress();

                AnalyticsTracker.trackNoteDeleted();
            }

            @Override
            public void onError(Call<Void> call, ApiError error) {
                runOnUiThread(() -> showApiError(error));
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                runOnUiThread(this::showNetworkError);
            }

            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                runOnUiThread(this::onNoteDeleted);
            }
        }, "delete_note");
    }
    public void editProfile() {
        if (!isBlocked.get()) {
            getActivity().startActivity(EditProfileActivity.createIntent(getContext()));
        }
    }


    /**
     * Both a blocked view and a non-editable one silence the prompt.
     */
    public void promptForPhoto() {
        if (isBlocked.get()) {
            return;
        }

        if (!editable.get()) {
            return;
        }

        checkPremiumAccess();
    }

    @Override
    public void openSocialInstagram() {

        // Tries the Instagram app through the _u path; if no app handles the intent, startActivity
        // throws and the catch opens the web profile instead. This uses the social Instagram name.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/"+encounter.get().getSocial().getInstagramName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.instagram.android");
            getActivity().startActivity(intent);
        } catch (Exception e) {
            Uri uri = Uri.parse("http://instagram.com/"+encounter.get().getSocial().getInstagramName());
            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
            getActivity().startActivity(likeIng);
        }
    }
    /**
     * Same fallback for Facebook. The web branch uses the activity field, which is assigned in
     * onCreate.
     */
    public void openFacebookProfile() {

        // Targets the Facebook app's in-app web view; if that app is absent, the catch opens the
        // plain web URL.
        try {
            Uri uri = Uri.parse("fb://facewebmodal/f?href=https://www.facebook.com/"+encounter.get().getFacebookUsername());
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(uri);
            i.setPackage("com.facebook.katana");
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(i);
        }
            catch (Exception e) {
            Uri uri = Uri.parse("https://www.facebook.com/" + encounter.get().getFacebookUsername());
            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(likeIng);
        }
    }






    /**
     * Uses the instagram_username field rather than the social name that openSocialInstagram uses,
     * and offers no app fallback.
     */
    public void openInstagramProfile() {
        Uri uri = Uri.parse("https://www.Instagram.com/" + encounter.get().getInstagram_username());
        Intent instaIng = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(instaIng);
    }

    /**
     * Enters the same gate as promptForPhoto but skips its blocked and editable checks.
     */
    public void onPremiumClick() {
        checkPremiumAccess();
    }

    private void updateFavoriteIcon(boolean isFavorite) {
        this.isFavorite.set(isFavorite);

        if (isFavorite)
            this.favoriteIcon.set(R.drawable.star);
        else
            this.favoriteIcon.set(R.drawable.star_outline);
    }


    /**
     * Rebuilds from the encounter's Instagram photos. A trailing FrameClickHandler is added only
     * when photos exist and a social Instagram name is set. Example: three photos plus a name give
     * four items.
     */
    private void refreshInstagramPhotos() {

        if (encounter != null) {
            instagramItems.clear();
            if (encounter.get().getInstagramPhotos() != null) {
                for (InstagramPhotoEntity photo : encounter.get().getInstagramPhotos()) {
                    instagramItems.add(new InstagramPhotoItem(photo, ProfileViewModel4.this));
                }
                if (encounter.get().getSocial() != null &&
                        encounter.get().getSocial().getInstagramName()!=null) {
                    instagramItems.add(new FrameClickHandler(ProfileViewModel4.this));
                }
            }
        }
    }
    /**
     * Builds one PhotoItem per photo. Another user with no photos gets a single placeholder with
     * an empty name, so photoCount is 1, while the own profile may stay empty.
     */
    private void refreshPhotos() {

        if (encounter.get() != null) {
            photoItems.clear();

            if (encounter.get().getPhotos() != null) {
                for (PhotoEntity photo : encounter.get().getPhotos()) {
                    photoItems.add(new PhotoItem(photo, ProfileViewModel4.this, encounter.get().getDisplayName()));
                }
            }
        }

        // other users without photos still get one placeholder item
        if (photoItems.isEmpty() && !isOwnProfile.get()) {
            photoItems.add(new PhotoItem(new PhotoEntity(), ProfileViewModel4.this, ""));
        }

        photoCount.set(photoItems.size());
    }



    /**
     * Example: age "25" yields ", 25"; a missing or empty age yields "".
     */
    public String getProfileAgeText() {
        if (encounter.get() == null || encounter.get().getProfileAge() == null || encounter.get().getProfileAge().equals("")) {
            return "";
        }

        return ", " + encounter.get().getProfileAge();
    }
    public String getWhereILiveText() {
        // Returns null rather than "" when the value is missing, unlike getProfileAgeText.
        if (encounter.get() == null || encounter.get().getWhereILive() == null) {
            return null;
        }
        return getContext().getString(R.string.where_i_live_label)+" " + encounter.get().getWhereILive();
    }

    public ObservableBoolean getCanShowNotes() {
        canShowNotes.set(SessionManager.getInstance().getSession().isPremium());
        return canShowNotes;
    }

    /**
     * Locks the view only when the session has not yet marked the profile opened and the activity
     * still disallows swiping. It then disables the host's actions and allows swiping, so that a
     * later call in the same activity skips the lock.
     */
    public void lockProfileView() {
        if (!SessionManager.getInstance().getSession().isProfileOpened() && !activity.isSwipeAllowed()) {
            isBlocked.set(true);
            if(((EncounterDetailFragment) ((UserProfileActivity) getActivity()).getViewModel()).actionsEnabled != null) {
                ((EncounterDetailFragment) ((UserProfileActivity) getActivity()).getViewModel()).actionsEnabled.set(false);
            }
            activity.setSwipeAllowed(true);
        }
    }
    /**
     * Non-premium users are sent to the premium screen with the NOTES origin instead of seeing the
     * dialog.
     */
    public void openNotesDialog() {
        if (SessionManager.getInstance().getSession().isPremium()) {
            SingleInputDialog dialog = SingleInputDialog.newInstance(encounter.get().getNote());
            dialog.setResultCallback(this::onNoteDialogResult);
            dialog.show(getActivity().getSupportFragmentManager(), null);
        } else {
            getActivity().startActivity(PremiumActivity.createIntent(getActivity(), PremiumOpenedEnum.NOTES));
        }
    }

    /**
     * The picked Uri is decoded asynchronously, and the bitmap continues to uploadCroppedPhoto.
     */
    private void cropPickedImage(Uri photoUri) {
        PhotoGalleryHandler.loadBitmapAsync(photoUri, (bitmap, pse) ->  {
            uploadCroppedPhoto(bitmap, pse);
        });
    }
    /**
     * Unlike uploadPhoto, a null bitmap only dismisses progress and shows no error.
     */
    private void uploadCroppedPhoto(Bitmap bitmap, PhotoSourceEnum source) {
        dismissProgress();
        if (bitmap != null) {
            getFragment().startActivityForResult(PhotoUploadCropActivity.createIntent(getContext(), bitmap, false, source),
                    429);
        }
    }

    /**
     * Uses the Activity Result API, which requires registration before the caller reaches the
     * started state.
     */
    public void registerPhotoPicker(androidx.activity.result.ActivityResultCaller activity) {

        photoPickerLauncher = activity.registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia(), this::cropPickedImage);
    }

    /**
     * Nothing is trimmed here, unlike in toggleNoteEdit, so " " is saved as is; only null or ""
     * deletes the note.
     */
    private void onNoteDialogResult(String note, boolean canceled) {
        if (canceled) {
            return;
        }
        // an empty note removes the stored one
        if (note != null && !note.equals("")) {
            saveNote(note);
        } else {
            deleteNote();
        }
    }

    /**
     * The start index comes from indexOf, so the first equal entity wins, and an absent photo
     * gives -1.
     */
    @Override
    public void onPhotoSelected(InstagramPhotoEntity photo) {
        getActivity().startActivity(InstagramGalleryActivity.createIntent(getActivity(),encounter.get().getInstagramPhotos(),
                encounter.get().getInstagramPhotos().indexOf(photo)));
    }

    /**
     * Each outcome hops to the UI thread. Success shows a toast, logs analytics and then finishes
     * through finishBlockUser.
     */
    private class BlockUserCallback extends ApiCallback<Void> {
        public BlockUserCallback(ApiRequestQueue requestTracker) {
            super(requestTracker);
        }

        private void showApiError(ApiError error) {
            dismissProgress();
            ErrorHandler.handleError(getActivity(), error);
        }

        private void showNetworkError() {
            dismissProgress();
            ErrorHandler.navigateToMain(getActivity());
        }

        private void onBlockSuccess() {
            dismissProgress();
            Toast.makeText(getActivity(), getString(R.string.alert_unmatch_success), Toast.LENGTH_LONG).show();

            AnalyticsTracker.trackUserBlocked();
            finishBlockUser();
        }

        @Override
        public void onError(Call<Void> call, ApiError error) {
            runOnUiThread(() -> showApiError(error));
        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
            runOnUiThread(BlockUserCallback.this::showNetworkError);
        }

        @Override
        public void onSuccess(Call<Void> call, Response<Void> response) {
            runOnUiThread(BlockUserCallback.this::onBlockSuccess);
        }
    }
}
