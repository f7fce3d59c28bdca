/*
 * Backs a settings screen that two-way data binding reads through public observable fields and
 * calls through public handler methods. onResume copies the current profile and session state into
 * those fields, registers a profile listener, and takes a private copy of the notification
 * settings; onPause removes the listener. Each server change is a Retrofit call enqueued on
 * requestTracker under a fixed tag, with its callbacks posted back to the UI thread. When a call
 * fails, the code dismisses the progress dialog, reports the error, and makes the bound views
 * re-read their state. Facebook results reach the class as a FacebookSignUp.Listener, and through
 * onActivityResult, which passes them to facebookHelper.
 */
package app.viewmodel;

import app.api.AccountApi;
import app.network.ApiCallback;
import app.network.ApiError;
import app.network.ApiRequestQueue;
import app.network.ErrorHandler;
import app.api.ProfileApi;

import app.dialog.ConfirmationDialogFragment;
import app.dialog.OptionsDialog;

import app.facebook.FacebookHelper;
import app.facebook.FacebookSignUp;
import app.auth.GoogleAuthHelper;

import app.host.BaseActivity;

import app.realtime.ProfileManager;

import app.res.Links;

import app.support.BlockedUsersFragment;

import app.navigation.DialogManager;
import app.ui.binding.ActionButtonBinding;

import app.util.AnalyticsTracker;
import app.util.DialogHelper;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.PermissionHelper;
import app.util.SessionManager;

import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.InputType;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.EmailSettingsActivity;
import com.selvevan.grizzly.activity.PasswordSettingsActivity;
import com.selvevan.grizzly.activity.PremiumActivity;
import com.selvevan.grizzly.activity.contact_support.ContactSupportActivity;
import com.selvevan.grizzly.activity.follow_us.FollowUsActivity;
import com.selvevan.grizzly.activity.give_feedback.GiveFeedbackActivity;
import com.selvevan.grizzly.entity.SignUpProviderUser;
import com.selvevan.grizzly.entity.UserActivityRequest;
import com.selvevan.grizzly.entity.myprofile.FacebookConnectEntity;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.entity.myprofile.NotificationSettingsEntity;
import com.selvevan.grizzly.entity.request.DeleteAccountSEntity;
import com.selvevan.grizzly.entity.request.EnabledSEntity;
import com.selvevan.grizzly.entity.request.FacebookConnectSEntity;
import com.selvevan.grizzly.entity.request.GlobalGridEntity;
import com.selvevan.grizzly.entity.request.NotificationSettingsSEntity;
import com.selvevan.grizzly.enums.DeleteReasonsEnum;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;

import java.util.Set;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Response;

public class SettingsFragment extends BaseFragment<ActionButtonBinding> implements FacebookSignUp.Listener {

    /**
     * The profile the screen binds to. onResume and the profile listener fill it; the hide-age and
     * hide-distance paths call notifyChange on it after a failure so bound switches re-read the
     * values the profile still holds.
     */
    public final ObservableField<MyProfile> profile = new ObservableField<>();
    public final ObservableField<String> facebookStatus = new ObservableField<>();
    public final ObservableField<String> instagramStatus = new ObservableField<>();
    public final ObservableBoolean fingerprintEnabled = new ObservableBoolean();
    public final ObservableBoolean hideMyDistance = new ObservableBoolean();
    public final ObservableBoolean facebookConnected = new ObservableBoolean();
    /**
     * Refreshed in onResume and by updatePremiumText, both from the same session flag.
     */
    public ObservableField<String> premiumStatus = new ObservableField<>();
    /**
     * onResume replaces this with a clone of the saved settings, so toggles change only the copy
     * until the server accepts them.
     */
    public NotificationSettingsEntity notificationSettings = new NotificationSettingsEntity();

    /**
     * True only while a failure handler calls notifyChange on notificationSettings; the property
     * callback checks it so that the redraw does not start another update request.
     */
    private boolean redrawing;

