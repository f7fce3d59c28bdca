/*
 * Backs the privacy settings screen: bound switches call the toggle methods, which either change a
 * local fingerprint-lock preference or send one profile flag to the server, and three of the four
 * send non-premium users to the premium screen instead. The current profile sits in an observable
 * field that onResume fills from ProfileManager and keeps current through a listener that onPause
 * removes. Server updates show progress, run through the inherited requestTracker, and on error or
 * failure call notifyChange on the profile so bound switches fall back to the unchanged stored
 * value. Account deletion goes through a reason dialog, an optional message dialog, then a request
 * that logs the user out on success.
 */
package app.viewmodel;

import app.api.ProfileApi;

import app.util.AnalyticsTracker;
import app.util.DialogHelper;
import app.util.Logger;
import app.util.PermissionHelper;
import app.util.SessionManager;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Handler;
import android.widget.Toast;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.PremiumActivity;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.entity.request.DeleteAccountSEntity;
import com.selvevan.grizzly.entity.request.EnabledSEntity;
import com.selvevan.grizzly.enums.DeleteReasonsEnum;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;

import app.ui.binding.SwitchItemBinding;

import app.support.SupportInfo;

import app.api.AccountApi;

import retrofit2.Call;
import retrofit2.Response;

import app.realtime.ProfileManager;

import app.host.BaseActivity;

import app.network.ApiCallback;
import app.network.ApiError;
import app.network.ErrorHandler;

import app.navigation.DialogManager;

public class PrivacySettingsViewModel extends BaseFragment<SwitchItemBinding> {

    /**
     * Switch state for the fingerprint lock; onCreate seeds it from stored preferences and
     * toggleFingerprintLock writes it back to them.
     */
    public final ObservableBoolean fingerprintEnabled = new ObservableBoolean();
    /**
     * True only when the permission is granted and the device reports fingerprint hardware;
     * checkFingerprintAvailability recomputes it.
     */
    public final ObservableBoolean fingerprintAvailable = new ObservableBoolean();

    /**
     * Latest profile snapshot that the toggles read their current flags from. The update methods
     * never write the new flag into it; it changes only when onResume or the profile listener sets
     * a new object.
     */
    private final ObservableField<MyProfile> myProfile = new ObservableField<>();
    /**
     * Created once on first resume and reused, so removeListener in onPause and addListener in
     * onResume refer to the same instance.
     */
    private ProfileManager.ProfileListener profileListener;
    private DialogManager dialogManager;
    /**
     * Set in onCreate to the same SessionManager singleton that the premium checks query directly.
     */
    private SessionManager userSession;

    public ObservableField<MyProfile> getMyProfile() {
        return myProfile;
    }

