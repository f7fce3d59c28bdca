/*
 * Runs the sign-in form: email and password fields, optionally prefilled from the launching
 * intent, are checked on submit. A valid form hides the keyboard, checks connectivity, asks for a
 * location, then for a device token, and posts the credentials with coordinates and device
 * details. Network callbacks move onto the UI thread. Success stores the returned key, member id
 * and flags in the session, picks units from the locale, and finishes the activity with RESULT_OK.
 * While a request tagged "sign_in" is running, further submissions are dropped.
 */
package app.viewmodel;

import app.init.Tracker;

import app.network.ApiError;
import app.network.ErrorHandler;

import app.network.ApiCallback;
import app.network.ApiRequestQueue;

import app.api.AuthApi;

import app.util.ActivityUtils;
import app.util.DialogHelper;
import app.util.NetworkUtils;
import app.util.AppUtils;
import app.util.TokenManager;
import app.util.AnalyticsTracker;
import app.util.LocationFetcher;
import app.util.SessionManager;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.PasswordResetActivity;
import com.selvevan.grizzly.entity.binding.SignUpBEntity;
import com.selvevan.grizzly.entity.myprofile.MembershipEntity;
import com.selvevan.grizzly.entity.request.SignInSEntity;

import app.ui.binding.ContainerBinding5;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

public class SignInFragment extends BaseFragment<ContainerBinding5> {

    // --- Fields ---
    private final ObservableBoolean formValid = new ObservableBoolean(false);
    /**
     * Two-way form fields; validateForm and signIn read their current values.
     */
    public ObservableField<String> email = new ObservableField<>();
    public ObservableField<String> password = new ObservableField<>();

    public int getHiddenVisibility() {
        return View.GONE;
    }

    // --- Navigation ---

    public void openPasswordReset() {
        Intent intent = PasswordResetActivity.createIntent(getActivity());
        getActivity().startActivity(intent);
    }

    // --- Lifecycle ---

    @Override
    public void onCreate() {
        super.onCreate();

        locationProvider = new LocationFetcher();
        // userData is JSON for a SignUpBEntity; when it is non-empty, its email and password
        // prefill the form.
        userData = getActivity().getIntent().getStringExtra("userdata");
        String preemail = getActivity().getIntent().getStringExtra("email");

        if (userData != null && !userData.isEmpty()) {
            SignUpBEntity data = (SignUpBEntity) new Gson().fromJson(this.userData, new TypeToken<SignUpBEntity>() {
            }.getType());
            this.email.set(data.getEmail());
            this.password.set(data.getPassword());

        }
        // Applied after userData, so an "email" extra overrides the email taken from userData.
        if (preemail != null) {
            this.email.set(preemail);
        }

    }

    // --- Public API ---

    public void submit() {
        // formValid is refreshed first, so submit acts on the current input and not on a stale
        // result.
        validateForm();
        if (formValid.get()) {
            requestLocation();
        } else if (AppUtils.isNullOrEmpty(email.get()) || !Patterns.EMAIL_ADDRESS.matcher(email.get()).matches()) {
            Toast.makeText(getActivity(), R.string.error_invalid_email, Toast.LENGTH_LONG).show();
        } else if (AppUtils.isNullOrEmpty(password.get()) || (password.get() != null && password.get().length() < 3)) {
            Toast.makeText(getActivity(), R.string.error_invalid_password, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getActivity(), R.string.error_sign_in_form, Toast.LENGTH_LONG).show();
        }
    }

    public void validateForm() {
        boolean isValid = !AppUtils.isNullOrEmpty(email.get()) && Patterns.EMAIL_ADDRESS.matcher(email.get()).matches();
        // The password needs at least three characters: "abc" passes and "ab" fails. The length
        // check runs only when isNullOrEmpty reports false.
        isValid &= !AppUtils.isNullOrEmpty(password.get()) && password.get().length() > 2;

        formValid.set(isValid);
    }

    // --- Private Helpers ---

    private String userData;

    /**
     * Created in onCreate and used by requestLocation, so submit must not run before onCreate.
     */
    LocationFetcher locationProvider;

    private void signIn(double latitude, double longitude, String requestTag, String deviceId) {
        // Posted to the UI thread because signIn runs inside the token callback, whose thread is
        // not fixed here.
        getActivity().runOnUiThread(() -> { showLoading(); });

        // The device id is saved to preferences before the request is sent, whatever the outcome.
        SessionManager.getInstance().getPreferences().setDeviceId(deviceId);

        SignInSEntity request = new SignInSEntity();
        request.setEmail(email.get());
        request.setPassword(password.get());
        request.setmDeviceId(deviceId);
        request.setLatitude(latitude);
        request.setLongitude(longitude);

        // The OS release, manufacturer and model go as separate call arguments beside the request
        // body.
        Call<MembershipEntity> call = AuthApi.getInstance().signIn(Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL, request);
        SignInCallback callback = new SignInCallback(requestTracker);
        // The tag passed here is the one signInAt checks with isRunning to block a second sign-in.
        requestTracker.enqueue(call, callback, requestTag);
    }

