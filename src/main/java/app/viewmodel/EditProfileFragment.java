/*
 * Drives the profile editing screen. Most click handlers require a loaded profile and a location
 * fix, open a picker or input dialog, and pass the choice to a private update method. That method
 * builds a request entity, adds device and location data through addDeviceInfo, and enqueues a
 * ProfileApi or PhotoApi call on requestTracker under a string tag; each outcome dismisses the
 * progress through runOnUiThread. onResume gets the location, copies the cached profile and
 * registers a ProfileManager listener that refreshes photo slots, completion count and
 * verification. Photo picks pass through handleActivityResult to the crop screen.
 */
package app.viewmodel;

import agefilter.AgeFilterDialog;
import agefilter.FilterOptionsDialog;
import agefilter.CharLimitInputDialog;
import agefilter.DatePickerDialogFragment;
import agefilter.HeightPickerDialog;
import agefilter.StatPickerDialog;
import agefilter.TextInputDialog;
import agefilter.ToggleOptionDialog;
import agefilter.WeightPickerDialog;

import app.api.PhotoApi;
import app.api.ProfileApi;
import app.api.UserApi;

import app.ui.binding.ProfileBinding2;

import app.callback.Callback2;

import app.dialog.ConfirmationDialogFragment;
import app.dialog.LocationPickerDialog;
import app.dialog.TypeSelectionSheet;

import app.network.ApiError;
import app.network.ErrorHandler;

import app.host.BaseActivity;

import app.image.CameraHelper;
import app.image.ImagePickerCallback;
import app.image.PhotoGalleryHandler;

import app.navigation.DialogManager;
import app.support.PermissionsFragment;

import app.network.ApiCallback;
import app.network.ApiRequestQueue;

import app.realtime.ProfileManager;

import app.util.AnalyticsTracker;
import app.util.DateFormatter;
import app.util.TokenManager;
import app.util.DialogHelper;
import app.util.ActivityUtils;
import app.util.LocationFetcher;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.PermissionHelper;
import app.util.SessionManager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.FragmentManager;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.DaddyhuntCodeActivity;
import com.selvevan.grizzly.activity.EditProfileActivity;
import com.selvevan.grizzly.activity.PhotoUploadCropActivity;
import com.selvevan.grizzly.activity.ProfileVerificationActivity;
import com.selvevan.grizzly.activity.camera.CameraActivity;
import com.selvevan.grizzly.entity.AccountBehaviorResponse;
import com.selvevan.grizzly.entity.AccountBehaviorType;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.entity.myprofile.MyProfileVerificationStatus;
import com.selvevan.grizzly.entity.photo.PhotoEntity;
import com.selvevan.grizzly.entity.request.AboutSEntity;
import com.selvevan.grizzly.entity.request.BaseInfoEntity;
import com.selvevan.grizzly.entity.request.BirthdaySEntity;
import com.selvevan.grizzly.entity.request.BodyHairSEntity;
import com.selvevan.grizzly.entity.request.BuildSEntity;
import com.selvevan.grizzly.entity.request.EthnicitySEntity;
import com.selvevan.grizzly.entity.request.FacebookUsernameEntity;
import com.selvevan.grizzly.entity.request.HIVStatusSEntity;
import com.selvevan.grizzly.entity.request.HeightSEntity;
import com.selvevan.grizzly.entity.request.InstagramUsernameEntity;
import com.selvevan.grizzly.entity.request.LastTestedSEntity;
import com.selvevan.grizzly.entity.request.LookingForSEntity;
import com.selvevan.grizzly.entity.request.NameSEntity;
import com.selvevan.grizzly.entity.request.PhotoOrderSEntity;
import com.selvevan.grizzly.entity.request.PreferredAgeRangeSEntity;
import com.selvevan.grizzly.entity.request.RelationshipStatusSEntity;
import com.selvevan.grizzly.entity.request.ResidenceSEntity;
import com.selvevan.grizzly.entity.request.SaferSexPracticesSEntity;
import com.selvevan.grizzly.entity.request.SexualHealthStrategySEntity;
import com.selvevan.grizzly.entity.request.SexualPositionsSEntity;
import com.selvevan.grizzly.entity.request.SmartPhotosEntity;
import com.selvevan.grizzly.entity.request.StigmaFreeSEntity;
import com.selvevan.grizzly.entity.request.TestingPracticesSEntity;
import com.selvevan.grizzly.entity.request.TestingRemindSEntity;
import com.selvevan.grizzly.entity.request.TypeSEntity;
import com.selvevan.grizzly.entity.request.UsernameSEntity;
import com.selvevan.grizzly.entity.request.WeightSEntity;
import com.selvevan.grizzly.enums.BodyHairEnum;
import com.selvevan.grizzly.enums.BuildEnum;
import com.selvevan.grizzly.enums.EthnicityEnum;
import com.selvevan.grizzly.enums.HIVStatusEnum;
import com.selvevan.grizzly.enums.LookingForEnum;
import com.selvevan.grizzly.enums.MyProfileVerificationStatusType;
import com.selvevan.grizzly.enums.PhotoSourceEnum;
import com.selvevan.grizzly.enums.ProfileEditTypeEnum;
import com.selvevan.grizzly.enums.ProfileFeaturingEnum;
import com.selvevan.grizzly.enums.ProfileVerificationEnum;
import com.selvevan.grizzly.enums.RelationshipStatusEnum;
import com.selvevan.grizzly.enums.SaferSexPracticesEnum;
import com.selvevan.grizzly.enums.SexualPositionEnum;
import com.selvevan.grizzly.enums.TestingPracticesEnum;
import com.selvevan.grizzly.enums.TypeEnum;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.PickVisualMediaRequestKt;

import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * A data-binding fragment whose public observables feed the layout; it also listens for focus loss
 * on the name and about fields. The three TextWatcher callbacks are empty, so implementing that
 * interface adds no behaviour of its own.
 */