    /**
     * Resets availability to false first, so a missing permission or missing hardware leaves the
     * switch unavailable. When permission is missing it only asks for it, and onPermissionsResult
     * repeats this check after a grant.
     */
    private void checkFingerprintAvailability() {
        fingerprintAvailable.set(false);
        if (!PermissionHelper.hasFingerprintPermission()) {
            PermissionHelper.requestFingerprintPermission(getActivity());
        } else {
            FingerprintManager fingerprintManager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
            if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
                fingerprintAvailable.set(true);
            }
        }

    }

    /**
     * Checks, in this order, for a secure lock screen, a granted fingerprint permission and at
     * least one enrolled fingerprint. The first failing check shows its long toast and returns
     * false, so at most one message appears per call.
     */
    private boolean canUseFingerprint() {
        FingerprintManager fingerprintManager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
        KeyguardManager keyguardManager = (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);
        if (!keyguardManager.isKeyguardSecure()) {
            Toast.makeText(
                getActivity(),
                R.string.fingerprint_needs_pin_password,
                Toast.LENGTH_LONG).show();
            return false;
        } else if (!PermissionHelper.hasFingerprintPermission()) {
            Toast.makeText(
                getActivity(),
                R.string.fingerprint_not_given_permission,
                Toast.LENGTH_LONG).show();
            return false;
        } else if (!fingerprintManager.hasEnrolledFingerprints()) {
            Toast.makeText(
                getActivity(),
                R.string.fingerprint_has_no_fingerprints,
                Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Starts the deletion flow; the chosen reason comes back through onDeleteReasonSelected.
     */
    public void onDeleteAccountClick() {
        DialogHelper.showRatingDialog(getActivity(), this::onDeleteReasonSelected);
    }

    private void onDeleteReasonSelected(DeleteReasonsEnum selectedReason) {
        // Only the OTHER reason asks for a free-text message before deleting; every other reason
        // deletes at once with a null message.
        if (selectedReason == DeleteReasonsEnum.OTHER) {
            DialogHelper.showSliderDialog(getActivity(), getString(2132017474), null, getString(R.string.account_onDisableAccountClick_message),
                16384, 5,
                256, 3,
                (message, isCancelled) -> deleteAccountIfConfirmed(selectedReason, message, isCancelled));
        } else {
            deleteAccount(selectedReason, null);
        }
    }

    /**
     * Cancelling the message dialog drops the deletion, so no request is sent.
     */
    private void deleteAccountIfConfirmed(DeleteReasonsEnum selectedReason, String message, boolean isCancelled) {
        if (!isCancelled) {
            deleteAccount(selectedReason, message);
        }
    }

    public void showSupportDialog() {
        dialogManager.show(SupportInfo.newInstance(), SupportInfo.class.getSimpleName(), R.string.account_activity_privacyPolicyMenuTitle);
    }

    /**
     * Ignores every request code but 79 and acts only if the permission is now held. The recheck
     * is posted to a Handler so it runs on a later pass of the main loop rather than inside this
     * callback.
     */
    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        runOnUiThread(() -> {
            if (requestCode == 79) {
                if (PermissionHelper.hasFingerprintPermission()) {
                    new Handler().post(this::checkFingerprintAvailability);
                }
            }
        });
    }

    public void setDialogManager(DialogManager dialogManager) {
        this.dialogManager = dialogManager;
    }

    /**
     * For premium users, turning the lock off always succeeds, while turning it on needs
     * canUseFingerprint to pass; the result is stored in preferences either way. Non-premium users
     * are sent to the premium screen and nothing is stored.
     */
    public void toggleFingerprintLock() {
        if (SessionManager.getInstance().getSession().isPremium()) {
            if (fingerprintEnabled.get()) {
                fingerprintEnabled.set(!fingerprintEnabled.get());
            } else {
                if (canUseFingerprint()) {
                    fingerprintEnabled.set(!fingerprintEnabled.get());
                } else {
                    // Calling set(false) on a field that is already false sends no change event,
                    // so notifyChange is forced to make a switch the user just tapped on snap back
                    // to off.
                    fingerprintEnabled.set(false);
                    fingerprintEnabled.notifyChange();
                }
            }
            userSession.getPreferences().setFingerprintEnabled(fingerprintEnabled.get());
        } else {
            getActivity().startActivity(PremiumActivity.createIntent(getActivity(), PremiumOpenedEnum.EDIT_PROFILE_FINGERPRINT));
        }
    }

    /**
     * Sends the opposite of the profile's current hide-age flag; the profile object itself is not
     * changed here.
     */
    public void toggleHideAge() {
        if (SessionManager.getInstance().getSession().isPremium()) {
            updateHideAge(!myProfile.get().isHideMyAge());
        } else {
            // Nothing changed in the profile, so this notification only redraws bound views from
            // the stored value, undoing the tap on the switch before the premium screen opens.
            myProfile.notifyChange();
            getActivity().startActivity(PremiumActivity.createIntent(getActivity(), PremiumOpenedEnum.EDIT_PROFILE_HIDE));
        }
    }

    /**
     * Unlike age and invisibility, hiding distance has no premium check and always sends a
     * request.
     */
    public void toggleHideDistance() {
        updateHideDistance(!myProfile.get().isHideMyDistance());
    }

    public void toggleInvisibleMode() {
        if (SessionManager.getInstance().getSession().isPremium()) {
            updateInvisibleMode(!myProfile.get().isInvisibleMode());
        } else {
            myProfile.notifyChange();
            getActivity().startActivity(PremiumActivity.createIntent(getActivity(), PremiumOpenedEnum.EDIT_PROFILE_INVISIBLE));
        }
    }

    /**
     * Shows progress, enqueues the request under the tag update_hide_age and dismisses progress in
     * every outcome. Errors are reported and followed by notifyChange so bound switches revert to
     * the unchanged profile value, while success only logs.
     */
    private void updateHideAge(boolean hideAge) {
        showProgress(R.string.updating);
        Call<Void> call = ProfileApi.getInstance().updateHideAge(new EnabledSEntity(hideAge));
        this.requestTracker.enqueue(call, new ApiCallback<Void>(this.requestTracker) {
            @Override
            public void onError(Call<Void> call, ApiError error) {
                runOnUiThread(() -> {
                    dismissProgress();
                    ErrorHandler.handleError(getActivity(), error);
                    myProfile.notifyChange();
                });
            }

            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                runOnUiThread(() -> {
                    dismissProgress();
                    ErrorHandler.showConnectionError(getActivity());
                    myProfile.notifyChange();
                });
            }

            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                runOnUiThread(() -> {
                    Logger.log("Hide my age successfully updated to: " + hideAge);
                    dismissProgress();
                });
            }
        }, "update_hide_age");
    }

    /**
     * Same flow as updateHideAge for the distance flag, tagged update_hide_distance.
     */
    private void updateHideDistance(boolean hideDistance) {
        showProgress(R.string.updating);
        Call<Void> call = ProfileApi.getInstance().updateHideDistance(new EnabledSEntity(hideDistance));
        this.requestTracker.enqueue(call, new ApiCallback<Void>(this.requestTracker) {
            @Override
            public void onError(Call<Void> call, ApiError error) {
                runOnUiThread(() -> {
                    dismissProgress();
                    ErrorHandler.handleError(getActivity(), error);
                    myProfile.notifyChange();
                });
            }

            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                runOnUiThread(() -> {
                    dismissProgress();
                    ErrorHandler.showConnectionError(getActivity());
                    myProfile.notifyChange();
                });
            }

            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                runOnUiThread(() -> {
                    Logger.log("Hide my distance successfully updated to: " + hideDistance);
                    dismissProgress();
                });
            }
        }, "update_hide_distance");
    }
    /**
     * Same flow as updateHideAge for invisible mode, tagged update_invisible_mode.
     */
    private void updateInvisibleMode(boolean invisibleMode) {
        showProgress(R.string.updating);
        Call<Void> call = ProfileApi.getInstance().updateInvisibleMode(new EnabledSEntity(invisibleMode));
        this.requestTracker.enqueue(call, new ApiCallback<Void>(this.requestTracker) {
            @Override
            public void onError(Call<Void> call, ApiError error) {
                runOnUiThread(() -> {
                    dismissProgress();
                    ErrorHandler.handleError(getActivity(), error);
                    myProfile.notifyChange();
                });
            }

            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                runOnUiThread(() -> {
                    dismissProgress();
                    ErrorHandler.showConnectionError(getActivity());
                    myProfile.notifyChange();
                });
            }

            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                runOnUiThread(() -> {
                    Logger.log("Invisible mode successfully updated to: " + invisibleMode);
                    dismissProgress();
                });
            }
        }, "update_invisible_mode");
    }

    /**
     * Sends the reason and the optional message; errors only report and dismiss progress. On
     * success it records the deletion for analytics, logs, and dismisses progress before logging
     * out through SessionManager with the current activity.
     */
    private void deleteAccount(DeleteReasonsEnum reason, String deleteMessage) {
        showProgress(R.string.deleting_account);
        Call<Void> call = AccountApi.getInstance().deleteAccount(new DeleteAccountSEntity(reason, deleteMessage));
        this.requestTracker.enqueue(call, new ApiCallback<Void>(this.requestTracker) {
            @Override
            public void onError(Call<Void> call, ApiError error) {
                runOnUiThread(() -> {
                    dismissProgress();
                    ErrorHandler.handleError(getActivity(), error);
                });
            }

            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                runOnUiThread(() -> {
                    dismissProgress();
                    ErrorHandler.showConnectionError(getActivity());
                });
            }

            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                runOnUiThread(() -> {
                    AnalyticsTracker.trackAccountDeleted();
                    Logger.info("User account deleted successfully");
                    dismissProgress();
                    SessionManager.getInstance().logout(getActivity());
                });
            }
        }, "delete_account");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with addListener in onResume, so profile updates are not delivered while the
        // screen is paused.
        ProfileManager.getInstance().removeListener(profileListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Takes the cached profile at once so the switches have values to show while the listener
        // is being registered.
        myProfile.set(ProfileManager.getInstance().getProfile());
        if (profileListener == null) {
            profileListener = new ProfileManager.ProfileListener((BaseActivity) getActivity()) {
                @Override
                public void onLoaded(MyProfile myProfile) {
                    // Qualified with the outer class because the parameter shadows the field of
                    // the same name.
                    PrivacySettingsViewModel.this.myProfile.set(myProfile);
                }

                @Override
                public void onError() {
                    Logger.error("Error occurred while fetching for user profile data");
                }
            };
        }
        ProfileManager.getInstance().addListener(profileListener);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        userSession = SessionManager.getInstance();
        // The stored preference is loaded as is; availability is checked separately and does not
        // change it.
        fingerprintEnabled.set(userSession.getPreferences().isFingerprintEnabled());
        checkFingerprintAvailability();
    }

}
