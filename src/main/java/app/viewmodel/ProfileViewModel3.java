/*
 * Backs the profile and settings screen shown in the edit-profile activity. It exposes observable
 * profile state for data binding and routes section taps to fragments, dialogs or activities.
 * onCreate loads the default and discover filter settings and derives a location label from them,
 * and a travel result with request code 133 repeats that. onResume copies the cached profile from
 * ProfileManager into the observables and registers a listener that repeats the same refresh
 * whenever a profile loads; onPause removes that listener. The featuring and invisible-mode
 * requests show progress, enqueue on requestTracker and dismiss progress on the UI thread in every
 * callback.
 */
package app.viewmodel;

import androidx.core.content.ContextCompat;
import app.api.ProfileApi;

import app.util.GeoFormatter;
import app.util.Logger;
import app.util.SessionManager;
import app.util.DialogHelper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.activity.EditProfileActivity;
import com.selvevan.grizzly.activity.PremiumActivity;
import com.selvevan.grizzly.activity.ProfileVerificationActivity;
import com.selvevan.grizzly.activity.UnlockedAlbumsActivity;
import com.selvevan.grizzly.activity.contact_support.ContactSupportActivity;
import com.selvevan.grizzly.activity.travel.TravelActivity;
import com.selvevan.grizzly.entity.FilterSettingsEntity;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.entity.request.EnabledSEntity;
import com.selvevan.grizzly.enums.EthnicityEnum;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;
import com.selvevan.grizzly.enums.ProfileFeaturingEnum;
import com.selvevan.grizzly.enums.ProfileVerificationEnum;
import com.selvevan.grizzly.enums.RelationshipStatusEnum;

import app.ui.binding.ProfileHeaderBinding;

import app.dialog.ConfirmationDialogFragment;

import androidx.fragment.app.Fragment;
import app.support.EditProfileFragment;
import app.support.PermissionsFragment;
import app.support.BlockedUsersFragment;
import app.support.RequestPermissionsFragment;
import app.support.ActionBarNavFragment;
import app.support.SpannedTextFragment;

import app.navigation.DialogManager;

import app.realtime.ProfileManager;

import app.host.BaseActivity;

import app.network.ApiCallback;

import app.network.ApiError;
import app.network.ErrorHandler;

import retrofit2.Call;
import retrofit2.Response;

public class ProfileViewModel3 extends BaseFragment<ProfileHeaderBinding> {

    public final ObservableField<MyProfile> profile = new ObservableField<>();
    /**
     * Read from preferences once per instance. updateLocation and onInvisibleModeClick use this
     * snapshot, while openPremium7 and the TRAVEL section query preferences again on each call.
     */
    public ObservableBoolean premium = new ObservableBoolean(SessionManager.getInstance().getPreferences().isPremiumActive());
    public ObservableField<ProfileVerificationEnum> verificationStatus = new ObservableField<>();
    public ObservableField<ProfileFeaturingEnum> featuring = new ObservableField<>();
    /**
     * completionText and completedFields are written only by updateCompletion, so they stay at ""
     * and 0 until a profile is cached.
     */
    public ObservableField<String> completionText = new ObservableField<>("");
    public ObservableField<String> currentLocation = new ObservableField<>("");
    public ObservableInt completedFields = new ObservableInt(0);
    /**
     * Equals the number of checks in updateCompletion, so a fully filled profile shows "9/9".
     */
    public final int profileCompletionMax = 9;
    /**
     * Exposed through getLocationName. It holds either the formatted coordinates or a fallback
     * string.
     */
    private final ObservableField<String> locationName = new ObservableField<>();
    /**
     * updateLocation writes the same location name into both filter sets and saves both. They must
     * be loaded before updateLocation gets past its premium check, because it dereferences them.
     */
    private FilterSettingsEntity filterSettings;
    private FilterSettingsEntity secondaryFilterSettings;
    /**
     * Built anew on each onResume and removed in onPause.
     */
    private ProfileManager.ProfileListener profileListener;
    private DialogManager navigator;

    /**
     * Non-premium users keep locationName unset and nothing is saved. With both coordinates
     * present, the formatted name goes into both filter sets and the observable. If either
     * coordinate is missing, the observable gets a fallback string and both stored names are
     * cleared. Both sets are then persisted.
     */
    private void updateLocation() {
        if (!premium.get()) {
            return;
        }

        if (filterSettings.getLatitude() != null && filterSettings.getLongitude() != null) {
            String _locationName = GeoFormatter.formatLocation(filterSettings.getLatitude(), filterSettings.getLongitude());
            filterSettings.setLocationName(_locationName);
            secondaryFilterSettings.setLocationName(_locationName);
            locationName.set(_locationName);
        } else {
            locationName.set(getString(2132017634));
            filterSettings.setLocationName(null);
            secondaryFilterSettings.setLocationName(null);
        }

        SessionManager.getInstance().getPreferences().saveDefaultFilters(filterSettings);
        SessionManager.getInstance().getPreferences().saveDiscoverFilters(secondaryFilterSettings);
    }