public class EditProfileFragment extends BaseFragment<ProfileBinding2> implements
        View.OnFocusChangeListener, TextWatcher {

    /**
     * Six public photo slots for the layout, filled in cache order by refreshPhotos. A slot holds
     * null when there are fewer public photos than its position, so a profile with two public
     * photos leaves the third to sixth slots null.
     */
    final public ObservableField<PhotoEntity> firstPhoto = new ObservableField<>();
    final public ObservableField<PhotoEntity> secondPhoto = new ObservableField<>();
    final public ObservableField<PhotoEntity> thirdPhoto = new ObservableField<>();
    final public ObservableField<PhotoEntity> fourthPhoto = new ObservableField<>();
    final public ObservableField<PhotoEntity> fifthPhoto = new ObservableField<>();
    final public ObservableField<PhotoEntity> sixthPhoto = new ObservableField<>();
    /**
     * Evaluated once, when the fragment is constructed, from the session's premium flag: 20 for
     * premium, 4 otherwise. makePhotoPrivate refuses once privatePhotoCount reaches it, so a
     * premium change during this fragment's life does not move the limit.
     */
    private final int photoLimit = SessionManager.getInstance().getSession().isPremium() ? 20 : 4;
    /**
     * Set by refreshProfile: true for any verification status other than PHOTO_VERIFIED and
     * LIMITED_INFORMATION. The VERIFY case in openSection opens the verification screen only while
     * this is true.
     */
    public final ObservableBoolean isVerified = new ObservableBoolean(false);
    /**
     * Copied in onResume from the profile's social data, and only when both the profile and its
     * social object exist; otherwise both keep their empty initial value.
     */
    final public ObservableField<String> facebookId = new ObservableField<>("");
    final public ObservableField<String> instagramId = new ObservableField<>("");
    /**
     * Recomputed by updateCompletionCount from nine profile checks. completionText mirrors it as a
     * fraction over nine, for example 5/9, and keeps 0/9 until a profile has been counted.
     */
    final public ObservableInt completedFieldCount = new ObservableInt(0);
    final public ObservableField<String> completionText = new ObservableField<>("0/9");
    /**
     * Private photos seen by the last refreshPhotos pass that had a non-empty photo list;
     * makePhotoPrivate compares it with photoLimit before sending a request.
     */
    int privatePhotoCount;
    /**
     * Copied from the ProfileManager cache by refreshVerification and refreshFeaturing; each keeps
     * its previous value when the cache or its sub-object is null.
     */
    public ObservableField<ProfileVerificationEnum> verificationStatus = new ObservableField<>();
    public ObservableField<ProfileFeaturingEnum> featuring = new ObservableField<>();
    /**
     * Current profile snapshot read by the click handlers, updateCompletionCount and
     * refreshProfile. Set from the ProfileManager cache in onResume and replaced by the listener's
     * onLoaded; the update callbacks in this class never write it.
     */
    final public ObservableField<MyProfile> profile = new ObservableField<>();
    /**
     * Public photos only, capped at six, rebuilt by refreshPhotos on each pass with a non-empty
     * cached list.
     */
    private List<PhotoEntity> photos;
    /**
     * Built once on the first resume and reused, then added in every onResume and removed in
     * onPause, so profile loads reach this fragment only while it is resumed.
     */
    private ProfileManager.ProfileListener profileListener;
    /**
     * Used only by the PHOTOS case of openSection, so setPhotosFragmentNavigator must run before
     * that section is opened.
     */
    private DialogManager photosFragmentNavigator;
    /**
     * Replaced with a new CameraHelper on every resume. handleActivityResult skips picker routing
     * while it is still null, which can only be before the first resume.
     */
    private CameraHelper photoPicker;
    /**
     * Filled asynchronously by the token request started in onCreate. Requests built before the
     * token arrives carry a null device id, both through addDeviceInfo and in updateResidence.
     */
    String deviceId;
    /**
     * Stays false until the first location callback in onResume; onSmartPhotosToggled drops every
     * toggle until then.
     */
    private Boolean smartPhotosEnabled = false;
    /**
     * Written by AccountBehaviorCallback when a get_account_behavior response has a body.
     */
    public final ObservableField<AccountBehaviorType> accountBehavior = new ObservableField<>();

    /**
     * Callback for the account behaviour request enqueued by fetchAccountBehavior; it only stores
     * the value, without a progress view or user-visible error.
     */
    private final class AccountBehaviorCallback extends ApiCallback<AccountBehaviorResponse> {
        public AccountBehaviorCallback(ApiRequestQueue requestQueue) {
            super(requestQueue);
        }

        @Override
        public void onSuccess(Call<AccountBehaviorResponse> call, Response<AccountBehaviorResponse> response) {
            // A successful response with an empty body changes nothing, so accountBehavior keeps
            // its last value.
            if (response.body() != null) {
                accountBehavior.set(response.body().getAccountBehavior());
            }
        }

        /**
         * Errors and failures are swallowed here; accountBehavior keeps whatever it held before.
         */
        @Override
        public void onError(Call<AccountBehaviorResponse> call, ApiError error) {
        }


        @Override
        public void onFailure(Call<AccountBehaviorResponse> call, Throwable t) {

        }
    }

    /**
     * Used to show every bottom sheet and dialog, so setFragmentManager must run before any click
     * handler opens one.
     */
    private FragmentManager fragmentManager;
    /**
     * Assigned by registerPhotoPicker; photoPickerCallback.onStart launches it, so registration
     * must happen before a pick starts.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> activityResultLauncher;

    /**
     * Last fix delivered by locationProvider in onResume. While null, most click handlers show a
     * toast and stop, and addDeviceInfo leaves latitude and longitude unset.
     */
    Location location;
    LocationFetcher locationProvider;
    /**
     * When true at resume, onResume restarts photo picking; startPhotoPicking resets it to false
     * before doing anything else.
     */
    private boolean awaitingPermission = false;

    /**
     * Opens the image picker or the camera.
     */
    private final ImagePickerCallback photoPickerCallback = new ImagePickerCallback() {
        @Override
        public void onStart() {
            // Launches the system media picker restricted to images. The chosen Uri comes back
            // through the callback registered in registerPhotoPicker and goes on to
            // onPhotoUriPicked.
            activityResultLauncher.launch(PickVisualMediaRequestKt.PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE));
        }

        @Override
        public void onComplete() {
            // Started from the activity with request code 1000, so the camera result is delivered
            // to the activity's onActivityResult and reaches this class only if passed on to
            // onPhotoActivityResult.
            getActivity().startActivityForResult(CameraActivity.Companion.newIntent(getContext()), 1000);
        }
    };

    /**
     * Sets fragment manager.
     *
     * @param fragmentManager FragmentManager instance
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Sets the navigator used to open the private photos.
     *
     * @param navigator Navigator instance
     */
    public void setPhotosFragmentNavigator(DialogManager navigator) {
        photosFragmentNavigator = navigator;
    }

    /**
     * Shows error message.
     *
     * @param message message_id for the message
     */
    public void showErrorMessage(int message) {
        DialogHelper.showProgressMessage(getActivity(), message);
    }

    /**
     * Updates About.
     *
     * @param about New about value
     */
    public void updateAbout(String about) {
        // The sequence here repeats for every field update: show progress, build the entity, add
        // device and location data, enqueue under a tag, and on each outcome go through
        // runOnUiThread before dismissing the progress. The field updates all pass the same
        // message id to showProgress.
        showProgress(2132017813);
        AboutSEntity entity = new AboutSEntity(about, null);
        // Runs before the Call is created, so the device id and coordinates held at this moment
        // are stored on the entity; a null location leaves the coordinates unset.
        addDeviceInfo(entity);
        Call<Void> call = ProfileApi.getInstance().updateAbout(entity);
        // The tag names the request inside requestTracker. No isRunning check precedes it, unlike
        // the photo operations, so each call sends its own request.
        requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {
            @Override
            public void onSuccess(final Call<Void> call, final Response<Void> response) {
                // The handlers touch the progress view and error dialogs, so all three outcomes
                // are routed through runOnUiThread.
                runOnUiThread(() -> handleSuccess(about));
            }

            @Override
            public void onError(final Call<Void> call, final ApiError error) {
                runOnUiThread(() -> handleApiError(error));
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable t) {
                runOnUiThread(() -> handleFailure());
            }

            // Success only dismisses progress, logs and records analytics. The profile field is
            // not touched here; it changes only in onResume or when the listener's onLoaded
            // delivers a new profile.
            private void handleSuccess(final String about) {
                Logger.info("About successfully updated " + about);
                dismissProgress();
                AnalyticsTracker.trackProfileUpdated(ProfileEditTypeEnum.ABOUT);
            }

            // A server-side error arrives as a parsed ApiError and goes to
            // ErrorHandler.handleError, which receives the activity to show it in.
            private void handleApiError(final ApiError error) {
                dismissProgress();
                ErrorHandler.handleError(getActivity(), error);
            }

            // onFailure reports a Throwable rather than an ApiError, so only the generic error is
            // shown and the Throwable itself is dropped.
            private void handleFailure() {
                dismissProgress();
                ErrorHandler.handleGenericError(getActivity());
            }
        }, "update_about");
    }

    /**
     * Updates facebook username.
     *
     * @param facebookUsername New facebook username
     */
    public void updateFacebookUsername(String facebookUsername) {
        // Called from onFacebookUsernameChanged only when the entered text differs from the stored
        // username; otherwise follows the same steps as updateAbout.
        showProgress(2132017813);
        FacebookUsernameEntity entity = new FacebookUsernameEntity(facebookUsername);
        addDeviceInfo(entity);
        Call<Void> call = ProfileApi.getInstance().updateFacebookUsername(entity);
        requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {
            @Override
            public void onSuccess(final Call<Void> call, final Response<Void> response) {
                runOnUiThread(() -> handleSuccess(facebookUsername));
            }

            @Override
            public void onError(final Call<Void> call, final ApiError error) {
                runOnUiThread(() -> handleApiError(error));
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable t) {
                runOnUiThread(() -> handleFailure());
            }

            private void handleSuccess(final String facebookUsername) {
                Logger.info("Facebook Username successfully updated to: " + facebookUsername);
                dismissProgress();
                AnalyticsTracker.trackProfileUpdated(ProfileEditTypeEnum.FACEBOOK_USERNAME);
            }

            private void handleApiError(final ApiError error) {
                dismissProgress();
                ErrorHandler.handleError(getActivity(), error);
            }

            private void handleFailure() {
                dismissProgress();
                ErrorHandler.handleGenericError(getActivity());
            }
        }, "update_facebook_username");
    }

    /**
     * Updates instagram username.
     *
     * @param instagramUsername New instagram username
     */
    public void updateInstagramUsername(String instagramUsername) {
        // Called from onInstagramUsernameChanged only when the entered text differs from the
        // stored username; the rest follows the updateAbout steps.
        showProgress(2132017813);
        InstagramUsernameEntity entity = new InstagramUsernameEntity(instagramUsername);
        addDeviceInfo(entity);
        Call<Void> call = ProfileApi.getInstance().updateInstagramUsername(entity);
        requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {
            @Override
            public void onSuccess(final Call<Void> call, final Response<Void> response) {
                runOnUiThread(() -> handleSuccess(instagramUsername));
            }

            @Override
            public void onError(final Call<Void> call, final ApiError error) {
                runOnUiThread(() -> handleApiError(error));
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable t) {
                runOnUiThread(() -> handleFailure());
            }

            private void handleSuccess(final String instagramUsername) {
                Logger.info("Facebook Username successfully updated to: " + instagramUsername);
                dismissProgress();
                AnalyticsTracker.trackProfileUpdated(ProfileEditTypeEnum.FACEBOOK_USERNAME);
            }

            private void handleApiError(final ApiError error) {
                dismissProgress();
                ErrorHandler.handleError(getActivity(), error);
            }

            private void handleFailure() {
                dismissProgress();
                ErrorHandler.handleGenericError(getActivity());
            }
        }, "update_facebook_username");
    }

    /**
     * Processes photo result.
     *
     * @param requestCode Request code
     * @param resultCode Result code
     * @param data Intent data
     */
    public void onPhotoActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Entry point for activity results passed in from outside; handling goes through
        // runOnUiThread because it may show progress or start the crop screen.
        runOnUiThread(() -> handleActivityResult(requestCode, resultCode, data));
    }

    /**
     * Handles results of the permission screen, the camera and the photo picker.
     *
     * @param requestCode Request code
     * @param resultCode Result code
     * @param data Intent data
     */
    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Routing by request code: 421 reopens the picker, 429 is ignored, and any other code is
        // treated as a camera or picker result. Example: code 429 is what startPhotoCrop uses for
        // the crop screen, so its result falls through both branches with no action.
        if (requestCode != 421) {
            if (requestCode != 429) {
                // Progress is shown only for request codes 1001 to 1003 together with result code
                // -1; the crop starters dismiss it once the bitmap is ready or missing.
                if ((requestCode == 1001 || requestCode == 1002 || requestCode == 1003) && resultCode == -1) {
                    showProgress(2132017740);
                }
                // Only on API level 29 exactly, a result carrying the key_camera_saved_image extra
                // is loaded as a bitmap from that Uri string and goes straight to startPhotoCrop,
                // bypassing CameraHelper.
                if (Build.VERSION.SDK_INT == 29 && data != null && data.hasExtra("key_camera_saved_image")) {
                    PhotoGalleryHandler.loadBitmapAsync(Uri.parse(data.getStringExtra("key_camera_saved_image")),
                            this::startPhotoCrop);
                } else if (photoPicker != null) {
                    // Every other result is handed to CameraHelper, which hands the decoded bitmap
                    // and its source to onPhotoPicked.
                    photoPicker.onPickerResult(requestCode, resultCode, data, this::onPhotoPicked);
                }
            }
        } else if (photoPicker != null) {
            // For code 421 the pick flow is opened again through CameraHelper with the same
            // photoPickerCallback.
            photoPicker.pickPhoto(getFragment(), photoPickerCallback);
        }
    }

    /**
     * Registers photo picker which uses media picker.
     *
     * @param activity Parent activity
     */
    public void registerPhotoPicker(final androidx.activity.result.ActivityResultCaller activity) {
        // registerForActivityResult must be called before the caller reaches the started state,
        // and this must also run before photoPickerCallback.onStart. PickVisualMedia yields a null
        // Uri when the user backs out; it is passed on as is.
        activityResultLauncher = activity.registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), state -> {
            // Handle the returned Uri
            onPhotoUriPicked(state);
        });
    }

    /**
     * Update name.
     *
     * @param name New name value
     */
    public void updateName(final String name) {
        // Reached from onNameChanged only when the dialog text differs, and from onFocusChange
        // each time the name field loses focus, even when the text is unchanged.
        showProgress(2132017813);
        NameSEntity entity = new NameSEntity(name);
        addDeviceInfo(entity);
        Call<Void> call = ProfileApi.getInstance().updateName(entity);
        requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {
            @Override
            public void onSuccess(final Call<Void> call, final Response<Void> response) {
                runOnUiThread(() -> handleSuccess(name));
            }

            @Override
            public void onError(final Call<Void> call, final ApiError error) {
                runOnUiThread(() -> handleApiError(error));
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable t) {
                runOnUiThread(() -> handleFailure());
            }

            private void handleSuccess(final String name) {
                Logger.info("Name successfully updated to: " + name);
                dismissProgress();
                AnalyticsTracker.trackProfileUpdated(ProfileEditTypeEnum.NAME);
            }

            private void handleApiError(final ApiError error) {
                dismissProgress();
                ErrorHandler.handleError(getActivity(), error);
            }

            private void handleFailure() {
                dismissProgress();
                ErrorHandler.handleGenericError(getActivity());
            }
        }, "update_name");
    }

    /**
     * Notifies that permissions were changed.
     *
     * @param requestCode Request code
     * @param permissions Not used
     * @param grantResults Not used
     */
    public void onPermissionsResult(final int requestCode, String[] permissions,
            int[] grantResults) {
        // The permission and result arrays are ignored; only the request code is passed on, and
        // handlePermissionResult re-checks the permission itself.
        runOnUiThread(() -> handlePermissionResult(requestCode));
    }

    /**
     * Restarts photo picking once the permission was granted.
     *
     * @param requestCode Request code
     */
    private void handlePermissionResult(int requestCode) {
        // Needs request code 73 and a photo permission that is now held. The pick is posted to the
        // main looper, so it starts after the current message finishes rather than inside the
        // permission result dispatch.
        if (requestCode == 73 && PermissionHelper.hasPhotoPermission()) {
            new Handler(Looper.getMainLooper()).post(this::startPhotoPicking);
        }
    }

    /**
     * Displays about dialog.
     */
    public void onAboutClicked() {
        // Without a loaded profile the click is ignored silently, with no toast.
        if (profile.get() == null) {
            return;
        }

        // Without a location fix the click shows a toast and stops; most other click handlers
        // below open with the same guard.
        if (location == null) {
            Toast.makeText(getActivity(), 2132018292, Toast.LENGTH_LONG)
                    .show();
            return;
        }
        String about = profile.get().getAbout();
        DialogHelper.showSingleInputDialog(getActivity(), about, new Callback2<String>() {
            @Override
            public void onResult(final String text, final boolean cancelled) {
                // The cancel flag is checked first, so text is only dereferenced when the dialog
                // was not cancelled. A cancel and an all-whitespace entry both end at the toast;
                // any other text is sent untrimmed.
                if (cancelled || text.trim().isEmpty()) {
                    Toast.makeText(getContext(), "This field cannot be empty", Toast.LENGTH_SHORT).show();
                } else {
                    updateAbout(text);
                }
            }
        });
    }

    /**
     * Updates birthday.
     *
     * @param birthday New birthday value
     */
    private void updateBirthday(Date birthday) {
        // The Date is turned into a string by DateFormatter before it goes on the entity; the tag
        // is update_birthday.
        showProgress(2132017813);
        BirthdaySEntity entity = new BirthdaySEntity(DateFormatter.formatDate(birthday));
        addDeviceInfo(entity);
        Call<Void> call = ProfileApi.getInstance().updateBirthday(entity);
        requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {
            @Override
            public void onSuccess(final Call<Void> call, final Response<Void> response) {
                runOnUiThread(() -> handleSuccess());
            }

            @Override
            public void onError(final Call<Void> call, final ApiError error) {
                runOnUiThread(() -> handleApiError(error));
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable t) {
                runOnUiThread(() -> handleFailure());
            }

            private void handleSuccess() {
                Logger.info("Birthday successfully updated");
                dismissProgress();
                AnalyticsTracker.trackProfileUpdated(ProfileEditTypeEnum.BIRTHDAY);
            }

            private void handleApiError(final ApiError error) {
                dismissProgress();
                ErrorHandler.handleError(getActivity(), error);
            }

            private void handleFailure() {
                dismissProgress();
                ErrorHandler.handleGenericError(getActivity());
            }
        }, "update_birthday");
    }

    /**
     * Displays birthday dialog.
     */
    public void onBirthdayClicked() {
        if (profile.get() == null) {
            return;
        }

        if (location == null) {
            Toast.makeText(getActivity(), 2132018292, Toast.LENGTH_LONG)
                    .show();
            return;
        }
        // The cutoff is today minus 18 years, keeping the current day and time of day; if today is
        // day D of year Y, the cutoff is day D of year Y minus 18.
        Calendar minYear = Calendar.getInstance();
        minYear.add(Calendar.YEAR, -18);
        // The cutoff goes in the slot onLastTestedClicked fills with its latest selectable day,
        // and the slot it fills with its earliest day is null here. The initial date is the stored
        // birthday as parsed by DateFormatter.
        DatePickerDialogFragment bottomSheet = DatePickerDialogFragment.create(
                getString(2132017685),
                DateFormatter.parseDate(profile.get().getBirthday()), null, minYear);
        // The chosen Date is sent as picked, with no further check here.
        bottomSheet.setDateSelectedListener(this::updateBirthday);
        bottomSheet.show(fragmentManager, "SelectDateBottomSheet");
    }

    /**
     * Updates body hair.
     *
     * @param bodyHair New body hair value
     */
    private void updateBodyHair(BodyHairEnum bodyHair) {
        // Unlike updateBuild and updateEthnicity, the enum goes on the entity as is, with no
        // UNSPECIFIED mapping.
        showProgress(2132017813);
        BodyHairSEntity entity = new BodyHairSEntity(bodyHair, null);
        addDeviceInfo(entity);
        Call<Void> call = ProfileApi.getInstance().updateBodyHair(entity);
        requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {
            @Override
            public void onSuccess(final Call<Void> call, final Response<Void> response) {
                runOnUiThread(() -> handleSuccess(bodyHair));
            }

            @Override
            public void onError(final Call<Void> call, final ApiError error) {
                runOnUiThread(() -> handleApiError(error));
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable t) {
                runOnUiThread(() -> handleFailure());
            }

            private void handleSuccess(final BodyHairEnum bodyHair) {
                Logger.info("Body hair successfully updated to: " + bodyHair);
                dismissProgress();
                AnalyticsTracker.trackProfileUpdated(ProfileEditTypeEnum.BODY_HAIR);
            }

            private void handleApiError(final ApiError error) {
                dismissProgress();
                ErrorHandler.handleError(getActivity(), error);
            }

            private void handleFailure() {
                dismissProgress();
                ErrorHandler.handleGenericError(getActivity());
            }
        }, "update_body_hair");
    }

    /**
     * Displays body hair dialog.
     */
    public void onBodyHairClicked() {
        // Only the location guard applies here; there is no profile check, since the picker is
        // opened by its string key alone.
        if (location == null) {
            Toast.makeText(getActivity(), 2132018292, Toast.LENGTH_LONG)
                    .show();
            return;
        }
        StatPickerDialog bottomSheet = StatPickerDialog.newInstance("bodyHair");
        bottomSheet.setDoneListener(this::onBodyHairSelected);
        bottomSheet.show(fragmentManager, "ProfileStatBottomSheet");
    }

    /**
     * Handles body hair selection.
     *
     * @param selection Selected value
     * @param cancelled True if user pressed cancel
     */
    private void onBodyHairSelected(Object selection, boolean cancelled) {
        // The picker returns an Object; a cancel, or anything other than a BodyHairEnum, is
        // dropped without a request.
        if (!cancelled && (selection instanceof BodyHairEnum)) {
            updateBodyHair((BodyHairEnum) selection);
        }
    }

    /**
     * Updates build.
     *
     * @param build New build value
     */
    private void updateBuild(BuildEnum build) {
        showProgress(2132017813);
        // UNSPECIFIED is sent as a null key and every other value as its getKey() result. Example:
        // choosing UNSPECIFIED builds a BuildSEntity whose first argument is null.
        BuildSEntity entity = new BuildSEntity((build == BuildEnum.UNSPECIFIED) ? null : build.getKey(), null);
        addDeviceInfo(entity);
        Call<Void> call = ProfileApi.getInstance().updateBuild(entity);
        requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {
            @Override
            public void onSuccess(final Call<Void> call, final Response<Void> response) {
                runOnUiThread(() -> handleSuccess(build));
            }

            @Override
            public void onError(final Call<Void> call, final ApiError error) {
                runOnUiThread(() -> handleApiError(error));
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable t) {
                runOnUiThread(() -> handleFailure());
            }

            private void handleSuccess(final BuildEnum build) {
                Logger.info("Build successfully updated to: " + build);
                dismissProgress();
                AnalyticsTracker.trackProfileUpdated(ProfileEditTypeEnum.BUILD);
            }

            private void handleApiError(final ApiError error) {
                dismissProgress();
                ErrorHandler.handleError(getActivity(), error);
            }

            private void handleFailure() {
                dismissProgress();
                ErrorHandler.handleGenericError(getActivity());
            }
        }, "update_build");
    }

    /**
     * Displays build dialog.
     */
    public void onBuildClicked() {
        if (location == null) {
            Toast.makeText(getActivity(), 2132018292, Toast.LENGTH_LONG)
                    .show();
            return;
        }
        StatPickerDialog bottomSheet = StatPickerDialog.newInstance("build");
        bottomSheet.setDoneListener(this::onBuildSelected);
        bottomSheet.show(fragmentManager, "ProfileStatBottomSheet");
    }

    /**
     * Handles build selection.
     *
     * @param selection Selected value
     * @param cancelled True if user pressed cancel
     */
    private void onBuildSelected(Object selection, boolean cancelled) {
        // A cancel, or a selection that is not a BuildEnum, sends nothing.
        if (!cancelled && (selection instanceof BuildEnum)) {
            updateBuild((BuildEnum) selection);
        }
    }

    /**
     * Updates ethnicity.
     *
     * @param ethnicity New ethnicity value
     */
    private void updateEthnicity(EthnicityEnum ethnicity) {
        showProgress(2132017813);
        // Same mapping as updateBuild: UNSPECIFIED becomes a null key, any other value its
        // getKey() result.
        EthnicitySEntity entity = new EthnicitySEntity((ethnicity == EthnicityEnum.UNSPECIFIED) ? null : ethnicity.getKey(), null);
        addDeviceInfo(entity);
        Call<Void> call = ProfileApi.getInstance().updateEthnicity(entity);
        requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {
            @Override
            public void onSuccess(final Call<Void> call, final Response<Void> response) {
                runOnUiThread(() -> handleSuccess(ethnicity));
            }

            @Override
            public void onError(final Call<Void> call, final ApiError error) {
                runOnUiThread(() -> handleApiError(error));
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable t) {
                runOnUiThread(() -> handleFailure());
            }

            private void handleSuccess(final EthnicityEnum ethnicity) {
                Logger.info("Ethnicity successfully updated to: " + ethnicity);
                dismissProgress();
                AnalyticsTracker.trackProfileUpdated(ProfileEditTypeEnum.ETHNICITY);
            }

            private void handleApiError(final ApiError error) {
                dismissProgress();
                ErrorHandler.handleError(getActivity(), error);
            }

            private void handleFailure() {
                dismissProgress();
                ErrorHandler.handleGenericError(getActivity());
            }
        }, "update_ethnicity");
    }

    /**
     * Displays ethnicity dialog.
     */
    public void onEthnicityClicked() {
        if (location == null) {
            Toast.makeText(getActivity(), 2132018292, Toast.LENGTH_LONG)
                    .show();
            return;
        }
        // The picker is keyed by the string ethnicity, and its result is checked in
        // onEthnicitySelected.
        StatPickerDialog bottomSheet = StatPickerDialog.newInstance("ethnicity");
        bottomSheet.setDoneListener(this::onEthnicitySelected);
        bottomSheet.show(fragmentManager, "ProfileStatBottomSheet");
    }

    @Override
    public void onCreate() {
        // Creates the location fetcher used on every resume and starts the asynchronous device
        // token request; until setDeviceId runs, deviceId stays null.
        super.onCreate();
        locationProvider = new LocationFetcher();
        // The token result goes to setDeviceId, which writes it both to this instance and to the
        // session preferences.
        TokenManager.getInstance().requestToken(this::setDeviceId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes a photo pick that was left pending when the fragment went to the background.
        if (awaitingPermission) {
            startPhotoPicking();
        }
        // A fresh fix is requested on every resume. The callback both unlocks smart photo toggling
        // and stores the location that the click handlers and addDeviceInfo read.
        locationProvider.locate(new LocationFetcher.LocationListener() {
            @Override
            public void onLocation(Location location1) {
                setSmartPhotosEnabled(EditProfileFragment.this, Boolean.TRUE);
                EditProfileFragment.this.location = location1;
            }

            // Completion is ignored, failure included, so without a fix the location guards keep
            // blocking most edits.
            @Override
            public void onComplete(boolean success) {
            }
        });
        setScreenTitle(getString(2132018616));
        // A new helper per resume, so results routed through handleActivityResult go to the one
        // created at the latest resume.
        photoPicker = new CameraHelper();
        // The cached profile is copied before the refreshes below, because updateCompletionCount
        // and refreshProfile read this field while refreshPhotos, refreshFeaturing and
        // refreshVerification read the cache directly.
        profile.set(ProfileManager.getInstance().getProfile());
        refreshFeaturing();
        refreshVerification();
        // Built only once, so each later resume adds back the same instance that onPause removed.
        if (profileListener == null) {
            profileListener = new ProfileManager.ProfileListener(((BaseActivity) getActivity())) {
                @Override
                public void onError() {
                    Logger.error("Error occurred while fetching for user profile data");
                }

                @Override
                public void onLoaded(MyProfile myProfile) {
                    // profile.set comes before updateCompletionCount and refreshProfile, which
                    // read the field; refreshPhotos reads the manager's cache instead and would
                    // work in either order.
                    refreshFeaturing();
                    refreshVerification();
                    profile.set(myProfile);
                    refreshPhotos();
                    updateCompletionCount();
                    refreshProfile();
                }
            };
        }
        // Added on every resume and removed in onPause, keeping registration tied to the resumed
        // state.
        ProfileManager.getInstance().addListener(profileListener);
        refreshPhotos();
        refreshProfile();

        // Social ids are copied only here, at resume; a profile loaded later through the listener
        // does not update facebookId or instagramId.
        if (profile.get() != null && profile.get().getSocial() != null) {
            facebookId.set(profile.get().getSocial().getFacebookId());
            instagramId.set(profile.get().getSocial().getInstagramId());
        }

        ((ProfileBinding2) getBinding()).titleText.setOnFocusChangeListener(EditProfileFragment.this::onFocusChange);
        ((ProfileBinding2) getBinding()).subtitleText.setOnFocusChangeListener(EditProfileFragment.this::onFocusChange);
        // Counted after the profile was copied above, so the initial fraction reflects the cached
        // profile even before a fresh load arrives.
        updateCompletionCount();
        ((ProfileBinding2) getBinding()).label16.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Starts photo picking.
     */
    private void startPhotoPicking() {
        // Clears the pending flag first, so a later resume does not start a second pick.
        awaitingPermission = false;
        if (!PermissionHelper.hasPhotoPermission()) {
            // Without permission only the request is made. Picking restarts from
            // handlePermissionResult when request code 73 comes back with the permission held.
            PermissionHelper.requestPhotoPermission(getActivity());
        } else {
            // With permission, CameraHelper opens the pick flow, which calls back into
            // photoPickerCallback for the media picker or the camera.
            photoPicker.pickPhoto(getFragment(), photoPickerCallback);
        }
    }

    /**
     * Fetches for account behavior.
     */
    private void fetchAccountBehavior() {
        // The tag guard skips a new call while one tagged get_account_behavior is still running,
        // so repeated resumes and profile loads keep at most one in flight.
        if (!requestTracker.isRunning("get_account_behavior")) {
            Call<AccountBehaviorResponse> call = UserApi.getInstance().getAccountBehavior();
            AccountBehaviorCallback accountBehaviorCallback =
                    new AccountBehaviorCallback(requestTracker);
            requestTracker.enqueue(call, accountBehaviorCallback, "get_account_behavior");
        }
    }

    /**
     * Refreshes profile info.
     */
    public void refreshProfile() {
        // Account behaviour is fetched even when no profile is loaded yet; only the verification
        // flag needs the profile.
        fetchAccountBehavior();
        MyProfile myProfile = profile.get();
        if (myProfile == null) {
            return;
        }
        MyProfileVerificationStatus userVerificationStatus = myProfile.getUserVerificationStatus();
        // getUserVerificationStatus is dereferenced without a check, so a loaded profile must
        // carry one. Example: LIMITED_INFORMATION gives false, and any status outside the two
        // named ones gives true.
        isVerified.set(userVerificationStatus.getStatus() != MyProfileVerificationStatusType.PHOTO_VERIFIED && userVerificationStatus.getStatus() != MyProfileVerificationStatusType.LIMITED_INFORMATION);
    }

    /**
     * Refreshes featuring.
     */
    private void refreshFeaturing() {
        // Reads ProfileManager's cache rather than the profile field; a null featuring value
        // leaves the previously shown one in place.
        MyProfile profile = ProfileManager.getInstance().getProfile();
        if ((profile != null) && (profile.getFeaturing() != null)) {
            featuring.set(profile.getFeaturing());
        }
    }

    /**
     * Refreshes verification status.
     */
    private void refreshVerification() {
        // Same pattern as refreshFeaturing, copying the verification status from the cache and
        // keeping the old value on null.
        MyProfile profile = ProfileManager.getInstance().getProfile();
        if ((profile != null) && (profile.getVerification() != null)) {
            verificationStatus.set(profile.getVerification().getStatus());
        }
    }

    /**
     * Counts the filled profile fields out of nine.
     */
    private void updateCompletionCount() {
        // Nothing changes while no profile is loaded, so completionText keeps 0/9 or its last
        // value. Each of the nine checks adds one; for example public photos, a name, a birthday
        // and a set ethnicity, with everything else empty, gives 4/9.
        if (profile.get() != null) {
            // Reset to zero first so repeated calls recount instead of accumulating.
            completedFieldCount.set(0);
            // Only non-private photos count. getPhotosWithoutPrivate and, below,
            // getSexualPositions are used without a null check, so both must return non-null
            // lists.
            if (!profile.get().getPhotosWithoutPrivate().isEmpty()) {
                completedFieldCount.set(completedFieldCount.get() + 1);
            }
            if (profile.get().getName() != null && !profile.get().getName().isEmpty()) {
                completedFieldCount.set(completedFieldCount.get() + 1);
            }
            if (profile.get().getAbout() != null && !profile.get().getAbout().isEmpty()) {
                completedFieldCount.set(completedFieldCount.get() + 1);
            }
            if (profile.get().getBirthday() != null && !profile.get().getBirthday().isEmpty()) {
                completedFieldCount.set(completedFieldCount.get() + 1);
            }
            // For ethnicity and relationship status, null and UNSPECIFIED both count as unfilled.
            if (profile.get().getEthnicity() != null
                    && profile.get().getEthnicity() != EthnicityEnum.UNSPECIFIED) {
                completedFieldCount.set(completedFieldCount.get() + 1);
            }
            if (!profile.get().getSexualPositions().isEmpty()) {
                completedFieldCount.set(completedFieldCount.get() + 1);
            }
            if (profile.get().getRelationshipStatus() != null
                    && profile.get().getRelationshipStatus() != RelationshipStatusEnum.UNSPECIFIED) {
                completedFieldCount.set(completedFieldCount.get() + 1);
            }
            // Looking for counts as soon as the list is non-null, even when it is empty.
            if (profile.get().getLookingFor() != null) {
                completedFieldCount.set(completedFieldCount.get() + 1);
            }
            if (profile.get().getResidenceLabel() != null && !profile.get().getResidenceLabel().isEmpty()) {
                completedFieldCount.set(completedFieldCount.get() + 1);
            }
            // completionText is written once, after all nine checks, so observers see only the
            // final count.
            completionText.set(completedFieldCount.get() + "/9");
        }
    }

    /**
     * Reorders photos.
     *
     * @param photoId Photo id
     */
    private void reorderPhotos(long photoId) {
        // Offline, an info sheet is shown instead of sending the request.
        if (!NetworkUtils.isConnected(getActivity())) {
            DialogHelper.showInfoSheet(getActivity());
            return;
        }
        // While a photo_reorder request is running, further reorder taps are ignored rather than
        // queued.
        if (!requestTracker.isRunning("photo_reorder")) {
            showProgress(2132017789);
            // The new order puts the chosen photo first, built from the manager's cached photo
            // list by buildPhotoOrder; no device info is added to this entity.
            PhotoOrderSEntity entity = new PhotoOrderSEntity(buildPhotoOrder(photoId), null);
            Call<Void> call = PhotoApi.getInstance().reorderPhotos(entity);
            requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {
                @Override
                public void onSuccess(final Call<Void> call, final Response<Void> response) {
                    runOnUiThread(() -> handleSuccess());
                }

                @Override
                public void onError(final Call<Void> call, final ApiError error) {
                    runOnUiThread(() -> handleApiError(error));
                }

                @Override
                public void onFailure(final Call<Void> call, final Throwable t) {
                    runOnUiThread(() -> handleFailure());
                }

                // Success does not refresh the photo slots; they change only when ProfileManager
                // delivers a new profile to the listener.
                private void handleSuccess() {
                    dismissProgress();
                    AnalyticsTracker.trackPhotoDeleted();
                }

                private void handleApiError(final ApiError error) {
                    dismissProgress();
                    ErrorHandler.handleError(getActivity(), error);
                }

                private void handleFailure() {
                    dismissProgress();
                    ErrorHandler.handleGenericError(getActivity());
                }
            }, "photo_reorder");
        }
    }

    /**
     * Builds photo order for list of photos.
     *
     * @param photoId Photo id to prioritize
     * @return List of ids
     */
    private List<Long> buildPhotoOrder(long photoId) {
        // Returns an empty list when there is no cached profile or no photo list, so the reorder
        // request then carries no ids.
        List<Long> photos = new ArrayList<>();
        MyProfile profile = ProfileManager.getInstance().getProfile();

        if (profile != null && profile.getPhotos() != null) {
            // Copies every id except the chosen one in cache order, private photos included.
            // Example: cached ids 5, 8, 3 with photoId 3 gives 5, 8, then the prepend below makes
            // 3, 5, 8.
            for (PhotoEntity photo : profile.getPhotos()) {
                if (photo.getId() != photoId) {
                    photos.add(photo.getId());
                }
            }

            // The id is prepended even if it was not in the cache, so an unknown id makes the list
            // one longer than the cached photo list.
            photos.add(0, photoId);
        }

        return photos;
    }

    /**
     * Shows confirmation for photo deletion.
     *
     * @param photoId Photo id
     */
    private void confirmPhotoDelete(long photoId) {
        // Deletion runs only from the positive button; the negative button does nothing and leaves
        // the photo in place.
        DialogHelper.showDialogWithResources(getActivity(), 2132018467,
                2132018465, 2132018466, new ConfirmationDialogFragment.ConfirmationListener() {
                    @Override
                    public void onPositiveClicked() {
                        deletePhoto(photoId);
                    }

                    @Override
                    public void onNegativeClicked() {
                    }
                });
    }


    /**
     * Makes photo private.
     *
     * @param photoId Photo id
     */
    private void makePhotoPrivate(long photoId) {
        // Uses privatePhotoCount from the last refresh. Example: a non-premium user with four
        // private photos gets the message and no request is sent. The message choice re-reads the
        // premium flag, while photoLimit was fixed at construction.
        if (privatePhotoCount >= photoLimit) {
            DialogHelper.showMessageResources(getActivity(), 2132017985,
                    SessionManager.getInstance().getSession().isPremium()
                            ? 2132018639 : 2132018640);
            return;
        }

        // The network check comes after the limit check, so a user at the limit sees the limit
        // message even when offline.
        if (!NetworkUtils.isConnected(getActivity())) {
            DialogHelper.showInfoSheet(getActivity());
            return;
        }
        // While a make_private request is running, further taps are ignored rather than queued.
        if (!requestTracker.isRunning("make_private")) {
            showProgress(2132017789);
            Call<Void> call = PhotoApi.getInstance().makePrivate(photoId);
            requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {
                @Override
                public void onSuccess(final Call<Void> call, final Response<Void> response) {
                    runOnUiThread(() -> handleSuccess());
                }

                @Override
                public void onError(final Call<Void> call, final ApiError error) {
                    runOnUiThread(() -> handleApiError(error));
                }

                @Override
                public void onFailure(final Call<Void> call, final Throwable t) {
                    runOnUiThread(() -> handleFailure());
                }

                private void handleSuccess() {
                    dismissProgress();
                    AnalyticsTracker.trackPhotoMadePrivate();
                    // Unlike reorder and delete, success refreshes the slots right away;
                    // refreshPhotos reads the manager's cache, which this class does not modify.
                    refreshPhotos();
                }

                private void handleApiError(final ApiError error) {
                    dismissProgress();
                    ErrorHandler.handleError(getActivity(), error);
                }

                private void handleFailure() {
                    dismissProgress();
                    ErrorHandler.handleGenericError(getActivity());
                }
            }, "make_private");
        }
    }

    /**
     * Starts photo crop.
     *
     * @param photo Photo bitmap
     * @param pse   Source
     */
    private void startPhotoCrop(Bitmap photo, PhotoSourceEnum pse) {
        // Dismisses the progress shown in handleActivityResult, then opens the crop screen with
        // request code 429, whose result handleActivityResult ignores. A null bitmap shows an
        // error dialog instead.
        dismissProgress();
        if (photo != null) {
            getActivity().startActivityForResult(
                    PhotoUploadCropActivity.createIntent(getContext(), photo, false, pse),
                    429);
        } else {
            DialogHelper.showErrorDialog(getActivity());
        }
    }

    /**
     * Starts photo crop for a photo delivered by the photo picker.
     *
     * @param photo Photo bitmap
     * @param pse   Source
     */
    private void cropPickedPhoto(Bitmap photo, PhotoSourceEnum pse) {
        // Same steps as startPhotoCrop, for bitmaps delivered through CameraHelper and
        // onPhotoPicked.
        dismissProgress();
        if (photo != null) {
            getActivity().startActivityForResult(
                    PhotoUploadCropActivity.createIntent(getContext(), photo, false, pse),
                    429);
        } else {
            DialogHelper.showErrorDialog(getActivity());
        }
    }

    /**
     * Crops the picked photo on the UI thread.
     *
     * @param photo Photo bitmap
     * @param pse   Source
     */
    private void onPhotoPicked(Bitmap photo, PhotoSourceEnum pse) {
        // CameraHelper's callback is routed through runOnUiThread before the progress view and
        // activity launch are touched.
        runOnUiThread(() -> cropPickedPhoto(photo, pse));
    }

    /**
     * Updates last tested date.
     *
     * @param date Tested date, or null to clear it
     */
    private void updateLastTested(final Date date) {
        showProgress(2132017813);
        Call<Void> call;
        // A null date takes a different endpoint: the reset call with a bare BaseInfoEntity
        // holding only device and location data. A non-null date is formatted by DateFormatter and
        // sent as an update. Both share the last_tested tag.
        if (date != null) {
            LastTestedSEntity entity = new LastTestedSEntity(DateFormatter.formatDate(date));
            addDeviceInfo(entity);
            call = ProfileApi.getInstance().updateLastTested(entity);
        } else {
            BaseInfoEntity entity = new BaseInfoEntity();
            addDeviceInfo(entity);
            call = ProfileApi.getInstance().resetLastTested(entity);
        }
        requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {
            @Override
            public void onSuccess(final Call<Void> call, final Response<Void> response) {
                runOnUiThread(() -> handleSuccess());
            }

            @Override
            public void onError(final Call<Void> call, final ApiError error) {
                runOnUiThread(() -> handleApiError(error));
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable t) {
                runOnUiThread(() -> handleFailure());
            }

            private void handleSuccess() {
                Logger.info("Last tested date successfully updated");
                dismissProgress();
                AnalyticsTracker.trackProfileUpdated(ProfileEditTypeEnum.LAST_TESTED);
            }

            private void handleApiError(final ApiError error) {
                dismissProgress();
                ErrorHandler.handleError(getActivity(), error);
            }

            private void handleFailure() {
                dismissProgress();
                ErrorHandler.handleGenericError(getActivity());
            }
        }, "last_tested");
    }

    /**
     * Shows last update dialog.
     */
    public void onLastTestedClicked() {
        if (profile.get() == null) {
            return;
        }
        if (location == null) {
            Toast.makeText(getActivity(), 2132018292, Toast.LENGTH_LONG)
                    .show();
            return;
        }
        Calendar minSelectPeriod = Calendar.getInstance();

        // Calendar months start at 0, so the lower bound is the first day of the first month of
        // 1990, keeping the current time of day.
        minSelectPeriod.set(Calendar.YEAR, 1990);
        minSelectPeriod.set(Calendar.MONTH, 0);
        minSelectPeriod.set(Calendar.DAY_OF_MONTH, 1);

        Calendar maxSelectPeriod = Calendar.getInstance();

        // The initial selection and the upper bound are both the current moment, so a future test
        // date lies outside the range passed in.
        DatePickerDialogFragment bottomSheet = DatePickerDialogFragment.create(
                getString(2132017885), new Date(System.currentTimeMillis()),
                minSelectPeriod, maxSelectPeriod);
        bottomSheet.setDateSelectedListener(this::updateLastTested);
        bottomSheet.show(fragmentManager, "SelectDateBottomSheet");
    }

    /**
     * Updates looking for.
     *
     * @param lookingFor New looking for value
     */
    private void updateLookingFor(final List<LookingForEnum> lookingFor) {
        // Sends the list filtered by onLookingForSelected; an empty list is sent too.
        showProgress(2132017813);
        LookingForSEntity entity = new LookingForSEntity(lookingFor);
        addDeviceInfo(entity);
        Call<Void> call = ProfileApi.getInstance().updateLookingFor(entity);
        requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {
            @Override
            public void onSuccess(final Call<Void> call, final Response<Void> response) {
                runOnUiThread(() -> handleSuccess());
            }

            @Override
            public void onError(final Call<Void> call, final ApiError error) {
                runOnUiThread(() -> handleApiError(error));
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable t) {
                runOnUiThread(() -> handleFailure());
            }

            private void handleSuccess() {
                dismissProgress();
                AnalyticsTracker.trackProfileUpdated(ProfileEditTypeEnum.LOOKING_FOR);
            }

            private void handleApiError(final ApiError error) {
                dismissProgress();
                ErrorHandler.handleError(getActivity(), error);
                // On error or failure the profile observable is re-notified, so views bound to it
                // re-read the unchanged profile instead of keeping the unsaved choice; failure
                // does the same below.
                profile.notifyChange();
            }

            private void handleFailure() {
                dismissProgress();
                ErrorHandler.handleGenericError(getActivity());
                profile.notifyChange();
            }
        }, "update_looking_for");
    }

    /**
     * Displays looking for.
     */
    public void onLookingForClicked() {
        if (profile.get() == null) {
            return;
        }

        if (location == null) {
            Toast.makeText(getActivity(), 2132018292, Toast.LENGTH_LONG)
                    .show();
            return;
        }
        List<LookingForEnum> looking = profile.get().getLookingFor();
        // A null stored list is passed as an empty list rather than null.
        FilterOptionsDialog bottomSheet = FilterOptionsDialog.create("lookingFor",
                (looking == null) ? Collections.emptyList() : looking);
        bottomSheet.setSelectionListener(this::onLookingForSelected);
        bottomSheet.show(fragmentManager, "ProfileStatMultipleChoiceBottomSheet");
    }

    /**
     * Refreshes profile photos.
     */
    private void refreshPhotos() {
        // Reads the manager's cache rather than the profile field. With no cached profile or an
        // empty photo list, all six slots are cleared and privatePhotoCount keeps its previous
        // value.
        MyProfile myProfile = ProfileManager.getInstance().getProfile();
        if (myProfile != null && myProfile.getPhotos() != null && !myProfile.getPhotos().isEmpty()) {
            photos = new ArrayList<>();
            privatePhotoCount = 0;
            // Splits photos in cache order: public ones go to the slot list and private ones only
            // raise the count. Example: nine photos with two private gives seven public, trimmed
            // to six below, and privatePhotoCount 2.
            for (PhotoEntity photo : myProfile.getPhotos()) {
                if (!photo.isPrivate()) {
                    photos.add(photo);
                } else {
                    privatePhotoCount++;
                }
            }

            // The seventh and later public photos are dropped from the slots; subList returns a
            // view of the first six, which is only read afterwards.
            if (photos.size() > 6) {
                photos = photos.subList(0, 6);
            }

            // Each slot gets the photo at its index or null, so photos from a longer earlier list
            // are cleared from higher slots.
            if (photos.size() > 0) {
                firstPhoto.set(photos.get(0));
            } else {
                firstPhoto.set(null);
            }

            if (photos.size() > 1) {
                secondPhoto.set(photos.get(1));
            } else {
                secondPhoto.set(null);
            }

            if (photos.size() > 2) {
                thirdPhoto.set(photos.get(2));
            } else {
                thirdPhoto.set(null);
            }

            if (photos.size() > 3) {
                fourthPhoto.set(photos.get(3));
            } else {
                fourthPhoto.set(null);
            }

            if (photos.size() > 4) {
                fifthPhoto.set(photos.get(4));
            } else {
                fifthPhoto.set(null);
            }

            if (photos.size() > 5) {
                sixthPhoto.set(photos.get(5));
            } else {
                sixthPhoto.set(null);
            }
        } else {
            // No photos at all clears every slot; privatePhotoCount is not reset on this path.
            firstPhoto.set(null);
            secondPhoto.set(null);
            thirdPhoto.set(null);
            fourthPhoto.set(null);
            fifthPhoto.set(null);
            sixthPhoto.set(null);
        }
    }

    /**
     * Shows custom image options.
     *
     * @param view  Anchor
     * @param photo Photo for the menu.
     */
    private void showPhotoMenu(View view, final PhotoEntity photo) {
        // The popup is themed through a ContextThemeWrapper around the activity, with the theme
        // given by resource id.
        ContextThemeWrapper wrapper =
                new ContextThemeWrapper(getActivity(), 2132084078);

        PopupMenu popupMenu = new PopupMenu(wrapper, view);
        popupMenu.getMenuInflater().inflate(2131755012, popupMenu.getMenu());

        // Reference comparison: the make-main option is removed only for the very object held in
        // the first slot, which holds for photos taken from that slot since refreshPhotos stores
        // the cached objects.
        if (photo == firstPhoto.get()) {
            // Remove "Make main" menu
            popupMenu.getMenu().removeItem(R.id.photo_set_profile);
        }

        // Private photos lose both make-private and make-main; public photos lose make-public, so
        // a public photo outside the first slot keeps make main, make private and delete.
        if (photo.isPrivate()) {
            // Remove "Make private" option
            popupMenu.getMenu().removeItem(R.id.photo_make_private);
            // Remove "Make main" option
            popupMenu.getMenu().removeItem(R.id.photo_set_profile);
        } else {
            // Remove "Make public" option
            popupMenu.getMenu().removeItem(R.id.photo_make_public);
        }

        // The photo is captured in the lambda, so the click handler acts on the tapped photo's id.
        popupMenu.setOnMenuItemClickListener((item) -> onPhotoMenuItemClick(photo, item));

        popupMenu.show();
    }

    /**
     * Handles the chosen photo menu option.
     *
     * @param item MenuItem
     * @return Always true
     */
    private boolean onPhotoMenuItemClick(PhotoEntity photo, final MenuItem item) {
        // Only three item ids trigger work; any other item is consumed without action.
        int itemId = item.getItemId();
        if (itemId == R.id.photo_set_profile) {
            // Reorder the photos
            reorderPhotos(photo.getId());
        } else if (itemId == R.id.photo_make_private) {
            makePhotoPrivate(photo.getId());
        } else if (itemId == R.id.photo_delete) {
            confirmPhotoDelete(photo.getId());
        }

        // Returning true marks the click as handled for every item.
        return true;
    }

    /**
     * Stores the device id and saves it on the session user.
     *
     * @param newDeviceId Device ID
     */
    private void setDeviceId(String newDeviceId) {
        // Stored both on this instance, for addDeviceInfo and updateResidence, and in the session
        // preferences.
        deviceId = newDeviceId;
        SessionManager.getInstance().getPreferences().setDeviceId(newDeviceId);
    }

    /**
     * Updates smart photos.
     *
     * @param switchView Anchor
     * @param isChecked  isChecked
     */
    private void updateSmartPhotos(final CompoundButton switchView, final Boolean isChecked) {
        // Sends the toggle state; on success nothing else changes locally, and the profile's
        // stored flag is updated only when a new profile is loaded.
        showProgress(2132017813);
        SmartPhotosEntity entity = new SmartPhotosEntity(isChecked);
        addDeviceInfo(entity);
        Call<Void> call = ProfileApi.getInstance().updateSmartPhotos(entity);
        requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {
            @Override
            public void onSuccess(final Call<Void> call, final Response<Void> response) {
                runOnUiThread(() -> handleSuccess(isChecked));
            }

            @Override
            public void onError(final Call<Void> call, final ApiError error) {
                runOnUiThread(() -> handleApiError(error, switchView, isChecked));
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable t) {
                runOnUiThread(() -> handleFailure(switchView, isChecked));
            }

            private void handleSuccess(final Boolean smartPhotos) {
                Logger.info("SmartPhotos successfully updated to: " + smartPhotos);
                dismissProgress();
                AnalyticsTracker.trackProfileUpdated(ProfileEditTypeEnum.NAME);
            }

            private void handleApiError(final ApiError error, CompoundButton switchView,
                    Boolean switchState) {
                dismissProgress();
                ErrorHandler.handleError(getActivity(), error);
                // On error, and on failure below, the switch is set to the opposite of the
                // requested state, undoing the toggle. If the switch's change listener leads back
                // to onSmartPhotosToggled, the reverted value equals the stored one and the early
                // return there stops a second request.
                switchView.setChecked(!switchState);
            }

            private void handleFailure(CompoundButton switchView, Boolean switchState) {
                dismissProgress();
                ErrorHandler.handleGenericError(getActivity());
                switchView.setChecked(!switchState);
            }
        }, "update_smart_photos");
    }

    /**
     * Updates smart photos when the toggle differs from the profile.
     *
     * @param switchView Toggle button
     * @param isChecked  Current status
     */
    public void onSmartPhotosToggled(final CompoundButton switchView, final Boolean isChecked) {
        // Four early exits in order: no profile, toggle equal to the stored value, no location
        // callback yet, then no location. Example: stored true and isChecked true returns at the
        // second check, so setting the switch from data sends nothing.
        MyProfile profile = this.profile.get();
        if (profile == null) {
            return;
        }

        boolean hasSmartPhotos = profile.isHasSmartPhotos();
        // isChecked is unboxed for this comparison, so it must not be null.
        if (hasSmartPhotos == isChecked) {
            return;
        }

        // Before the first location callback the toggle is dropped without a toast.
        if (!smartPhotosEnabled) {
            return;
        }

        if (location == null) {
            Toast.makeText(getActivity(), 2132018292, Toast.LENGTH_LONG)
                    .show();
            return;
        }

        updateSmartPhotos(switchView, isChecked);
    }

    /**
     * Updates preferred age range.
     *
     * @param minAge Preferred min age
     * @param maxAge Preferred max age, ignored without a min age
     */
    private void updatePreferredAgeRange(final Long minAge, final Long maxAge) {
        showProgress(2132017813);
        // maxAge is discarded when minAge is null. Example: (null, 40) is sent as (null, null),
        // while (25, 40) is sent unchanged; the success log shows the values actually sent.
        Long actualMaxAge = (minAge == null) ? null : maxAge;
        PreferredAgeRangeSEntity entity = new PreferredAgeRangeSEntity(minAge, actualMaxAge);
        addDeviceInfo(entity);
        Call<Void> call = ProfileApi.getInstance().updatePreferredAgeRange(entity);
        requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {
            @Override
            public void onSuccess(final Call<Void> call, final Response<Void> response) {
                runOnUiThread(() -> handleSuccess(minAge, actualMaxAge));
            }

            @Override
            public void onError(final Call<Void> call, final ApiError error) {
                runOnUiThread(() -> handleApiError(error));
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable t) {
                runOnUiThread(() -> handleFailure());
            }

            private void handleSuccess(final Long minAge, final Long maxAge) {
                Logger.info("Preferred age range successfully updated to: " + minAge + " - " + maxAge);
                dismissProgress();
                AnalyticsTracker.trackProfileUpdated(ProfileEditTypeEnum.PREFERRED_AGE_RANGE);
            }

            private void handleApiError(final ApiError error) {
                dismissProgress();
                ErrorHandler.handleError(getActivity(), error);
            }

            private void handleFailure() {
                dismissProgress();
                ErrorHandler.handleGenericError(getActivity());
            }
        }, "preferred_age_range");
    }

    /**
     * Shows age range dialog.
     */
    public void onPreferAgeClicked() {
        if (location == null) {
            Toast.makeText(getActivity(), 2132018292, Toast.LENGTH_LONG)
                    .show();
            return;
        }
        AgeFilterDialog bottomSheet = AgeFilterDialog.newInstance();
        // The dialog's listener passes min and max age straight to updatePreferredAgeRange; this
        // path has no cancel flag.
        bottomSheet.setListener(this::updatePreferredAgeRange);
        bottomSheet.show(fragmentManager, "PreferAgeBottomSheet");
    }

    /**
     * Updates relationship status.
     *
     * @param relationshipStatus New relationship status
     */
    private void updateRelationshipStatus(RelationshipStatusEnum relationshipStatus) {
        showProgress(2132017813);
        // The enum goes on the entity as is, with no UNSPECIFIED mapping, unlike build and
        // ethnicity.
        RelationshipStatusSEntity entity = new RelationshipStatusSEntity(relationshipStatus, null);
        addDeviceInfo(entity);
        Call<Void> call = ProfileApi.getInstance().updateRelationshipStatus(entity);
        requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {
            @Override
            public void onSuccess(final Call<Void> call, final Response<Void> response) {
                runOnUiThread(() -> handleSuccess(relationshipStatus));
            }

            @Override
            public void onError(final Call<Void> call, final ApiError error) {
                runOnUiThread(() -> handleApiError(error));
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable t) {
                runOnUiThread(() -> handleFailure());
            }

            private void handleSuccess(final RelationshipStatusEnum relationshipStatus) {
                Logger.info("Relationship status successfully updated to: " + relationshipStatus);
                dismissProgress();
                AnalyticsTracker.trackProfileUpdated(ProfileEditTypeEnum.RELATIONSHIP_STATUS);
            }

            private void handleApiError(final ApiError error) {
                dismissProgress();
                ErrorHandler.handleError(getActivity(), error);
            }

            private void handleFailure() {
                dismissProgress();
                ErrorHandler.handleGenericError(getActivity());
            }
        }, "update_relationship_status");
    }

    /**
     * Displays relationship status dialog.
     */
    public void onRelationshipStatusClicked() {

        if (location == null) {
            Toast.makeText(getActivity(), 2132018292, Toast.LENGTH_LONG)
                    .show();
            return;
        }

        // The picker is keyed by relationshipStatus; only a RelationshipStatusEnum result that was
        // not cancelled reaches the update.
        StatPickerDialog bottomSheet = StatPickerDialog.newInstance("relationshipStatus");
        bottomSheet.setDoneListener(this::onRelationshipStatusSelected);
        bottomSheet.show(fragmentManager, "ProfileStatBottomSheet");
    }

    /**
     * Handles relationship status selection.
     *
     * @param selection Selected value
     * @param cancelled True if user pressed cancel
     */
    private void onRelationshipStatusSelected(Object selection, boolean cancelled) {
        if (!cancelled && (selection instanceof RelationshipStatusEnum)) {
            updateRelationshipStatus((RelationshipStatusEnum) selection);
        }
    }

    /**
     * Updates safe sex practices.
     *
     * @param saferSexPractices New safe sex practices
     */
    private void updateSaferSexPractices(SaferSexPracticesEnum saferSexPractices) {
        showProgress(2132017813);
        // The enum goes on the entity as is; the second constructor argument is null as in the
        // other single-choice updates.
        SaferSexPracticesSEntity entity = new SaferSexPracticesSEntity(saferSexPractices, null);
        addDeviceInfo(entity);
        Call<Void> call = ProfileApi.getInstance().updateSaferSexPractices(entity);
        requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {
            @Override
            public void onSuccess(final Call<Void> call, final Response<Void> response) {
                runOnUiThread(() -> handleSuccess(saferSexPractices));
            }

            @Override
            public void onError(final Call<Void> call, final ApiError error) {
                runOnUiThread(() -> handleApiError(error));
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable t) {
                runOnUiThread(() -> handleFailure());
            }

            private void handleSuccess(final SaferSexPracticesEnum saferSexPractices) {
                Logger.info("Safer sex practices successfully updated to: " + saferSexPractices);
                dismissProgress();
                AnalyticsTracker.trackProfileUpdated(ProfileEditTypeEnum.SAFER_SEX_PRACTICES);
            }

            private void handleApiError(final ApiError error) {
                dismissProgress();
                ErrorHandler.handleError(getActivity(), error);
            }

            private void handleFailure() {
                dismissProgress();
                ErrorHandler.handleGenericError(getActivity());
            }
        }, "safer_sex_practices");
    }

    /**
     * Displays safer sex dialog.
     */
    public void onSaferSexClicked() {

        if (location == null) {
            Toast.makeText(getActivity(), 2132018292, Toast.LENGTH_LONG)
                    .show();
            return;
        }

        StatPickerDialog bottomSheet = StatPickerDialog.newInstance("saferSexPractices");
        bottomSheet.setDoneListener(this::onSaferSexSelected);
        bottomSheet.show(fragmentManager, "ProfileStatBottomSheet");
    }

    /**
     * Updates sexual positions.
     *
     * @param sexualPositions New sexual positions
     */
    private void updateSexualPositions(List<SexualPositionEnum> sexualPositions) {
        showProgress(2132017813);
        // Sends the list filtered by onSexualPositionsSelected; an empty list is sent too.
        SexualPositionsSEntity entity = new SexualPositionsSEntity(sexualPositions);
        addDeviceInfo(entity);
        Call<Void> call = ProfileApi.getInstance().updateSexualPositions(entity);
        requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {
            @Override
            public void onSuccess(final Call<Void> call, final Response<Void> response) {
                runOnUiThread(() -> handleSuccess());
            }

            @Override
            public void onError(final Call<Void> call, final ApiError error) {
                runOnUiThread(() -> handleApiError(error));
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable t) {
                runOnUiThread(() -> handleFailure());
            }

            private void handleSuccess() {
                // The success log dereferences the profile field, so a profile must be loaded when
                // the response arrives; the field is not updated by this call.
                Logger.info("Sexual positions successfully updated to: " + profile.get()
                        .getSexualPositionsForTitle());
                dismissProgress();
                AnalyticsTracker.trackProfileUpdated(ProfileEditTypeEnum.SEXUAL_POSITION);
            }

            private void handleApiError(final ApiError error) {
                dismissProgress();
                ErrorHandler.handleError(getActivity(), error);
            }

            private void handleFailure() {
                dismissProgress();
                ErrorHandler.handleGenericError(getActivity());
            }
        }, "update_sexual_position");
    }

    /**
     * Displays sexual positions dialog.
     */
    public void onSexualPositionsClicked() {
        if (profile.get() == null) {
            return;
        }

        if (location == null) {
            Toast.makeText(getActivity(), 2132018292, Toast.LENGTH_LONG)
                    .show();
            return;
        }
        // getSexualPositions is passed without a null check, the same assumption
        // updateCompletionCount makes.
        FilterOptionsDialog bottomSheet = FilterOptionsDialog.create("position",
                profile.get().getSexualPositions());
        bottomSheet.setSelectionListener(this::onSexualPositionsSelected);
        bottomSheet.show(fragmentManager, "ProfileStatMultipleChoiceBottomSheet");
    }

    /**
     * Updates stigma free.
     *
     * @param isStigmaFree New stigma free
     */
    private void updateStigmaFree(Boolean isStigmaFree) {
        showProgress(2132017813);

        // Reached through the static setStigmaFree; addDeviceInfo is not called for this entity.
        StigmaFreeSEntity entity = new StigmaFreeSEntity(isStigmaFree);
        Call<Void> call = ProfileApi.getInstance().updateStigmaFree(entity);
        requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {
            @Override
            public void onSuccess(final Call<Void> call, final Response<Void> response) {
                runOnUiThread(() -> handleSuccess());
            }

            @Override
            public void onError(final Call<Void> call, final ApiError error) {
                runOnUiThread(() -> handleApiError(error));
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable t) {
                runOnUiThread(() -> handleFailure());
            }

            private void handleSuccess() {
                dismissProgress();
                AnalyticsTracker.trackProfileUpdated(ProfileEditTypeEnum.STIGMA_FREE);
            }

            private void handleApiError(final ApiError error) {
                dismissProgress();
                ErrorHandler.handleError(getActivity(), error);
            }

            private void handleFailure() {
                dismissProgress();
                ErrorHandler.handleGenericError(getActivity());
            }
        }, "stigma_free");
    }

    /**
     * Displays stigma free dialog.
     */
    public void onStigmaFreeClicked() {
        // No profile or location guard here; the three strings and the STIGMA_FREE key configure
        // the toggle sheet.
        ToggleOptionDialog bottomSheet =
                ToggleOptionDialog.newInstance(getResources().getString(2132018588),
                        getResources().getString(2132018586),
                        getResources().getString(2132018585),
                        "STIGMA_FREE");
        // The listener receives this fragment instance, which lets it call back into the fragment.
        bottomSheet.setListener(new SwitchListener(this));
        bottomSheet.show(fragmentManager, "ToggleInputBottomSheet");
    }

    /**
     * Updates testing practices.
     *
     * @param testingPractices New testing practices
     */
    private void updateTestingPractices(TestingPracticesEnum testingPractices) {
        showProgress(2132017813);

        // The enum goes on the entity as is and the tag is testing_practices.
        TestingPracticesSEntity entity = new TestingPracticesSEntity(testingPractices);
        addDeviceInfo(entity);
        Call<Void> call = ProfileApi.getInstance().updateTestingPractices(entity);
        requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {
            @Override
            public void onSuccess(final Call<Void> call, final Response<Void> response) {
                runOnUiThread(() -> handleSuccess(testingPractices));
            }

            @Override
            public void onError(final Call<Void> call, final ApiError error) {
                runOnUiThread(() -> handleApiError(error));
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable t) {
                runOnUiThread(() -> handleFailure());
            }

            private void handleSuccess(final TestingPracticesEnum testingPractices) {
                Logger.info("Testing practices successfully updated to: " + testingPractices);
                dismissProgress();
                AnalyticsTracker.trackProfileUpdated(ProfileEditTypeEnum.TESTING_PRACTICES);
            }

            private void handleApiError(final ApiError error) {
                dismissProgress();
                ErrorHandler.handleError(getActivity(), error);
            }

            private void handleFailure() {
                dismissProgress();
                ErrorHandler.handleGenericError(getActivity());
            }
        }, "testing_practices");
    }

    /**
     * Displays testing practices dialog.
     */
    public void onTestingPracticesClicked() {
        if (location == null) {
            Toast.makeText(getActivity(), 2132018292, Toast.LENGTH_LONG)
                    .show();
            return;
        }
        StatPickerDialog bottomSheet = StatPickerDialog.newInstance("testingPractices");
        bottomSheet.setDoneListener(this::onTestingPracticesSelected);
        bottomSheet.show(fragmentManager, "ProfileStatBottomSheet");
    }

    /**
     * Updates test remind option.
     *
     * @param isTestReminded New test remind value
     */
    private void updateTestRemind(Boolean isTestReminded) {
        showProgress(2132017813);
        // Reached through the static setTestRemind; addDeviceInfo is not called for this entity.
        TestingRemindSEntity entity = new TestingRemindSEntity(isTestReminded);
        Call<Void> call = ProfileApi.getInstance().updateTestRemind(entity);
        requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {
            @Override
            public void onSuccess(final Call<Void> call, final Response<Void> response) {
                runOnUiThread(() -> handleSuccess());
            }

            @Override
            public void onError(final Call<Void> call, final ApiError error) {
                runOnUiThread(() -> handleApiError(error));
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable t) {
                runOnUiThread(() -> handleFailure());
            }

            private void handleSuccess() {
                dismissProgress();
                AnalyticsTracker.trackProfileUpdated(ProfileEditTypeEnum.TEST_REMIND);
            }

            private void handleApiError(final ApiError error) {
                dismissProgress();
                ErrorHandler.handleError(getActivity(), error);
            }

            private void handleFailure() {
                dismissProgress();
                ErrorHandler.handleGenericError(getActivity());
            }
        }, "testing_remind");
    }

    /**
     * Displays testing reminder dialog.
     */
    public void onTestRemindClicked() {
        if (profile.get() == null) {
            return;
        }
        // Requires a loaded profile but not a location; the listener receives this fragment
        // instance.
        ToggleOptionDialog bottomSheet =
                ToggleOptionDialog.newInstance(getResources().getString(2132018609),
                        getResources().getString(2132018606),
                        getResources().getString(2132018609),
                        "TESTING_REMINDER");
        bottomSheet.setListener(new OwnerToggleListener(this));
        bottomSheet.show(fragmentManager, "ToggleInputBottomSheet");
    }

    /**
     * Updates residence.
     *
     * @param latitude  New latitude
     * @param longitude New longitude
     * @param label     Location name
     */
    private void updateResidence(final Double latitude, final Double longitude, final String label) {
        showProgress(2132017813);
        // Builds its entity directly instead of calling addDeviceInfo: it holds the chosen
        // coordinates and label plus the device string and the current deviceId, which is null if
        // the token has not arrived.
        ResidenceSEntity entity = new ResidenceSEntity(latitude, longitude, label,
                getActivity().getString(2132017477), deviceId);
        Call<Void> call = ProfileApi.getInstance().updateResidence(entity);
        requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {
            @Override
            public void onSuccess(final Call<Void> call, final Response<Void> response) {
                runOnUiThread(() -> handleSuccess(latitude, longitude, label));
            }

            @Override
            public void onError(final Call<Void> call, final ApiError error) {
                runOnUiThread(() -> handleApiError(error));
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable t) {
                runOnUiThread(() -> handleFailure());
            }

            private void handleSuccess(final Double latitude,
                    final Double longitude,
                    final String label) {
                Logger.info("Residence successfully updated to: " + latitude + " - " + longitude
                        + " - " + label);
                dismissProgress();
                AnalyticsTracker.trackProfileUpdated(ProfileEditTypeEnum.RESIDENCE);
            }

            private void handleApiError(final ApiError error) {
                dismissProgress();
                ErrorHandler.handleError(getActivity(), error);
            }

            private void handleFailure() {
                dismissProgress();
                ErrorHandler.handleGenericError(getActivity());
            }
        }, "residence");
    }

    /**
     * Updates type.
     *
     * @param type New type value
     */
    public void updateType(TypeEnum type) {
        showProgress(2132017813);
        TypeSEntity entity = new TypeSEntity(type, null);
        addDeviceInfo(entity);
        Call<Void> call = ProfileApi.getInstance().updateType(entity);
        requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {
            @Override
            public void onSuccess(final Call<Void> call, final Response<Void> response) {
                runOnUiThread(() -> handleSuccess(type));
            }

            @Override
            public void onError(final Call<Void> call, final ApiError error) {
                runOnUiThread(() -> handleApiError(error));
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable t) {
                runOnUiThread(() -> handleFailure());
            }

            private void handleSuccess(final TypeEnum type) {
                // Public and also called from onTypeSelected; a null type is logged as an empty
                // string but still sent on the entity.
                Logger.info("Type successfully updated to: " + ((type != null) ? type.toString() : ""));
                dismissProgress();
                AnalyticsTracker.trackProfileUpdated(ProfileEditTypeEnum.SEXUAL_POSITION);
            }

            private void handleApiError(final ApiError error) {
                dismissProgress();
                ErrorHandler.handleError(getActivity(), error);
            }

            private void handleFailure() {
                dismissProgress();
                ErrorHandler.handleGenericError(getActivity());
            }
        }, "update_sexual_position");
    }

    /**
     * Displays type dialog.
     */
    public void onTypeClicked() {
        if (location == null) {
            Toast.makeText(getActivity(), 2132018292, Toast.LENGTH_LONG)
                    .show();
            return;
        }

        TypeSelectionSheet dialog = TypeSelectionSheet.newInstance();
        dialog.setCallback(this::onTypeSelected);
        // The sheet is shown under its own getTag(), which for a fragment not yet added is null.
        dialog.show(fragmentManager, dialog.getTag());
    }

    /**
     * Updates sexual health strategy.
     *
     * @param sexualHealthStrategy New sexual health strategy value
     */
    public void updateSexualHealthStrategy(String sexualHealthStrategy) {
        showProgress(2132017813);
        // Text from the input dialog is sent as entered, with no trimming or emptiness check.
        SexualHealthStrategySEntity entity = new SexualHealthStrategySEntity(sexualHealthStrategy);
        addDeviceInfo(entity);
        Call<Void> call = ProfileApi.getInstance().updateSexualHealthStrategy(entity);
        requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {
            @Override
            public void onSuccess(final Call<Void> call, final Response<Void> response) {
                runOnUiThread(() -> handleSuccess(sexualHealthStrategy));
            }

            @Override
            public void onError(final Call<Void> call, final ApiError error) {
                runOnUiThread(() -> handleApiError(error));
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable t) {
                runOnUiThread(() -> handleFailure());
            }

            private void handleSuccess(final String sexualHealthStrategy) {
                Logger.info("About successfully updated " + sexualHealthStrategy);
                dismissProgress();
                AnalyticsTracker.trackProfileUpdated(ProfileEditTypeEnum.SEXUAL_HEALTH_STRATEGY);
            }

            private void handleApiError(final ApiError error) {
                dismissProgress();
                ErrorHandler.handleError(getActivity(), error);
            }

            private void handleFailure() {
                dismissProgress();
                ErrorHandler.handleGenericError(getActivity());
            }
        }, "sexual_health_strategies");
    }

    /**
     * Shows sexual health strategy dialog.
     */
    public void onSexualHealthStrategyClicked() {
        if (profile.get() == null) {
            return;
        }

        if (location == null) {
            Toast.makeText(getActivity(), 2132018292, Toast.LENGTH_LONG)
                    .show();
            return;
        }

        String sexualHealthStrategy = profile.get().getSexualHealthStrategy();
        DialogHelper.showTextInputDialog(getActivity(), sexualHealthStrategy,
                this::onSexualHealthStrategyChanged);
    }

    /**
     * Opens the Daddyhunt code screen.
     */
    public void onDaddyhuntCodeClicked() {
        // Starts the activity named in the intent with no profile or location check.
        getActivity().startActivity(new Intent(getContext(), DaddyhuntCodeActivity.class));
    }

    /**
     * Displays instagram dialog.
     */
    public void onInstagramUsernameClicked() {
        if (profile.get() == null) {
            return;
        }

        if (location == null) {
            Toast.makeText(getActivity(), 2132018292, Toast.LENGTH_LONG)
                    .show();
            return;
        }

        // The stored value is captured so onInstagramUsernameChanged can compare and skip an
        // unchanged entry.
        String instagram = profile.get().getInstagram_username();
        TextInputDialog bottomSheet =
                TextInputDialog.newInstance(getResources().getString(2132017879),
                        getResources().getString(2132017878),
                        instagram);
        // The dialog passes only the new text; the original is bound into the lambda.
        bottomSheet.setListener((username) -> onInstagramUsernameChanged(instagram, username));
        bottomSheet.show(fragmentManager, "SingleInputBottomSheet");
    }

    /**
     * Shows the photo menu, or starts photo picking for an empty slot.
     *
     * @param photoSlot Photo view
     * @param photoEntity Photo entity, null for an empty slot
     * @param isPrivate Nothing happens when true
     */
    public void onPhotoClicked(View photoSlot, final PhotoEntity photoEntity, boolean isPrivate) {
        // Private slots do nothing. A filled public slot opens the photo menu and an empty one
        // starts the pick flow, which may first request permission.
        if (isPrivate) {
            return;
        }
        if (photoEntity != null) {
            showPhotoMenu(photoSlot, photoEntity);
        } else {
            startPhotoPicking();
        }

    }

    /**
     * Opens an edit dialog prefilled with the current username. The result goes to
     * onUsernameChanged, which sends it unless cancelled, without comparing it to the stored
     * value.
     */
    public void onUsernameClicked() {
        if (profile.get() == null) {
            return;
        }

        if (location == null) {
            Toast.makeText(getActivity(), 2132018292, Toast.LENGTH_LONG).show();
            return;
        }

        String username = profile.get().getUsername();
        DialogHelper.showEditTextDialog(getActivity(), username, this::onUsernameChanged);
    }

    /**
     * Updates facebook username.
     *
     * @param original Original username
     * @param newUsername New username
     */
    private void onFacebookUsernameChanged(String original, String newUsername) {
        // newUsername must be non-null. A null original never equals an entry, so with no stored
        // username any entered text is sent.
        if (!newUsername.equals(original)) {
            updateFacebookUsername(newUsername);
        }
    }

    /**
     * Updates instagram username.
     *
     * @param original Original username
     * @param newUsername New username
     */
    private void onInstagramUsernameChanged(String original, String newUsername) {
        // Same rule as onFacebookUsernameChanged, for the instagram username.
        if (!newUsername.equals(original)) {
            updateInstagramUsername(newUsername);
        }
    }

    /**
     * Handles ethnicity selection.
     */
    private void onEthnicitySelected(Object ethnicity, boolean cancelled) {
        // A cancel, or a selection that is not an EthnicityEnum, sends nothing.
        if ((ethnicity instanceof EthnicityEnum) && !cancelled) {
            updateEthnicity((EthnicityEnum) ethnicity);
        }
    }

    /**
     * Saves name or about when its field loses focus.
     *
     * @param editText Changed view
     * @param hasFocus True if the view has focus
     */
    @Override
    public void onFocusChange(View editText, boolean hasFocus) {
        // Acts only on focus loss from an EditText while the binding exists. Every focus loss
        // sends a request, even when the text is unchanged.
        if (editText instanceof EditText && !hasFocus && getBinding() != null) {
            // As mapped here, subtitleText holds the name and titleText the about text; both are
            // trimmed before sending, and the cursor is then moved to the start.
            if (editText == ((ProfileBinding2) getBinding()).subtitleText) {
                updateName(((ProfileBinding2) getBinding()).subtitleText.getText().toString().trim());
            } else if (editText == ((ProfileBinding2) getBinding()).titleText) {
                updateAbout(((ProfileBinding2) getBinding()).titleText.getText().toString().trim());
            }
            ((EditText) editText).setSelection(0);
        }
    }

    /**
     * Removes focus from the about field and hides the keyboard.
     */
    public void clearAboutFocus() {
        // Clearing focus fires onFocusChange with hasFocus false, which saves the about text
        // before the keyboard is hidden.
        if (((ProfileBinding2) getBinding()).titleText.hasFocus()) {
            ((ProfileBinding2) getBinding()).titleText.clearFocus();
            ActivityUtils.hideKeyboard(getContext(), ((ProfileBinding2) getBinding()).titleText);
        }
    }

    /**
     * The three TextWatcher callbacks are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void onPause() {
        // Removes the listener added in onResume, so profile loads while paused do not touch this
        // fragment's observables.
        super.onPause();
        ProfileManager.getInstance().removeListener(profileListener);
    }

    /**
     * Updates username unless cancelled.
     *
     * @param username New username
     * @param cancelled True if user pressed cancel
     */
    private void onUsernameChanged(String username, boolean cancelled) {
        // Sends any entry that was not cancelled, even one equal to the stored username.
        if (!cancelled) {
            updateUsername(username);
        }
    }

    /**
     * Displays facebook dialog.
     */
    public void onFacebookUsernameClicked() {
        if (profile.get() == null) {
            return;
        }

        if (location == null) {
            Toast.makeText(getActivity(), 2132018292, Toast.LENGTH_LONG)
                    .show();
            return;
        }

        // The stored value is captured so onFacebookUsernameChanged can skip an unchanged entry.
        String facebook = profile.get().getFacebookUsername();
        TextInputDialog bottomSheet =
                TextInputDialog.newInstance(getResources().getString(2132017614),
                        getResources().getString(2132017619), facebook);
        bottomSheet.setListener((username) -> onFacebookUsernameChanged(facebook, username));
        bottomSheet.show(fragmentManager, "SingleInputBottomSheet");
    }

    /**
     * Handles a click on one of the edit profile options.
     *
     * @param option Clicked option
     */
    public void openSection(@NonNull ProfileViewModel3.ProfileSection option) {
        // Acts only when the host is EditProfileActivity; any other host ignores every option.
        if (getActivity() instanceof EditProfileActivity) {
            switch (option) {
                case REQUEST_FEATURING: {
                    // Featuring is offered only when a cached profile exists and its featuring is
                    // null or NONE; otherwise the tap does nothing.
                    MyProfile profile = ProfileManager.getInstance().getProfile();
                    if (profile != null && (profile.getFeaturing() == null
                            || profile.getFeaturing() == ProfileFeaturingEnum.NONE)) {
                        // The confirmation message is formatted with an application string as its
                        // single argument.
                        Object[] args = {GrizzlyApplication.getInstance().getString(2132018381)};
                        DialogHelper.showDialogWithListener(getActivity(), getString(2132018501),
                                getString(2132018502, args), getString(2132017487),
                                new ConfirmationDialogFragment.ConfirmationListener() {
                                    @Override
                                    public void onPositiveClicked() {
                                        requestFeaturing();
                                    }

                                    @Override
                                    public void onNegativeClicked() {
                                    }
                                });
                    }
                    break;
                }
                case VERIFY:
                    // isVerified is true for statuses other than PHOTO_VERIFIED and
                    // LIMITED_INFORMATION, as set in refreshProfile.
                    if (isVerified.get()) {
                        getActivity().startActivity(ProfileVerificationActivity.createIntent(getActivity()));
                    }
                    break;
                case PHOTOS:
                    // photosFragmentNavigator must have been set; the section's enum name doubles
                    // as the tag, with the section's title resource beside it.
                    photosFragmentNavigator.show(PermissionsFragment.newInstance(), option.name(),
                            option.getTitleResId());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Requests profile featuring.
     */
    private void requestFeaturing() {
        // Each outcome only dismisses progress: errors are not reported and featuring is not
        // refreshed here, so a new state shows after refreshFeaturing runs on the next resume or
        // profile load.
        showProgress(2132017813);
        Call<Void> call = ProfileApi.getInstance().requestFeaturing();
        requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {
            @Override
            public void onSuccess(final Call<Void> call, final Response<Void> response) {
                runOnUiThread(() -> dismissProgress());
            }

            @Override
            public void onError(final Call<Void> call, final ApiError error) {
                runOnUiThread(() -> dismissProgress());
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable t) {
                runOnUiThread(() -> dismissProgress());
            }
        }, "request_featuring");
    }

    /**
     * Sets the smart photos flag.
     *
     * @param smartPhotosEnabled new value setter
     */
    static void setSmartPhotosEnabled(EditProfileFragment profileFragment,
            final Boolean smartPhotosEnabled) {
        // Static setter taking the instance, called from the location callback in onResume.
        profileFragment.smartPhotosEnabled = smartPhotosEnabled;
    }

    /**
     * Updates existing username.
     *
     * @param username New username
     */
    private void updateUsername(@NonNull String username) {
        // Follows the updateAbout steps without an analytics event.
        showProgress(2132017813);
        UsernameSEntity entity = new UsernameSEntity(username);
        addDeviceInfo(entity);
        Call<Void> call = ProfileApi.getInstance().updateUsername(entity);
        requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {
            @Override
            public void onSuccess(final Call<Void> call, final Response<Void> response) {
                runOnUiThread(() -> handleSuccess(username));
            }

            @Override
            public void onError(final Call<Void> call, final ApiError error) {
                runOnUiThread(() -> handleApiError(error));
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable t) {
                runOnUiThread(() -> handleFailure());
            }

            private void handleSuccess(final String username) {
                Logger.info("Username successfully updated to " + username);
                dismissProgress();
            }

            private void handleApiError(final ApiError error) {
                dismissProgress();
                ErrorHandler.handleError(getActivity(), error);
            }

            private void handleFailure() {
                dismissProgress();
                ErrorHandler.handleGenericError(getActivity());
            }
        }, "update_username");
    }

    /**
     * Updates weight.
     *
     * @param weight Weight in current format
     */
    private void updateWeight(int weight) {
        showProgress(2132017813);
        // The picker's int goes on the entity unchanged; there is no cancel flag or range check on
        // this path.
        WeightSEntity entity = new WeightSEntity(weight, null);
        addDeviceInfo(entity);
        Call<Void> call = ProfileApi.getInstance().updateWeight(entity);
        requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {
            @Override
            public void onSuccess(final Call<Void> call, final Response<Void> response) {
                runOnUiThread(() -> handleSuccess(weight));
            }

            @Override
            public void onError(final Call<Void> call, final ApiError error) {
                runOnUiThread(() -> handleApiError(error));
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable t) {
                runOnUiThread(() -> handleFailure());
            }

            private void handleSuccess(final int weight) {
                Logger.info("Weight successfully updated to: " + weight);
                dismissProgress();
                AnalyticsTracker.trackProfileUpdated(ProfileEditTypeEnum.WEIGHT);
            }

            private void handleApiError(final ApiError error) {
                dismissProgress();
                ErrorHandler.handleError(getActivity(), error);
            }

            private void handleFailure() {
                dismissProgress();
                ErrorHandler.handleGenericError(getActivity());
            }
        }, "update_weight");
    }

    /**
     * Displays weight dialog.
     */
    public void onWeightClicked() {
        if (location == null) {
            Toast.makeText(getActivity(), 2132018292, Toast.LENGTH_LONG).show();
            return;
        }
        WeightPickerDialog bottomSheet = WeightPickerDialog.newInstance();
        bottomSheet.setListener(this::updateWeight);
        bottomSheet.show(fragmentManager, "WeightPickerBottomSheet");
    }

    /**
     * Updates height.
     *
     * @param height New height value
     */
    private void updateHeight(int height) {
        showProgress(2132017813);
        // The picker's int goes on the entity unchanged; the tag is update_height.
        HeightSEntity entity = new HeightSEntity(height, null);
        addDeviceInfo(entity);
        Call<Void> call = ProfileApi.getInstance().updateHeight(entity);
        requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {
            @Override
            public void onSuccess(final Call<Void> call, final Response<Void> response) {
                runOnUiThread(() -> handleSuccess(height));
            }

            @Override
            public void onError(final Call<Void> call, final ApiError error) {
                runOnUiThread(() -> handleApiError(error));
            }

            @Override
            public void onFailure(final Call call, final Throwable t) {
                runOnUiThread(() -> handleFailure());
            }

            private void handleSuccess(final int height) {
                Logger.info("Weight successfully updated to: " + height);
                dismissProgress();
                AnalyticsTracker.trackProfileUpdated(ProfileEditTypeEnum.HEIGHT);
            }

            private void handleApiError(final ApiError error) {
                dismissProgress();
                ErrorHandler.handleError(getActivity(), error);
            }

            private void handleFailure() {
                dismissProgress();
                ErrorHandler.handleGenericError(getActivity());
            }
        }, "update_height");
    }

    /**
     * Displays height dialog.
     */
    public void onHeightClicked() {
        if (location == null) {
            Toast.makeText(getActivity(), 2132018292, Toast.LENGTH_LONG).show();
            return;
        }
        HeightPickerDialog bottomSheet = HeightPickerDialog.newInstance();
        bottomSheet.setListener(this::updateHeight);
        bottomSheet.show(fragmentManager, "HeightPickerBottomSheet");
    }

    /**
     * Updates hiv status.
     *
     * @param hivStatus New hiv status
     */
    private void updateHivStatus(HIVStatusEnum hivStatus) {
        showProgress(2132017813);

        // The enum goes on the entity as is and the tag is hiv_status.
        HIVStatusSEntity entity = new HIVStatusSEntity(hivStatus);
        addDeviceInfo(entity);
        Call<Void> call = ProfileApi.getInstance().updateHivStatus(entity);
        requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {
            @Override
            public void onSuccess(final Call<Void> call, final Response<Void> response) {
                runOnUiThread(() -> handleSuccess(hivStatus));
            }

            @Override
            public void onError(final Call<Void> call, final ApiError error) {
                runOnUiThread(() -> handleApiError(error));
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable t) {
                runOnUiThread(() -> handleFailure());
            }

            private void handleSuccess(final HIVStatusEnum hivStatus) {
                Logger.info("HIV status successfully updated to: " + hivStatus);
                dismissProgress();
                AnalyticsTracker.trackProfileUpdated(ProfileEditTypeEnum.HIV_STATUS);
            }

            private void handleApiError(final ApiError error) {
                dismissProgress();
                ErrorHandler.handleError(getActivity(), error);
            }

            private void handleFailure() {
                dismissProgress();
                ErrorHandler.handleGenericError(getActivity());
            }
        }, "hiv_status");
    }

    /**
     * Displays hiv dialog.
     */
    public void onHivStatusClicked() {
        if (location == null) {
            Toast.makeText(getActivity(), 2132018292, Toast.LENGTH_LONG).show();
            return;
        }
        StatPickerDialog bottomSheet = StatPickerDialog.newInstance("hivStatus");
        bottomSheet.setDoneListener(this::onHivStatusSelected);
        bottomSheet.show(fragmentManager, "ProfileStatBottomSheet");
    }

    /**
     * Adds device and location info to the request.
     *
     * @param lastInfo Info to be stored for this request
     */
    public void addDeviceInfo(BaseInfoEntity lastInfo) {
        try {
            // The setters run in order inside one try, so a NullPointerException from a null
            // activity, entity or location skips the rest. Example: with no location fix the
            // device string and device id are set but latitude and longitude are not, and the
            // entity is still sent.
            lastInfo.setmDevice(getActivity().getString(2132017477));
            lastInfo.setmDeviceId(deviceId);
            lastInfo.setLatitude(location.getLatitude());
            lastInfo.setLongitude(location.getLongitude());
        } catch (NullPointerException e) {
            // Location may not be available yet
        }
    }

    /**
     * Displays residence dialog.
     */
    public void onResidenceClicked() {
        if (location == null) {
            Toast.makeText(getActivity(), 2132018292, Toast.LENGTH_LONG)
                    .show();
            return;
        }
        // The picker reports its choice as a ResidenceSEntity and a cancel flag to
        // onResidenceSelected.
        LocationPickerDialog dialog =
                LocationPickerDialog.Companion.newInstance(EditProfileFragment.this::onResidenceSelected);
        dialog.show(fragmentManager, dialog.getTag());
    }

    /**
     * Handles hiv status update.
     *
     * @param selection Status that is currently selected
     * @param cancelled True if user pressed cancel
     */
    private void onHivStatusSelected(Object selection, boolean cancelled) {
        if (!cancelled && (selection instanceof HIVStatusEnum)) {
            updateHivStatus((HIVStatusEnum) selection);
        }
    }

    /**
     * Updates residence.
     *
     * @param residence Selected residence
     * @param cancelled True if user pressed cancel
     */
    private void onResidenceSelected(ResidenceSEntity residence, boolean cancelled) {
        // residence must be non-null when not cancelled; only its coordinates and label are used,
        // and updateResidence builds a fresh entity from them.
        if (!cancelled) {
            updateResidence(residence.getLatitude(), residence.getLongitude(),
                    residence.getLabel());
        }
    }

    /**
     * Handles new type selection.
     *
     * @param selection State that is currently selected
     * @param cancelled True if user pressed cancel
     */
    private void onTypeSelected(TypeEnum selection, boolean cancelled) {
        // Sends the selection unless cancelled; a null selection is sent too.
        if (!cancelled) {
            updateType(selection);
        }
    }

    /**
     * Updates sexual health strategies.
     *
     * @param newSexualStrategy Sexual health strategy
     * @param cancelled         True if user pressed cancel
     */
    private void onSexualHealthStrategyChanged(String newSexualStrategy, boolean cancelled) {
        // Sends the text unless cancelled, without comparing it to the stored strategy.
        if (!cancelled) {
            updateSexualHealthStrategy(newSexualStrategy);
        }
    }

    /**
     * Updates stigma free type.
     *
     * @param profileFragment Target instance
     * @param showStigma True if user wants to show stigma badge
     */
    public static void setStigmaFree(EditProfileFragment profileFragment, Boolean showStigma) {
        // Public static bridge to the private updateStigmaFree for the given instance.
        profileFragment.updateStigmaFree(showStigma);
    }

    /**
     * Updates test remind settings.
     *
     * @param profileFragment Target instance
     * @param isTestReminded New testing reminder
     */
    public static void setTestRemind(EditProfileFragment profileFragment, Boolean isTestReminded) {
        // Public static bridge to the private updateTestRemind for the given instance.
        profileFragment.updateTestRemind(isTestReminded);
    }

    /**
     * Package-private static forwarders, each taking the fragment as an argument so classes in
     * this package can reach its private members and the picker launcher.
     */
    static ActivityResultLauncher<PickVisualMediaRequest> getPhotoLauncher(EditProfileFragment profileFragment) {
        return profileFragment.activityResultLauncher;
    }

    /**
     * Deletes without the confirmation that confirmPhotoDelete shows; the network and tag guards
     * in deletePhoto still apply.
     */
    static void runDeletePhoto(EditProfileFragment profileFragment, long photoId) {
        profileFragment.deletePhoto(photoId);
    }

    static void runRequestFeaturing(EditProfileFragment profileFragment) {
        profileFragment.requestFeaturing();
    }

    static void runRefreshFeaturing(EditProfileFragment profileFragment) {
        profileFragment.refreshFeaturing();
    }

    static void runRefreshVerification(EditProfileFragment profileFragment) {
        profileFragment.refreshVerification();
    }

    static void runUpdateCompletionCount(EditProfileFragment profileFragment) {
        profileFragment.updateCompletionCount();
    }

    static void runRefreshPhotos(EditProfileFragment profileFragment) {
        profileFragment.refreshPhotos();
    }

    /**
     * Updates testing practices.
     *
     * @param testingPractices New value
     * @param cancelled True if user pressed cancel
     */
    private void onTestingPracticesSelected(Object testingPractices, boolean cancelled) {
        // A cancel, or a selection that is not a TestingPracticesEnum, sends nothing.
        if (!cancelled && (testingPractices instanceof TestingPracticesEnum)) {
            updateTestingPractices((TestingPracticesEnum) testingPractices);
        }
    }

    /**
     * Processes picked photo.
     *
     * @param bitmap Photo bitmap
     */
    private void startPhotoCropIfPresent(Bitmap bitmap, PhotoSourceEnum pse) {
        dismissProgress();
        // Used for media picker results. Unlike startPhotoCrop, a null bitmap only dismisses the
        // progress and shows nothing, and the crop screen again uses request code 429.
        if (bitmap != null) {
            getActivity().startActivityForResult(
                    PhotoUploadCropActivity.createIntent(getContext(), bitmap, false, pse),
                    429);
        }
    }

    /**
     * Deletes photo.
     *
     * @param photoId Photo id
     */
    private void deletePhoto(long photoId) {
        // Offline shows the info sheet; while a photo_delete request runs, further deletes are
        // ignored.
        if (!NetworkUtils.isConnected(getActivity())) {
            DialogHelper.showInfoSheet(getActivity());
            return;
        }
        if (!requestTracker.isRunning("photo_delete")) {
            showProgress(2132017775);
            Call<Void> call = PhotoApi.getInstance().deletePhoto(photoId);
            requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {
                @Override
                public void onSuccess(final Call<Void> call, final Response<Void> response) {
                    runOnUiThread(() -> handleSuccess());
                }

                @Override
                public void onError(final Call<Void> call, final ApiError error) {
                    runOnUiThread(() -> handleApiError(error));
                }

                @Override
                public void onFailure(final Call<Void> call, final Throwable t) {
                    runOnUiThread(() -> handleFailure());
                }

                private void handleSuccess() {
                    dismissProgress();
                    // Success does not refresh the slots; they change only when ProfileManager
                    // delivers a new profile.
                    AnalyticsTracker.trackPhotoDeleted();
                }

                private void handleApiError(final ApiError error) {
                    dismissProgress();
                    ErrorHandler.handleError(getActivity(), error);
                }

                private void handleFailure() {
                    dismissProgress();
                    ErrorHandler.handleGenericError(getActivity());
                }
            }, "photo_delete");
        }
    }

    /**
     * Loads the picked photo and starts the crop.
     *
     * @param uri Photo image uri
     */
    private void onPhotoUriPicked(Uri uri) {
        // Loads the bitmap from the Uri asynchronously and hands it to startPhotoCropIfPresent.
        PhotoGalleryHandler.loadBitmapAsync(uri, this::startPhotoCropIfPresent);
    }

    /**
     * Displays name dialog.
     */
    public void onNameClicked() {
        if (profile.get() == null) {
            return;
        }
        if (location == null) {
            Toast.makeText(getActivity(), 2132018292, Toast.LENGTH_LONG)
                    .show();
            return;
        }

        final String name;

        // A null stored name becomes an empty string, so onNameChanged can call equals on it
        // without a null check.
        if (profile.get().getName() != null) {
            name = profile.get().getName();
        } else {
            name = "";
        }

        CharLimitInputDialog bottomSheet = CharLimitInputDialog.newInstance(name);
        bottomSheet.setListener((n) -> onNameChanged(name, n));
        bottomSheet.show(fragmentManager, "EnterNameBottomSheet");
    }

    /**
     * Confirms updating user name if it has changed.
     */
    private void onNameChanged(String original, String modified) {
        // An unchanged name sends nothing; any difference, including surrounding spaces, triggers
        // updateName.
        if (!original.equals(modified)) updateName(modified);
    }

    /**
     * Updates looking for from the selection.
     */
    private void onLookingForSelected(List selection, boolean cancelled) {
        if ((selection != null) && !cancelled) {
            // The raw list is filtered to LookingForEnum values. Example: two LookingForEnum
            // values and one other object send just the two values; a null list or a cancel sends
            // nothing.
            List<LookingForEnum> selectionList = new ArrayList<>();
            for (Object lookingFor : selection) {
                if (lookingFor instanceof LookingForEnum) {
                    selectionList.add((LookingForEnum) lookingFor);
                }
            }
            updateLookingFor(selectionList);
        }
    }

    /**
     * Updates sexual positions from the selection.
     */
    private void onSexualPositionsSelected(List selection, boolean cancelled) {
        if ((selection != null) && !cancelled) {
            // Same filtering as onLookingForSelected, keeping only SexualPositionEnum values
            // before updateSexualPositions runs.
            List<SexualPositionEnum> selectionList = new ArrayList<>();
            for (Object sexualPosition : selection) {
                if (sexualPosition instanceof SexualPositionEnum) {
                    selectionList.add((SexualPositionEnum) sexualPosition);
                }
            }
            updateSexualPositions(selectionList);
        }
    }

    /**
     * Updates safer sex practices from the selection.
     */
    private void onSaferSexSelected(Object safeSex, boolean cancelled) {
        // A cancel, or a selection that is not a SaferSexPracticesEnum, sends nothing.
        if (!cancelled && (safeSex instanceof SaferSexPracticesEnum)) {
            updateSaferSexPractices((SaferSexPracticesEnum) safeSex);
        }
    }

}