    private void signInAt(double lat, double lon) {
        // While a "sign_in" request is in flight, a repeated submit does nothing.
        if (!requestTracker.isRunning("sign_in")) {
            TokenManager.getInstance().requestToken(deviceId -> signIn(lat, lon, "sign_in", deviceId));
        }
    }

    private void requestLocation() {
        ActivityUtils.hideKeyboard(getActivity());
        if (NetworkUtils.isConnected(getActivity())) {
            locationProvider.locate(new LocationFetcher.LocationListener() {
                @Override
                public void onComplete(boolean success) {
                    try {
                        // On completion, sign-in goes ahead at 0.0, 0.0 whatever success reports.
                        // Exceptions thrown in this path show a generic error dialog.
                        signInAt(0.0, 0.0);
                    } catch (Exception e) {
                        DialogHelper.showErrorDialog(getActivity());
                    }
                }

                @Override
                public void onLocation(Location location) {
                    try {
                        signInAt(location.getLatitude(), location.getLongitude());
                    } catch (Exception e) {
                        DialogHelper.showErrorDialog(getActivity());
                    }

                }
            });
        } else {
            // With no connection, an info sheet is shown and no location or sign-in request is
            // made.
            DialogHelper.showInfoSheet(getActivity());
        }
    }

    private void onSignInSuccess(Response<MembershipEntity> response) {
        SessionManager sessionManager = SessionManager.getInstance();
        // Assumes a successful response carries a body; each field is read from it directly.
        sessionManager.getPreferences().setAuthKey(response.body().getAccessToken());
        sessionManager.getPreferences().setMemberId(response.body().getId());
        sessionManager.getPreferences().setAdmin(response.body().isAdmin());
        sessionManager.getPreferences().setPremiumActive(response.body().hasPremium());

        try {
            // A country code of "USA" gives imperial units (metric false), while any other, such
            // as "DEU", gives metric. If getISO3Country throws because no three-letter code
            // exists, metric is used.
            boolean isUnitedStates = Locale.getDefault().getISO3Country().equalsIgnoreCase("USA");
            sessionManager.getSession().setMetricUnits(!isUnitedStates);
        } catch (Exception e) {
            sessionManager.getSession().setMetricUnits(true);
        }

        Tracker.INSTANCE.notifyIfEligible(getContext());
        AnalyticsTracker.trackSignIn(response.body().getId());

        // Progress is dismissed before the result is set and the activity finishes.
        dismissProgress();

        Intent result = new Intent();
        // These extras are returned to the activity that started this screen, together with
        // RESULT_OK.
        result.putExtra("has_photo", response.body().hasPhoto());
        result.putExtra("is_unverified", response.body().isUnverified());
        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();
    }

    private void showLoading() {
        showProgress(R.string.loading);
    }

    // --- Callback ---

    private class SignInCallback extends ApiCallback<MembershipEntity> {
        /**
         * The queue is handed to ApiCallback; signIn passes the same requestTracker it enqueues
         * on.
         */
        public SignInCallback(ApiRequestQueue queue) {
            super(queue);
        }

        /**
         * Both failure paths dismiss progress before reporting, so the loading dialog never
         * outlives the request.
         */
        private void showApiError(ApiError error) {
            dismissProgress();
            ErrorHandler.handleError(getActivity(), error);
        }

        private void showFailure() {
            dismissProgress();
            ErrorHandler.showConnectionError(getActivity());
        }

        private void handleSuccess(Response response) {
            onSignInSuccess(response);
        }

        @Override
        public void onError(Call<MembershipEntity> call, ApiError error) {
            // Each callback posts to the UI thread, since its handlers touch views and the
            // activity.
            runOnUiThread(() -> { showApiError(error); });
        }

        @Override
        public void onFailure(Call<MembershipEntity> call, Throwable t) {
            runOnUiThread(() -> { showFailure(); });
        }

        @Override
        public void onSuccess(Call<MembershipEntity> call, Response<MembershipEntity> response) {
            runOnUiThread(() -> { handleSuccess(response); });
        }
    }

    public ObservableBoolean getFormValid() {
        return formValid;
    }

    public String getUserData() {
        return userData;
    }
}