    /**
     * Each outcome only dismisses progress. The featuring observable is updated only through
     * refreshFeaturing, not here.
     */
    private void requestFeaturing() {
        showProgress(2132017813);

        Call<Void> requestFeaturing = ProfileApi.getInstance().requestFeaturing();
        requestTracker.enqueue(requestFeaturing, new ApiCallback<Void>(requestTracker) {
            private void dismissOnSuccess() {
                dismissProgress();
            }

            private void dismissOnFailure() {
                dismissProgress();
            }

            private void dismissOnError() {
                dismissProgress();
            }

            @Override
            public void onError(Call<Void> call, ApiError error) {
                runOnUiThread(() -> dismissOnError());
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                runOnUiThread(() -> dismissOnFailure());
            }

            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                runOnUiThread(() -> dismissOnSuccess());
            }
        }, "request_featuring");
    }

    /**
     * A null profile or featuring value leaves the previous value in place rather than clearing
     * it.
     */
    private void refreshFeaturing() {
        MyProfile myProfile = ProfileManager.getInstance().getProfile();
        if (myProfile != null && myProfile.getFeaturing() != null) {
            featuring.set(myProfile.getFeaturing());
        }
    }

    /**
     * Like refreshFeaturing, it keeps the old status when the profile or its verification is
     * missing.
     */
    private void refreshVerification() {
        MyProfile myProfile = ProfileManager.getInstance().getProfile();
        if (myProfile != null && myProfile.getVerification() != null) {
            verificationStatus.set(myProfile.getVerification().getStatus());
        }
    }

    /**
     * Counts nine independent checks and publishes the count and an "n/9" label. For example, a
     * profile with one non-private photo, a name and a birthday and nothing else gives 3 and
     * "3/9". A null profile leaves both observables unchanged.
     */
    private void updateCompletion() {
        // The wrapper is local and only used for reading; no binding observes it.
        ObservableField<MyProfile> myProfile = new ObservableField<>();
        myProfile.set(ProfileManager.getInstance().getProfile());

        if (myProfile.get() != null) {
            // The photo check seeds the counter at 1 when at least one non-private photo exists.
            int completedFields = myProfile.get().getPhotosWithoutPrivate().isEmpty() ? 0 : 1;
            if (myProfile.get().getName() != null && !myProfile.get().getName().isEmpty()) {
                completedFields++;
            }
            if (myProfile.get().getAbout() != null && !myProfile.get().getAbout().isEmpty()) {
                completedFields++;
            }
            if (myProfile.get().getBirthday() != null && !myProfile.get().getBirthday().isEmpty()) {
                completedFields++;
            }
            if (myProfile.get().getEthnicity() != null && myProfile.get().getEthnicity() != EthnicityEnum.UNSPECIFIED) {
                completedFields++;
            }
            if (!myProfile.get().getSexualPositions().isEmpty()) {
                completedFields++;
            }
            if (myProfile.get().getRelationshipStatus() != null && myProfile.get().getRelationshipStatus() != RelationshipStatusEnum.UNSPECIFIED) {
                completedFields++;
            }
            if (myProfile.get().getLookingFor() != null) {
                completedFields++;
            }
            if (myProfile.get().getResidenceLabel() != null && !myProfile.get().getResidenceLabel().isEmpty()) {
                completedFields++;
            }
            this.completedFields.set(completedFields);
            completionText.set(completedFields + "/" + profileCompletionMax);
        }
    }

    public ObservableField<String> getLocationName() {
        return locationName;
    }

    /**
     * Only request code 133 with RESULT_OK is handled; any other code, or a cancelled result,
     * changes nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 133: result of the travel screen
            case 133:
                if (resultCode == Activity.RESULT_OK) {

                    // Both sets are reloaded before updateLocation, so the label comes from what
                    // preferences hold now and not from the copies loaded in onCreate.
                    filterSettings = SessionManager.getInstance().getPreferences().loadDefaultFilters();
                    secondaryFilterSettings = SessionManager.getInstance().getPreferences().loadDiscoverFilters();
                    updateLocation();
                }
                break;
            default:
                break;
        }
    }

    /**
     * For premium users, a click on interestsLayout turns invisible mode off and any other view
     * turns it on. A request is sent only when the profile's isInvisibleMode differs from the
     * target. For non-premium users, interestsLayout is ignored and other views open the premium
     * screen.
     */
    public void onInvisibleModeClick(View view){
        if(premium.get()){
            if(view == getBinding().interestsLayout){
                if(profile.get() != null && profile.get().isInvisibleMode()) {
                    updateInvisibleMode(false);
                }
            } else{
                if(profile.get() != null && !profile.get().isInvisibleMode()) {
                    updateInvisibleMode(true);
                }
            }
        } else{
            if(view != getBinding().interestsLayout){
                getActivity().startActivity(PremiumActivity.createIntent(getActivity(), PremiumOpenedEnum.EDIT_PROFILE_INVISIBLE));
            }
        }
    }

    /**
     * Success only logs the new value. An API error goes to ErrorHandler.handleError and a
     * transport failure goes to ErrorHandler.navigateToMain. Each path dismisses progress first,
     * on the UI thread.
     */
    private void updateInvisibleMode(boolean enabled){
        showProgress(2132017813);

        Call<Void> request = ProfileApi.getInstance().updateInvisibleMode(new EnabledSEntity(enabled));
        requestTracker.enqueue(request, new ApiCallback<Void>(requestTracker) {
            private void onUpdateSuccess(boolean active) {
                Logger.log("Invisible mode successfully updated to: " + active);
                dismissProgress();
            }

            private void showError(ApiError error) {
                dismissProgress();
                ErrorHandler.handleError(getActivity(), error);
            }

            private void showNetworkError() {
                dismissProgress();
                ErrorHandler.navigateToMain(getActivity());
            }

            @Override
            public void onError(Call<Void> call, ApiError error) {
                runOnUiThread(() -> showError(error));
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                runOnUiThread(() -> showNetworkError());
            }

            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                runOnUiThread(() -> onUpdateSuccess(enabled));
            }
        }, "update_invisible_mode");
    }

    /**
     * Exactly one of the two layouts gets the highlight drawable and the other's background is
     * cleared. Callers pass the negation of isInvisibleModePremium, so interestsLayout is
     * highlighted when that flag is false.
     */
    private void highlightInvisibleTab(boolean interestsActive){
        if(interestsActive) {
            getBinding().interestsLayout.setBackground(ContextCompat.getDrawable(getContext(), 2131231515));
            getBinding().tagsLayout.setBackground(null);
        } else{
            getBinding().tagsLayout.setBackground(ContextCompat.getDrawable(getContext(), 2131231515));
            getBinding().interestsLayout.setBackground(null);
        }
    }

    public void openContactSupport() {
        getActivity().startActivity(ContactSupportActivity.Companion.createIntent(getContext()));
    }

    public void openUnlockedAlbums2() {
        getContext().startActivity(UnlockedAlbumsActivity.createIntent(getContext()));
    }

    /**
     * Does nothing while preferences report premium as active, so TRAVEL's fallback to it opens
     * the premium screen only for non-premium users.
     */
    public void openPremium7() {
        if (!SessionManager.getInstance().getPreferences().isPremiumActive()) {
            getActivity().startActivity(PremiumActivity.createIntent(getActivity(), PremiumOpenedEnum.PROFILE));
        }
    }

    /**
     * Does nothing unless the host is EditProfileActivity. Fragment sections reach navigator.show
     * with the section's name and title resource. REQUEST_FEATURING, VERIFY and TRAVEL act
     * directly and return. SIGN_OUT has no case, so fragment stays null and nothing is shown.
     */
    public void openSection(@NonNull ProfileSection section) {
        if (getActivity() instanceof EditProfileActivity) {
            Fragment fragment = null;
            switch (section) {
                case PERSONAL_INFO:
                    fragment = EditProfileFragment.newInstance();
                    break;
                case PHOTOS:
                    fragment = PermissionsFragment.newInstance();
                    break;
                case BLOCKED_USERS:
                    fragment = BlockedUsersFragment.Companion.newInstance();
                    break;
                case PRIVACY:
                    fragment = RequestPermissionsFragment.newInstance();
                    break;
                case ACCOUNT:
                    fragment = ActionBarNavFragment.newInstance();
                    break;
                case WEB_APP:
                    fragment = SpannedTextFragment.newInstance();
                    break;
                case REQUEST_FEATURING: {
                    MyProfile profile = ProfileManager.getInstance().getProfile();
                    if (profile != null) {
                        // The offer dialog appears only when featuring is unset or NONE. Its
                        // positive button starts requestFeaturing and its negative button does
                        // nothing.
                        if (profile.getFeaturing() == null || profile.getFeaturing() == ProfileFeaturingEnum.NONE) {
                            DialogHelper.showDialogWithListener(getActivity(),
                                    getString(2132018501),
                                    getString(2132018502, GrizzlyApplication.getInstance().getString(2132018381)),
                                    getString(2132017487),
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
                    }
                    return;
                }
                case VERIFY: {
                    MyProfile profile = ProfileManager.getInstance().getProfile();
                    if (profile != null && profile.getVerification() != null) {
                        // Only a NONE or REJECTED status opens the verification screen. Any other
                        // status, or a missing verification, does nothing.
                        if (profile.getVerification().getStatus() == ProfileVerificationEnum.NONE || profile.getVerification().getStatus() == ProfileVerificationEnum.REJECTED) {
                            getActivity().startActivity(ProfileVerificationActivity.createIntent(getActivity()));
                        }
                    }
                    return;
                }
                case TRAVEL: {
                    if (SessionManager.getInstance().getPreferences().isPremiumActive()) {
                        // Request code 133 ties this launch to onActivityResult, which reloads the
                        // filters and the location label when travel returns RESULT_OK.
                        getActivity().startActivityForResult(TravelActivity.Companion.createIntent(getActivity()), 133);
                    } else {
                        openPremium7();
                    }
                    return;
                }
            }
            if (fragment != null) {
                // navigator must already be set through setNavigator, otherwise this call throws
                // NullPointerException.
                navigator.show(fragment, section.name(), section.getTitleResId());
            }
        }
    }

    public void setNavigator(DialogManager navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with addListener in onResume, so the listener built with the activity stays
        // registered only while the screen is resumed.
        ProfileManager.getInstance().removeListener(profileListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Seeds the observables from the cached profile right away. The listener registered below
        // repeats the same steps when a profile is delivered.
        profile.set(ProfileManager.getInstance().getProfile());
        // Read from the saved default filters, so it shows whatever location name updateLocation
        // last persisted.
        currentLocation.set(SessionManager.getInstance().getPreferences().loadDefaultFilters().getLocationName());
        refreshVerification();
        refreshFeaturing();
        updateCompletion();

        if(profile.get() != null){
            // The highlight is applied here only when a profile is cached; otherwise onLoaded
            // applies it.
            highlightInvisibleTab(!profile.get().isInvisibleModePremium());
        }

        // A new listener is created on each resume, to match its removal in onPause.
        profileListener = new ProfileManager.ProfileListener((BaseActivity)getActivity()) {

            @Override
            public void onError() {
                Logger.error("Error occurred while fetching for user profile data");
            }

            @Override
            public void onLoaded(MyProfile myProfile) {
                profile.set(myProfile);
                refreshVerification();
                refreshFeaturing();
                updateCompletion();
                highlightInvisibleTab(!myProfile.isInvisibleModePremium());
            }
        };
        ProfileManager.getInstance().addListener(profileListener);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both sets are loaded before updateLocation, which uses them once the premium check
        // passes.
        filterSettings = SessionManager.getInstance().getPreferences().loadDefaultFilters();
        secondaryFilterSettings = SessionManager.getInstance().getPreferences().loadDiscoverFilters();
        updateLocation();
    }

    @Override
    public void handleBack() {
        super.handleBack();
    }

    /**
     * Returns the installed versionName, or null when the package lookup throws
     * NameNotFoundException.
     */
    public String getAppVersion() {
        try {
            return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Opens the URL in an app that handles ACTION_VIEW. If no such app exists, the exception is
     * printed and nothing else happens.
     */
    public void openUrl(String url) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            getActivity().startActivity(i);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each section carries the title resource that openSection passes to navigator.show.
     */
    public enum ProfileSection {

        PERSONAL_INFO(2132017499),
        PHOTOS(2132017500),
        PRIVACY(2132017502),
        ACCOUNT(2132017486),
        SIGN_OUT(2132017503),
        VERIFY(2132017504),
        WEB_APP(2132017508),
        BLOCKED_USERS(2132017297),
        REQUEST_FEATURING(2132017487),
        TRAVEL(2132017983);

        private final int titleResId;

        ProfileSection(int titleResId) {
            this.titleResId = titleResId;
        }

        public int getTitleResId() {
            return titleResId;
        }
    }

    /**
     * The name, photo and verified badge of the edit-profile layouts, kept in step with the loaded
     * profile.
     */
    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<String> photoUrl = new ObservableField<>();
    public final ObservableBoolean verified = new ObservableBoolean(false);

    {
        // Fires whenever profile is set to a different value and recomputes name, photoUrl and
        // verified from it. A null profile gives null strings and false, and verified is true only
        // for an APPROVED status. This block relies on profile being initialised above it, since
        // field initializers and this block run in textual order.
        profile.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                MyProfile current = profile.get();
                name.set(current != null ? current.getName() : null);
                photoUrl.set(current != null ? current.getPhotoUrl() : null);
                verified.set(current != null && current.getVerification() != null
                        && current.getVerification().getStatus() == ProfileVerificationEnum.APPROVED);
            }
        });
    }
}
