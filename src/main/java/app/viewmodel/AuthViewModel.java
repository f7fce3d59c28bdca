/*
 * Signs a user in or up from an auth screen and sends them on to the main or onboarding screen. On
 * creation it gets a push token, reads the device location, builds signInEntity from the stored
 * refresh and push tokens plus the coordinates, and submits it. loginWithFacebook instead posts a
 * connect request with a GoogleAuthRequest body. Both kinds of response write the session fields
 * into preferences and then call routeAfterLogin. signInEntity is shared state: once it is set,
 * showConfirmDialog offers to resend that sign-in before opening the login or sign-up screen.
 * Those screens report back through onActivityResult with request codes 9809 and 9875. Requests go
 * through requestTracker under string tags, and a tag that is already running is not started
 * again.
 */
package app.viewmodel;

import app.api.AuthApi;
import app.api.ProfileApi;

import app.auth.GoogleAuthHelper;

import app.dialog.AlertDialogFragment;

import app.network.ApiError;
import app.network.ErrorHandler;

import app.network.ApiCallback;
import app.network.ApiRequestQueue;

import app.res.Links;

import app.session.SessionStore;

import app.init.Tracker;

import app.ui.binding.ScreenOverlayBinding;

import app.util.AnalyticsTracker;
import app.util.DialogHelper;
import app.util.LocationFetcher;
import app.util.NetworkUtils;
import app.util.PermissionHelper;
import app.util.SessionManager;
import app.util.TokenManager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ObservableBoolean;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.activity.LogInActivity;
import com.selvevan.grizzly.activity.MainActivity;
import com.selvevan.grizzly.activity.OnboardingActivity;
import com.selvevan.grizzly.activity.SignUpActivity;
import com.selvevan.grizzly.auth.input_first_name.InputFirstNameActivity;
import com.selvevan.grizzly.entity.GuestActivityRequest;
import com.selvevan.grizzly.entity.GuestActivityType;
import com.selvevan.grizzly.entity.myprofile.MembershipEntity;
import com.selvevan.grizzly.entity.request.GoogleAuthRequest;
import com.selvevan.grizzly.entity.request.SignInSEntity;
import com.selvevan.grizzly.enums.TypeEnum;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Response;

public class AuthViewModel extends BaseFragment<ScreenOverlayBinding> {
    /**
     * Set true when connectFacebook sends its request and false after handleMembership or
     * handleFacebookFailure; the plain sign-in path through SignInCallback never changes it.
     */
    private final ObservableBoolean loading = new ObservableBoolean(false);
    /**
     * Created in onCreate, so fetchLocation must not run before onCreate.
     */
    LocationFetcher locationHelper;
    /**
     * Stays null until fetchLocation's listener fires, and stays null if buildSignInEntity finds a
     * missing token; a non-null value both enables submitSignIn and switches showConfirmDialog
     * into dialog mode.
     */
    private SignInSEntity signInEntity = null;
    /**
     * Email of the current connect attempt; handleFacebookFailure hands it to SessionStore when a
     * first name is needed, and the failure paths clear it.
     */
    private String pendingEmail = null;

    @Override
    public void onCreate() {
        super.onCreate();
        locationHelper = new LocationFetcher();
        // The push token from TokenManager becomes fetchLocation's argument, which
        // buildSignInEntity stores as the device id.
        TokenManager.getInstance().requestToken(pushToken -> fetchLocation(pushToken));
        // Both callbacks of this sign-in request return null and ignore the outcome.
        GoogleAuthHelper.INSTANCE.requestSignIn(GrizzlyApplication.getAppContext(), () -> ignoreResult(), () -> ignoreCancel());
    }

    public void loginWithFacebook(String emailAddress, String fbAccessToken, Date dateOfBirth, TypeEnum gender, String fbUserId, boolean maybeFirstName) {
        // Stored before the connectivity check, so it is kept even when the offline sheet is shown
        // and no request is sent.
        pendingEmail = emailAddress;
        if (NetworkUtils.isConnected(getActivity())) {
            TokenManager.getInstance().requestToken(pushToken -> connectFacebook(emailAddress, fbAccessToken, fbUserId, gender, dateOfBirth, maybeFirstName, pushToken));
        } else {
            DialogHelper.showInfoSheet(getActivity());
        }
    }

    public void logGuestActivity(GuestActivityType activityType) {
        // Fire-and-forget: the request waits for a push token, and GuestActivityCallback ignores
        // every outcome.
        TokenManager.getInstance().requestToken(pushToken -> sendGuestActivity(activityType, pushToken));
    }