    /**
     * Built on the first onResume and reused afterwards; added in every onResume and removed in
     * every onPause, so it gets updates only while the screen is in the foreground.
     */
    private ProfileManager.ProfileListener profileListener;
    private FacebookHelper facebookHelper;
    /**
     * Stays null until setMessenger is called, and showMessage depends on it.
     */
    private DialogManager messenger;

    /**
     * Shows a progress dialog and sends the chosen reason with any free text under the tag
     * "delete_account". On success the user is logged out. On an API error or a transport failure
     * the progress is dismissed and the matching error UI is shown, and the session is kept.
     */
    private void deleteAccount(DeleteReasonsEnum reason, String text) {
        showProgress(R.string.message_please_wait);

        final Call<Void> call = AccountApi.getInstance()
                .deleteAccount(new DeleteAccountSEntity(reason, text));

        requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {
            private void handleSuccess() {
                AnalyticsTracker.trackAccountDeleted();
                Logger.info("User account deleted successfully");
                dismissProgress();
                SessionManager.getInstance().logout(getActivity());
            }

            private void handleError(ApiError error) {
                dismissProgress();
                ErrorHandler.handleError(getActivity(), error);
            }

            private void handleFailure() {
                dismissProgress();
                ErrorHandler.showConnectionError(getActivity());
            }

            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                runOnUiThread(this::handleSuccess);
            }

            @Override
            public void onError(Call<Void> call, ApiError error) {
                runOnUiThread(() -> handleError(error));
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                runOnUiThread(this::handleFailure);
            }
        }, "delete_account");
    }

    /**
     * Copies each of the ten flags from the local notificationSettings copy into a request entity;
     * the entity's location flag is filled from isLocation through setLocations.
     */
    @NonNull
    private NotificationSettingsSEntity buildNotificationSettingsRequest() {
        final NotificationSettingsSEntity request = new NotificationSettingsSEntity();
        final NotificationSettingsEntity notificationSettings = this.notificationSettings;
        request.setText(notificationSettings.isText());
        request.setBirthday(notificationSettings.isBirthday());
        request.setRelationship(notificationSettings.isRelationship());
        request.setPhoto(notificationSettings.isPhoto());
        request.setInstagram(notificationSettings.isInstagram());
        request.setFeeling(notificationSettings.isFeeling());
        request.setLocations(notificationSettings.isLocation());
        request.setMarket(notificationSettings.isMarket());
        request.setRemote(notificationSettings.isRemote());
        request.setShoutout(notificationSettings.isShoutout());
        return request;
    }

    /**
     * Checks the conditions in order: a secure lock screen, fingerprint hardware, then at least
     * one enrolled fingerprint. The first check that fails shows its own long toast and returns
     * false, so the user sees at most one message. Example: on a device with no lock screen set,
     * the user gets only the no-password message, even if there is no sensor either.
     */
    private boolean isFingerprintAvailable() {
        final FingerprintManager fingerprintManager = (FingerprintManager) getActivity()
                .getSystemService(Context.FINGERPRINT_SERVICE);
        final KeyguardManager keyguardManager = (KeyguardManager) getActivity()
                .getSystemService(Context.KEYGUARD_SERVICE);

        if (!keyguardManager.isKeyguardSecure()) {
            Toast.makeText(getActivity(), R.string.message_no_pass, Toast.LENGTH_LONG).show();
            return false;
        }

        if (!fingerprintManager.isHardwareDetected()) {
            Toast.makeText(getActivity(), R.string.message_no_fingerprint_available, Toast.LENGTH_LONG).show();
            return false;
        }

        if (!fingerprintManager.hasEnrolledFingerprints()) {
            Toast.makeText(getActivity(), R.string.message_add_fingerprint, Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    /**
     * Glide's disk cache has to be cleared off the main thread, so clearImageCache runs this
     * through AsyncTask.
     */
    private static void clearGlideCache() {
        com.bumptech.glide.Glide
                .get(GrizzlyApplication.getAppContext()).clearDiskCache();
    }

    private void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        facebookHelper.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * A cancelled free-text dialog ends the flow and nothing is sent.
     */
    private void onDeleteReasonConfirmed(DeleteReasonsEnum reason, String text, boolean cancelled) {
        if (!cancelled) {
            deleteAccount(reason, text);
        }
    }

    /**
     * Any reason except OTHER deletes the account right away with null text.
     */
    private void confirmDeleteAccount(DeleteReasonsEnum reason) {
        // "Other" first asks the user for a free-text reason
        if (reason == DeleteReasonsEnum.OTHER) {
            DialogHelper.showSliderDialog(getActivity(), getString(R.string.report_headline), null,
                    getString(R.string.report_hint),
                    InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                    5, 256, 3, (text, cancelled) -> onDeleteReasonConfirmed(reason, text, cancelled));
        } else {
            deleteAccount(reason, null);
        }
    }

    private void onFacebookConnectError(Exception error) {
        Logger.error("FB connect error: " + error.toString());
        DialogHelper.showErrorDialog(getActivity());
    }

    /**
     * Only the access token from the provider user goes to the server.
     */
    private void connectFacebookUser(SignUpProviderUser signUpProviderUser) {
        connectFacebook(signUpProviderUser.getAccessToken());
    }

    /**
     * Sets the label from the session's isMetricUnits flag, using the same expression as onResume.
     * showLinkDialog uses this method as its OptionsDialog listener.
     */
    private void updatePremiumText() {
        premiumStatus.set(getString(SessionManager.getInstance().getSession().isMetricUnits() ?
                R.string.premium_status_enabled : R.string.premium_status_disabled));
    }

    /**
     * Sends a user-activity report and then logs out. An API error also goes through
     * handleSuccess, so a server-side rejection still signs the user out. Only a transport failure
     * keeps the session, and in that case it shows the connection error. The progress dialog this
     * dismisses is the one shown in showPermissionDialog.
     */
    private void sendUserActivity() {
        final Call<Void> call = ProfileApi.getInstance().sendUserActivity(new UserActivityRequest());
        requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {
            private void handleSuccess() {
                AnalyticsTracker.trackSignOut();
                dismissProgress();
                SessionManager.getInstance().logout(getActivity());
            }

            private void handleFailure() {
                dismissProgress();
                ErrorHandler.showConnectionError(getActivity());
            }

            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                runOnUiThread(this::handleSuccess);
            }

            @Override
            public void onError(Call<Void> call, ApiError error) {
                runOnUiThread(this::handleSuccess);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                runOnUiThread(this::handleFailure);
            }
        }, "user_activity");
    }

    /**
     * Relies on NotificationSettingsEntity.equals to compare every flag.
     */
    private boolean notificationSettingsEqual(NotificationSettingsEntity a, NotificationSettingsEntity b) {
        return a.equals(b);
    }

    /**
     * A missing profile, a missing social block or a null Facebook id each count as not connected.
     * facebookConnected is set together with the label so bound views agree.
     */
    private void updateFacebookStatus() {
        if (ProfileManager.getInstance().getProfile() == null ||
                ProfileManager.getInstance().getProfile().getSocial() == null ||
                ProfileManager.getInstance().getProfile().getSocial().getFacebookId() == null) {
            facebookStatus.set(getString(R.string.facebook_status_not_connected));
            facebookConnected.set(false);
        } else {
            facebookStatus.set(getString(R.string.user_fb_connected));
            facebookConnected.set(true);
        }
    }

    /**
     * Same null chain as updateFacebookStatus, keyed on the Instagram name; no boolean is kept for
     * Instagram.
     */
    private void updateInstagramStatus() {
        if (ProfileManager.getInstance().getProfile() == null ||
                ProfileManager.getInstance().getProfile().getSocial() == null ||
                ProfileManager.getInstance().getProfile().getSocial().getInstagramName() == null) {
            instagramStatus.set(getString(R.string.instagram_status_not_connected));
        } else {
            instagramStatus.set(getString(R.string.instagram_status_connected));
        }
    }

    /**
     * Reports a Facebook connect request. On an API error or a transport failure it also logs out
     * of the Facebook SDK, so a later attempt starts a new login. An exception from that logout is
     * only logged as a warning.
     */
    private class FacebookConnectCallback extends ApiCallback<FacebookConnectEntity> {

        public FacebookConnectCallback(ApiRequestQueue requestTracker) {
            super(requestTracker);
        }

        private void handleConnectResponse() {
            dismissProgress();
            Toast.makeText(getActivity(), R.string.user_fb_connected, Toast.LENGTH_LONG).show();
            AnalyticsTracker.trackFacebookConnected();
        }

        private void handleConnectError(ApiError error) {
            dismissProgress();
            ErrorHandler.handleError(getActivity(), error);
            try {
                LoginManager.getInstance().logOut();
            } catch (Exception e) {
                Logger.logWarning("facebook logout" + e.toString());
            }
        }

        private void handleConnectFailure() {
            dismissProgress();
            ErrorHandler.showConnectionError(getActivity());

            try {
                LoginManager.getInstance().logOut();
            } catch (Exception e) {
                Logger.logWarning("facebook logout" + e.toString());
            }
        }

        @Override
        public void onSuccess(Call<FacebookConnectEntity> call, Response<FacebookConnectEntity> response) {
            runOnUiThread(this::handleConnectResponse);
        }

        @Override
        public void onError(Call<FacebookConnectEntity> call, ApiError error) {
            runOnUiThread(() -> handleConnectError(error));
        }

        @Override
        public void onFailure(Call<FacebookConnectEntity> call, Throwable t) {
            runOnUiThread(this::handleConnectFailure);
        }
    }

    /**
     * When offline it shows the info sheet and sends nothing. When a "facebook_connect" request is
     * already running, a second call does nothing, so repeated sign-up callbacks cannot send
     * duplicates or stack progress dialogs.
     */
    private void connectFacebook(String token) {
        if (NetworkUtils.isConnected(getActivity())) {
            if (!requestTracker.isRunning("facebook_connect")) {
                showProgress(R.string.message_please_wait);

                final FacebookConnectSEntity params = new FacebookConnectSEntity(token);
                final Call<FacebookConnectEntity> call = ProfileApi.getInstance().connectFacebook(params);

                final FacebookConnectCallback callback = new FacebookConnectCallback(requestTracker);

                requestTracker.enqueue(call, callback, "facebook_connect");
            }
        } else {
            DialogHelper.showInfoSheet(getActivity());
        }
    }

    /**
     * By the time this runs, the switch already shows the new state. On an API error or a
     * transport failure the switch is set back to the opposite of isChecked. Example: the user
     * turns the grid on, so isChecked is true, the request fails, and the switch is set to
     * unchecked. Success leaves the switch as it is.
     */
    private void updateGlobalGrid(CompoundButton button, Boolean isChecked) {
        showProgress(R.string.please_wait_message);

        final GlobalGridEntity params = new GlobalGridEntity(isChecked);
        final Call<Void> globalGridCall = ProfileApi.getInstance().updateGlobalGrid(params);

        requestTracker.enqueue(globalGridCall, new ApiCallback<Void>(requestTracker) {

            private void handleSuccess() {
                dismissProgress();
            }

            private void handleError(ApiError error, CompoundButton button, Boolean isChecked) {
                dismissProgress();
                ErrorHandler.handleError(getActivity(), error);

                button.setChecked(!isChecked);
            }

            private void handleFailure(CompoundButton button, Boolean isChecked) {
                dismissProgress();
                ErrorHandler.showConnectionError(getActivity());

                button.setChecked(!isChecked);
            }

            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                runOnUiThread(this::handleSuccess);
            }

            @Override
            public void onError(Call call, ApiError error) {
                runOnUiThread(() -> handleError(error, button, isChecked));
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                runOnUiThread(() -> handleFailure(button, isChecked));
            }
        }, "update_global_grid");
    }

    /**
     * Success only dismisses the progress dialog and does not change profile locally. On a
     * failure, profile.notifyChange makes the bound switch re-read isHideMyAge, which still holds
     * the old value.
     */
    private void updateHideAge(boolean enabled) {
        showProgress(R.string.please_wait_message);

        final EnabledSEntity params = new EnabledSEntity(enabled);
        final Call<Void> call = ProfileApi.getInstance().updateHideAge(params);

        requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {

            private void handleSuccess() {
                Logger.error("Hide my age successfully updated to: " + enabled);
                dismissProgress();
            }

            private void handleError(ApiError error) {
                dismissProgress();
                ErrorHandler.handleError(getActivity(), error);
                profile.notifyChange();
            }

            private void handleFailure() {
                dismissProgress();
                ErrorHandler.showConnectionError(getActivity());
                profile.notifyChange();
            }

            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                runOnUiThread(this::handleSuccess);
            }

            @Override
            public void onError(Call<Void> call, ApiError error) {
                runOnUiThread(() -> handleError(error));
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                runOnUiThread(this::handleFailure);
            }
        }, "update_hide_age");
    }

    /**
     * Works like updateHideAge, for the distance flag and the "update_hide_distance" tag.
     */
    private void updateHideDistance(boolean enabled) {
        showProgress(R.string.please_wait_message);

        final EnabledSEntity params = new EnabledSEntity(enabled);
        final Call<Void> call = ProfileApi.getInstance().updateHideDistance(params);

        requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {

            private void handleSuccess() {
                Logger.error("Hide my distance successfully updated to: " + enabled);
                dismissProgress();
            }

            private void handleError(ApiError error) {
                dismissProgress();
                ErrorHandler.handleError(getActivity(), error);
                profile.notifyChange();
            }

            private void handleFailure() {
                dismissProgress();
                ErrorHandler.showConnectionError(getActivity());
                profile.notifyChange();
            }

            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                runOnUiThread(this::handleSuccess);
            }

            @Override
            public void onError(Call<Void> call, ApiError error) {
                runOnUiThread(() -> handleError(error));
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                runOnUiThread(this::handleFailure);
            }
        }, "update_hide_distance");
    }

    /**
     * Returns without a request when the local copy equals the settings saved in the profile, so a
     * callback that changes nothing sends nothing. This reads the profile from ProfileManager
     * directly, so that profile has to be loaded.
     */
    private void updateNotificationSettings() {
        if (notificationSettingsEqual(this.notificationSettings, ProfileManager.getInstance().getProfile().getNotificationSettings()))
            return;
        showProgress(R.string.please_wait_message);

        final NotificationSettingsSEntity params = buildNotificationSettingsRequest();

        final Call<Void> call = AccountApi.getInstance().updateNotificationSettings(params);
        requestTracker.enqueue(call, new ApiCallback<Void>(requestTracker) {
            private void handleSuccess() {
                Logger.info("Notification settings updated");
                dismissProgress();
            }

            private void handleError(ApiError error) {
                // redrawing is set around notifyChange so that the property callback added in
                // onResume returns early and does not send the same settings again.
                redrawing = true;
                notificationSettings.notifyChange();
                redrawing = false;
                dismissProgress();
                ErrorHandler.handleError(getActivity(), error);
            }

            private void handleFailure() {
                redrawing = true;
                SettingsFragment.this.notificationSettings.notifyChange();
                redrawing = false;
                dismissProgress();
                ErrorHandler.showConnectionError(getActivity());
            }

            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                runOnUiThread(this::handleSuccess);
            }

            @Override
            public void onError(Call<Void> call, ApiError error) {
                runOnUiThread(() -> handleError(error));
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                runOnUiThread(this::handleFailure);
            }
        }, "update_notification_settings");
    }

    /**
     * Ignores the toggle when no profile is bound yet, or when the switch already matches
     * isShowGlobalGrids, as happens when binding sets the switch to the profile's own value; only
     * a real change from the user sends a request.
     */
    public void onGlobalGridToggled(CompoundButton button, boolean isChecked) {
        final MyProfile profile = this.profile.get();

        if (profile == null) {
            return;
        }

        if (profile.isShowGlobalGrids() == isChecked) {
            return;
        }

        updateGlobalGrid(button, isChecked);
    }

    /**
     * The disk cache is cleared in the background while the memory cache is cleared on the calling
     * thread. The toast appears at once, before the disk clear has finished.
     */
    public void clearImageCache() {
        AsyncTask.execute(SettingsFragment::clearGlideCache);
        com.bumptech.glide.Glide
                .get(GrizzlyApplication.getAppContext())
                .clearMemory();
        Toast.makeText(getActivity(), R.string.app_cache_is_cleared, Toast.LENGTH_LONG).show();
    }

    /**
     * Does nothing while the profile is not loaded or when a Facebook id is already linked.
     * Otherwise it starts the Facebook login, whose result arrives through onActivityResult and
     * then onSignUpProvider or onError.
     */
    public void onFacebookConnectClicked() {
        if (ProfileManager.getInstance().getProfile() == null) {
            return;
        }

        if (ProfileManager.getInstance().getProfile() != null && ProfileManager.getInstance().getProfile().getSocial() != null &&
                ProfileManager.getInstance().getProfile().getSocial().getFacebookId() != null) {
            return;
        }

        facebookHelper.login(getFragment(), facebookHelper.getPermissions());
    }

    public void openContactSupport() {
        final Intent intent = ContactSupportActivity.Companion.createIntent(getContext());
        getActivity().startActivity(intent);
    }

    /**
     * Hands the result to facebookHelper on the UI thread. facebookHelper is only assigned in
     * onCreate, so it must exist by then.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        runOnUiThread(() -> forwardActivityResult(requestCode, resultCode, data));
    }

    /**
     * Removing the listener here pairs with the addListener call in every onResume, so the same
     * listener is never registered twice.
     */
    @Override
    public void onPause() {
        super.onPause();
        ProfileManager.getInstance().removeListener(profileListener);
    }

    /**
     * Nothing happens on the negative button. On the positive button it shows progress and
     * requests Google sign-in; both the success and the failure callback go on to
     * sendUserActivity, which ends with a logout or a connection error.
     */
    public void showPermissionDialog() {
        DialogHelper.showSimpleDialog(getActivity(),
                new ConfirmationDialogFragment.ConfirmationListener() {
                    @Override
                    public void onPositiveClicked() {
                        showProgress(R.string.main_loading_progress);
                        GoogleAuthHelper.INSTANCE.requestSignIn(getContext(),
                                this::onReauthSuccess, this::onReauthFailure);
                    }

                    @Override
                    public void onNegativeClicked() {
                    }

                    // These are used as Kotlin Unit-returning functions, so returning null
                    // satisfies the signature.
                    private Unit onReauthSuccess() {
                        sendUserActivity();
                        return null;
                    }

                    private Unit onReauthFailure() {
                        sendUserActivity();
                        return null;
                    }
                });
    }

    /**
     * Re-reads everything on each resume, because settings may have changed in other screens. It
     * sets the title, then the social statuses, the listener, the premium and fingerprint flags,
     * and the notification copy. The notifyChange call at the end comes last so the binding reads
     * all of these at once.
     */
    @Override
    public void onResume() {
        super.onResume();

        profile.set(ProfileManager.getInstance().getProfile());
        setScreenTitle(getString(R.string.main_settings_headline));

        updateFacebookStatus();
        updateInstagramStatus();

        // Built only once, so the instance passed to removeListener in onPause is the same one
        // added here.
        if (profileListener == null) {
            profileListener = new ProfileManager.ProfileListener((BaseActivity) getActivity()) {
                @Override
                public void onLoaded(@NonNull MyProfile myProfile) {
                    SettingsFragment.this.profile.set(myProfile);
                    updateFacebookStatus();
                    updateInstagramStatus();
                }

                @Override
                public void onError() {
                    Logger.logWarning("Error occured while fetching for user profile data");
                }
            };
        }
        ProfileManager.getInstance().addListener(profileListener);

        premiumStatus.set(getString(SessionManager.getInstance().getSession().isMetricUnits() ?
                R.string.premium_status_enabled : R.string.premium_status_disabled));
        premium.set(SessionManager.getInstance().getSession().isPremium());
        fingerprintEnabled.set(SessionManager.getInstance().getPreferences().isFingerprintEnabled());

        // The check reads the bound profile, but the clone is taken from ProfileManager's profile.
        // When either one lacks settings, an empty entity is used and no change callback is
        // attached.
        if (this.profile.get() != null && ProfileManager.getInstance().getProfile().getNotificationSettings() != null) {
            // Work on a copy so changes can be compared with the saved settings
            this.notificationSettings = ProfileManager.getInstance().getProfile().getNotificationSettings().cloneInstance();

            // Every property change on the copy posts updateNotificationSettings to the UI thread,
            // except during a redraw.
            this.notificationSettings.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    if (redrawing) {
                        return;
                    }
                    runOnUiThread(this::onNotificationSettingsChanged);
                }

                private void onNotificationSettingsChanged() {
                    updateNotificationSettings();
                }
            });
        } else {
            this.notificationSettings = new NotificationSettingsEntity();
        }
        // The binding reads the field only when told the view model changed.
        notifyChange();
    }

    /**
     * The reason picked in the rating dialog goes to confirmDeleteAccount.
     */
    public void showDeleteReasons() {
        DialogHelper.showRatingDialog(getActivity(), this::confirmDeleteAccount);
    }

    /**
     * setMessenger must have been called first; this opens the blocked-users screen through it.
     */
    public void showMessage() {
        messenger.show(BlockedUsersFragment.Companion.newInstance(),
                getString(R.string.blocked_users_headline),
                R.string.blocked_users_headline);
    }

    /**
     * FacebookHelper is built in onCreate.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        FacebookSdk.sdkInitialize(getActivity());
        facebookHelper = new FacebookHelper(this);
    }

    /**
     * If no activity can open the link, the exception is only printed and the user sees nothing.
     * The same pattern is used for terms, help and community guidelines below.
     */
    public void openPrivacyPolicy() {
        AnalyticsTracker.trackFaqOpened();
        Intent privacyPolicyIntent;

        try {
            privacyPolicyIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(Links.PRIVACY_URL));
            getActivity().startActivity(privacyPolicyIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void openFollowUs() {
        final Intent intent = new Intent(getContext(), FollowUsActivity.class);
        getActivity().startActivity(intent);
    }

    public void openGiveFeedback() {
        final Intent intent = new Intent(getContext(), GiveFeedbackActivity.class);
        getActivity().startActivity(intent);
    }

    public void openTerms() {
        AnalyticsTracker.trackPhotoGuidelines();
        Intent termsIntent;

        try {
            termsIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(Links.TERMS_URL));
            getActivity().startActivity(termsIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void openHelp() {
        AnalyticsTracker.trackPrivacyPolicy();
        Intent helpIntent;

        try {
            helpIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(Links.HELP_URL));
            getActivity().startActivity(helpIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void openCommunityGuidelines() {
        AnalyticsTracker.trackTermsOfService();
        Intent communityGuidelinesIntent;

        try {
            communityGuidelinesIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(Links.COMMUNITY_GUIDELINES));

            getActivity().startActivity(communityGuidelinesIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    // FacebookSignUp.Listener implementation
    @Override
    public void onError(Exception error) {
        runOnUiThread(() -> onFacebookConnectError(error));
    }

    /**
     * Passes the provider user to the connect request on the UI thread.
     */
    @Override
    public void onSignUpProvider(SignUpProviderUser signUpProviderUser, Set<String> newPermissions) {
        runOnUiThread(() -> connectFacebookUser(signUpProviderUser));
    }

    public void setMessenger(DialogManager messenger) {
        this.messenger = messenger;
    }

    public void showToast(int msgId) {
        DialogHelper.showProgressMessage(getActivity(), msgId);
    }

    /**
     * When the options dialog reports back, the premium status label is refreshed.
     */
    public void showLinkDialog() {
        final OptionsDialog.Listener listener = this::updatePremiumText;
        DialogHelper.showOptionsDialog(getActivity(), listener);
    }

    public void openEmailSettings() {
        final Intent emailSettingsIntent = EmailSettingsActivity.newIntent(getContext());
        getActivity().startActivity(emailSettingsIntent);
    }

    public void openPasswordSettings() {
        final Intent i = PasswordSettingsActivity.createIntent(getContext());
        getActivity().startActivity(i);
    }

    /**
     * Opens the premium screen only while premiumUnlocked is false; otherwise the call does
     * nothing.
     */
    public void openPremium(PremiumOpenedEnum premiumOpenedEnum) {
        if (!premiumUnlocked.get()) {
            final Intent premiumIntent = PremiumActivity.createIntent(getActivity(), premiumOpenedEnum);
            getActivity().startActivity(premiumIntent);
        }
    }

    /**
     * Users without premium are sent to the premium screen and the stored preference is left as it
     * is. Turning the feature off always succeeds. Turning it on needs isFingerprintAvailable.
     * When that check fails, set(false) on a field that is already false would not notify, so
     * notifyChange makes the switch redraw as off. The final value is then saved to preferences.
     */
    public void toggleFingerprint() {
        if (!SessionManager.getInstance().getSession().isPremium()) {
            getActivity().startActivity(PremiumActivity.createIntent(getActivity(), PremiumOpenedEnum.EDIT_PROFILE_FINGERPRINT));
            return;
        }

        if (!fingerprintEnabled.get()) {
            if (isFingerprintAvailable()) {
                fingerprintEnabled.set(!fingerprintEnabled.get());
            } else {
                fingerprintEnabled.set(false);
                fingerprintEnabled.notifyChange();
            }
        } else {
            fingerprintEnabled.set(!fingerprintEnabled.get());
        }
        SessionManager.getInstance().getPreferences().setFingerprintEnabled(fingerprintEnabled.get());
    }

    /**
     * For a user without premium, profile.notifyChange redraws the switch from the unchanged
     * profile before the premium screen opens. For a premium user, the inverse of the profile's
     * current flag is sent.
     */
    public void toggleHideAge() {
        if (SessionManager.getInstance().getSession().isPremium()) {
            updateHideAge(!profile.get().isHideMyAge());
        } else {
            profile.notifyChange();
            getActivity().startActivity(PremiumActivity.createIntent(getActivity(), PremiumOpenedEnum.EDIT_PROFILE_HIDE));
        }
    }

    /**
     * Sends the inverse of the profile's current flag; there is no premium check on this path.
     */
    public void toggleHideDistance() {
        updateHideDistance(!profile.get().isHideMyDistance());
    }

    // Shows the premium-only switches of the bound screen instead of their locked labels.
    public final ObservableBoolean premium = new ObservableBoolean();
}