    public void confirmSignIn() {
        // With no signInEntity the empty action runs at once and nothing happens; otherwise the
        // dialog's positive button resends the stored sign-in.
        showConfirmDialog(this::onEmptyAction);
    }

    public void onEmptyAction() {

    }

    public void requestGoogleAuth() {
        // The result string is treated as an email and goes through loginAfterGuest into
        // loginWithFacebook with null token, user id, gender and birth date, and with
        // maybeFirstName set to true.
        GoogleAuthHelper.INSTANCE.requestSignInResult(GrizzlyApplication.getAppContext(), authResult -> {
            return loginAfterGuest(authResult);
        }, authResult -> {
            return noOpSignIn(authResult);
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result handling is re-posted to the UI thread because it can open dialogs and start
        // activities.
        runOnUiThread(() -> handleActivityResult(requestCode, resultCode, data));
    }

    public void onLoginUserData(String emailAddress) {
        // Records a guest SIGN_IN activity before the dialog; the dialog's negative button opens
        // the login screen with this email.
        logGuestActivity(GuestActivityType.SIGN_IN);
        showConfirmDialog(() -> startLoginActivity(emailAddress));
    }

    public void openTermsOfService() {
        AnalyticsTracker.trackPrivacyPolicy();
        // ActivityNotFoundException is thrown when no installed app can open the link; it is only
        // printed, so the tap does nothing.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Links.TERMS_URL));
            getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void startSignUpFlow(String emailAddress) {
        showConfirmDialog(() -> startSignUpActivity(emailAddress));
    }

    public void openPrivacyPolicy() {
        AnalyticsTracker.trackTermsOfService();
        // As in openTermsOfService, a missing handler app is caught and only printed.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Links.PRIVACY_URL));
            getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void routeAfterLogin(boolean hasPhoto, boolean isVerified) {
        // The main screen needs all three conditions; for example, hasPhoto true and verified true
        // with location permission denied still goes to onboarding. Both targets finish the host
        // activity.
        if (hasPhoto && PermissionHelper.hasLocationPermission() && isVerified) {
            navigateToMain();
        } else {
            navigateToOnboarding(hasPhoto, isVerified);
        }
    }

    private SignInSEntity buildSignInEntity(double latitude, double longitude, String emailAddress) {
        String refreshToken = SessionManager.getInstance().getPreferences().getRefreshToken();
        String pushToken = SessionManager.getInstance().getPreferences().getPushToken();
        // A missing token makes the result null, which keeps submitSignIn from sending anything
        // and makes showConfirmDialog run its action directly.
        if (pushToken == null || refreshToken == null) return null;
        SignInSEntity entity = new SignInSEntity();
        // Username carries the stored refresh token and password carries the push token; the
        // device id is the caller's emailAddress argument.
        entity.setUsername(refreshToken);
        entity.setPassword(pushToken);
        entity.setmDevice(getActivity().getString(2132017477));
        entity.setmDeviceId(emailAddress);
        entity.setLatitude(latitude);
        entity.setLongitude(longitude);
        return entity;
    }

    private void handleMembership(Response<MembershipEntity> response) {
        SessionManager sessionManager = SessionManager.getInstance();
        MembershipEntity entity = response.body();
        if (entity != null) {
            // Copies the session fields from the response into preferences; later requests depend
            // on the stored auth key and member id.
            sessionManager.getPreferences().setAuthKey(entity.getAccessToken());
            sessionManager.getPreferences().setMemberId(entity.getId());
            sessionManager.getPreferences().setAdmin(entity.isAdmin());
            sessionManager.getPreferences().setPremiumActive(entity.hasPremium());
            // Once the refresh token is cleared, buildSignInEntity returns null until a new one is
            // stored, so the stored-token sign-in cannot be rebuilt.
            sessionManager.getPreferences().clearRefreshToken();
            sessionManager.getPreferences().clearNearbyPresetName();
            try {
                // Units are imperial only when the default locale's three-letter country is USA;
                // getISO3Country throws MissingResourceException when a locale has no three-letter
                // code, and the catch then falls back to metric.
                sessionManager.getPreferences().setMetricUnits(
                        !Locale.getDefault().getISO3Country().equalsIgnoreCase("USA")
                );
            } catch (Exception e) {
                sessionManager.getPreferences().setMetricUnits(true);
            }
            // The server's new-user flag decides between a sign-up event and a sign-in event for
            // analytics.
            if (entity.isNewUser()) {
                AnalyticsTracker.trackSignUp(entity.getId());
            } else {
                AnalyticsTracker.trackSignIn(entity.getId());
            }
            Tracker.INSTANCE.notifyIfEligible(GrizzlyApplication.getAppContext());
            routeAfterLogin(entity.hasPhoto(), !entity.isUnverified());
        } else {
            // An empty body ends the attempt: the email is dropped and a generic error is shown.
            // Loading is reset below on both branches.
            pendingEmail = null;
            dismissProgress();
            ErrorHandler.handleGenericError(getActivity());
        }
        loading.set(false);
    }

    /**
     * Sign-in variant of handleMembership that always tracks a sign-in. An empty body dismisses
     * the progress indicator and shows a generic error.
     */
    private void handleMembershipLogin(Response<MembershipEntity> response) {
        SessionManager sessionManager = SessionManager.getInstance();
        MembershipEntity entity = response.body();
        if (entity != null) {
            sessionManager.getPreferences().setAuthKey(entity.getAccessToken());
            sessionManager.getPreferences().setMemberId(entity.getId());
            sessionManager.getPreferences().setAdmin(entity.isAdmin());
            sessionManager.getPreferences().setPremiumActive(entity.hasPremium());
            // As in handleMembership, this clears the refresh token, so signInEntity cannot be
            // rebuilt from storage afterwards.
            sessionManager.getPreferences().clearRefreshToken();
            sessionManager.getPreferences().clearNearbyPresetName();
            try {
                sessionManager.getPreferences().setMetricUnits(
                        !Locale.getDefault().getISO3Country().equalsIgnoreCase("USA")
                );
            } catch (Exception e) {
                sessionManager.getPreferences().setMetricUnits(true);
            }
            Tracker.INSTANCE.notifyIfEligible(GrizzlyApplication.getAppContext());
            AnalyticsTracker.trackSignIn(entity.getId());
            // The progress indicator is dismissed before routing because routing finishes the host
            // activity.
            dismissProgress();
            routeAfterLogin(entity.hasPhoto(), !entity.isUnverified());
        } else {
            dismissProgress();
            ErrorHandler.handleGenericError(getActivity());
        }
    }

    // 9809 comes back from the login screen, 9875 from the sign-up screen
    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful login screen returns photo and verification extras; when they are missing
        // the defaults mean has_photo true and unverified true, so routing goes to onboarding.
        // Result code 122 with userdata switches to the sign-up flow for that email.
        if (requestCode == 9809) {
            if (resultCode == Activity.RESULT_OK) {
                routeAfterLogin(
                        data.getBooleanExtra("has_photo", true),
                        !data.getBooleanExtra("is_unverified", true)
                );
            } else if (resultCode == 122 && data != null && data.getStringExtra("userdata") != null) {
                startSignUpFlow(data.getStringExtra("userdata"));
            }
        } else if (requestCode == 9875 && resultCode == Activity.RESULT_OK) {
            // A null data intent gives a null email, which is passed on to the login screen as it
            // is.
            String userDataEmail = data != null ? data.getStringExtra("userdata") : null;
            onLoginUserData(userDataEmail);
        }
    }

    private void fetchLocation(String emailAddress) {
        // Either callback builds an entity and submits it; onComplete uses coordinates 0.0, 0.0.
        // If both fire, the second build replaces signInEntity, and the sign_in running check
        // stops a second request only while the first is still in flight.
        locationHelper.locate(new LocationFetcher.LocationListener() {
            @Override
            public void onLocation(Location location) {
                signInEntity = buildSignInEntity(location.getLatitude(), location.getLongitude(), emailAddress);
                submitSignIn();
            }

            @Override
            public void onComplete(boolean success) {
                signInEntity = buildSignInEntity(0.0, 0.0, emailAddress);
                submitSignIn();
            }
        });
    }

    /**
     * Kotlin callbacks expect Unit; returning null here discards the sign-in result.
     */
    private static Unit ignoreResult() {
        return null;
    }

    /**
     * Same as ignoreResult, for the cancel callback.
     */
    private static Unit ignoreCancel() {
        return null;
    }

    private void showLoading() {
        showProgress(2132017789);
    }

    private void connectFacebook(String emailAddress, String fbAccessToken, String fbUserId, TypeEnum gender, Date dateOfBirth, boolean maybeFirstName, String pushToken) {
        // The loading overlay is posted before the duplicate check, so it also shows when a
        // facebook_connect request is already running.
        runOnUiThread(this::showLoading);
        if (!requestTracker.isRunning("facebook_connect")) {
            loading.set(true);
            // Defaults to true, so a locale whose country lookup throws is sent as not US.
            boolean isNotUs = true;
            try {
                isNotUs = !Locale.getDefault().getISO3Country().equalsIgnoreCase("USA");
            } catch (Exception ignored) {
            }
            GoogleAuthRequest request = GoogleAuthRequest.Companion.getInstance(
                    emailAddress,
                    pushToken,
                    fbAccessToken,
                    fbUserId,
                    isNotUs,
                    gender,
                    dateOfBirth
            );
            // The OS release, manufacturer and model are sent as separate arguments next to the
            // request body.
            Call<MembershipEntity> call = AuthApi.getInstance().facebookConnect(Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL, request);
            requestTracker.enqueue(call, new FacebookConnectCallback(requestTracker, maybeFirstName), "facebook_connect");
        }
    }

    private void sendGuestActivity(GuestActivityType activityType, String pushToken) {
        GuestActivityRequest request = new GuestActivityRequest(pushToken, activityType, GrizzlyApplication.getAppContext());
        Call<Void> call = AuthApi.getInstance().postGuestActivity(request);
        requestTracker.enqueue(call, new GuestActivityCallback(requestTracker), "user_activity");
    }

    private Unit loginAfterGuest(String emailAddress) {
        // The null fields and the true flag let handleFacebookFailure ask for a first name when
        // the server reports required values.
        loginWithFacebook(emailAddress, null, null, null, null, true);
        return null;
    }

    private static Unit noOpSignIn(String authResult) {
        return null;
    }

    private void startLoginActivity(String userData) {
        // Request code 9809 is the one handleActivityResult treats as the login screen.
        getActivity().startActivityForResult(LogInActivity.newIntent(getActivity(), userData), 9809);
    }

    private void startSignUpActivity(String userData) {
        // Request code 9875 is the one handleActivityResult treats as the sign-up screen.
        getActivity().startActivityForResult(SignUpActivity.newIntent(getActivity(), userData), 9875);
    }

    private void navigateToMain() {
        getActivity().startActivity(MainActivity.createIntent(getActivity()));
        // Finishing removes the auth screen, so Back does not return to it.
        getActivity().finish();
    }

    private void navigateToOnboarding(boolean hasPhoto, boolean isUnverified) {
        getActivity().startActivity(OnboardingActivity.createIntent(getActivity(), hasPhoto, isUnverified));
        getActivity().finish();
    }

    public void checkAccount(String userId, String emailAddress, String source) {
        // A null user id skips the check entirely. Of the callback's outcomes, only an API error
        // shows anything.
        if (userId == null) return;
        Call<Void> call = ProfileApi.getInstance().checkAccount(userId);
        requestTracker.enqueue(call, new AccountCheckCallback(requestTracker, emailAddress, source), "account_check");
    }

    private void submitSignIn() {
        // Sends only with a built entity, a connection and no sign_in request in flight; if any
        // condition fails, the call does nothing and gives no feedback.
        if (signInEntity != null && NetworkUtils.isConnected(getActivity())
                && !requestTracker.isRunning("sign_in")) {
            showProgress(2132017789);
            Call<MembershipEntity> call = AuthApi.getInstance().signIn(Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL, signInEntity);
            requestTracker.enqueue(call, new SignInCallback(requestTracker), "sign_in");
        }
    }

    private void showConfirmDialog(ConfirmAction onConfirmed) {
        if (signInEntity == null) {
            onConfirmed.run();
            return;
        }
        // The title, message and button texts come from string resources.
        AlertDialogFragment dialog = AlertDialogFragment.newInstance(
                getString(2132018506),
                getString(2132018504),
                getString(2132018505),
                getString(2132017697)
        );
        dialog.setListener(new AlertDialogFragment.DialogListener() {
            @Override
            public void onPositive() {
                // Positive resends the stored sign-in instead of running onConfirmed; only the
                // negative button runs the caller's action.
                submitSignIn();
            }

            @Override
            public void onNegative() {
                onConfirmed.run();
            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }

    /**
     * Surfaces only server-reported errors, through showLoginError with the source and email
     * captured at construction; successes and transport failures are silent.
     */
    private class AccountCheckCallback extends ApiCallback<Void> {
        private final String source;
        private final String emailAddress;

        public AccountCheckCallback(ApiRequestQueue apiRequestQueue, String emailAddress, String source) {
            super(apiRequestQueue);
            this.emailAddress = emailAddress;
            this.source = source;
        }

        @Override
        public void onSuccess(Call<Void> call, Response<Void> response) {
        }

        @Override
        public void onFailure(Call<Void> call, Throwable throwable) {
        }

        @Override
        public void onError(Call<Void> call, ApiError apiError) {
            runOnUiThread(() -> showError(apiError));
        }

        private void showError(ApiError apiError) {
            ErrorHandler.showLoginError(
                    getActivity(),
                    apiError.getError().getError(),
                    source,
                    emailAddress
            );
        }
    }

    /**
     * Every outcome is moved to the UI thread before touching views. A body goes to
     * handleMembershipLogin, a transport failure gives a generic error and an API error gives a
     * detailed error.
     */
    private class SignInCallback extends ApiCallback<MembershipEntity> {
        SignInCallback(ApiRequestQueue requestQueue) {
            super(requestQueue);
        }

        @Override
        public void onSuccess(Call<MembershipEntity> call, Response<MembershipEntity> response) {
            runOnUiThread(() -> handleResponse(response));
        }

        private void handleResponse(Response<MembershipEntity> response) {
            handleMembershipLogin(response);
        }

        @Override
        public void onFailure(Call<MembershipEntity> call, Throwable throwable) {
            runOnUiThread(this::handleNetworkError);
        }

        private void handleNetworkError() {
            dismissProgress();
            ErrorHandler.handleGenericError(getActivity());
        }

        @Override
        public void onError(Call<MembershipEntity> call, ApiError apiError) {
            runOnUiThread(() -> handleFailure(apiError));
        }

        private void handleFailure(ApiError apiError) {
            dismissProgress();
            ErrorHandler.handleError(getActivity(), apiError);
        }
    }

    /**
     * On success, a fresh push token is requested and saved as the device id before
     * handleMembership reads the response. On failure, requireFirstName decides whether missing
     * required values open the first-name screen.
     */
    private class FacebookConnectCallback extends ApiCallback<MembershipEntity> {
        private final boolean requireFirstName;

        FacebookConnectCallback(ApiRequestQueue requestQueue, boolean maybeFirstName) {
            super(requestQueue);
            requireFirstName = maybeFirstName;
        }

        @Override
        public void onSuccess(Call<MembershipEntity> call, Response<MembershipEntity> response) {
            runOnUiThread(() -> fetchTokenThenHandle(response));
        }

        private void fetchTokenThenHandle(Response<MembershipEntity> response) {
            TokenManager.getInstance().requestToken(pushToken -> {
                storeTokenAndHandle(response, pushToken);
            });
        }

        private void storeTokenAndHandle(Response<MembershipEntity> response, String pushToken) {
            SessionManager.getInstance().getPreferences().setDeviceId(pushToken);
            handleMembership(response);
        }

        @Override
        public void onFailure(Call<MembershipEntity> call, Throwable throwable) {
            runOnUiThread(this::handleFacebookError);
        }

        private void handleFacebookError() {
            // The progress indicator is dismissed here and again after the email is cleared; the
            // generic error follows.
            dismissProgress();
            pendingEmail = null;
            dismissProgress();
            ErrorHandler.handleGenericError(getActivity());
        }

        @Override
        public void onError(Call<MembershipEntity> call, ApiError apiError) {
            runOnUiThread(() -> handleFacebookFailure(apiError));
        }

        private void handleFacebookFailure(ApiError apiError) {
            dismissProgress();
            ArrayList<String> requiredFields = null;
            // Required values are read only when both nested error levels are present; otherwise
            // requiredFields stays null and the generic error branch runs.
            if (apiError.getError() != null && apiError.getError().getError() != null) {
                requiredFields = apiError.getError().getError().getRequiredValues();
            }
            // Missing required values: ask for the first name instead of failing
            if (requireFirstName && requiredFields != null && !requiredFields.isEmpty()) {
                SessionStore.INSTANCE.setCountry(pendingEmail);
                getActivity().startActivity(InputFirstNameActivity.Companion.createIntent(GrizzlyApplication.getAppContext()));
            } else {
                pendingEmail = null;
                dismissProgress();
                ErrorHandler.handleError(getActivity(), apiError);
            }
            loading.set(false);
        }
    }

    /**
     * Action that showConfirmDialog runs directly, or from the dialog's negative button.
     */
    private interface ConfirmAction {
        void run();
    }

    /**
     * Guest activity reporting is best effort: every outcome is ignored, and nothing is shown or
     * retried.
     */
    private static class GuestActivityCallback extends ApiCallback<Void> {
        public GuestActivityCallback(ApiRequestQueue requestQueue) {
            super(requestQueue);
        }

        @Override
        public void onSuccess(Call<Void> call, Response<Void> response) {
        }

        @Override
        public void onFailure(Call<Void> call, Throwable throwable) {
        }

        @Override
        public void onError(Call<Void> call, ApiError apiError) {
        }
    }
}
