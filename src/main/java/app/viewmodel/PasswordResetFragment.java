/*
 * Requests a password reset for an email address. The request entity holds the address,
 * validateEmail enables submission only when that address is non-empty and valid, and
 * onSubmitClicked validates again before sending. Sending hides the keyboard, checks connectivity,
 * shows progress and enqueues the call under a tag, so a duplicate is not started while one runs.
 * The callback reports errors on the UI thread; on success it logs analytics, shows a toast and
 * finishes the activity.
 */
package app.viewmodel;

import app.network.ApiError;
import app.network.ErrorHandler;

import app.api.AuthApi;

import app.util.ActivityUtils;
import app.util.NetworkUtils;
import app.util.AppUtils;
import app.util.DialogHelper;
import app.util.AnalyticsTracker;

import android.util.Patterns;
import android.widget.Toast;

import androidx.databinding.ObservableBoolean;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.request.PasswordResetSEntity;

import app.ui.binding.ToolbarBinding7;

import app.network.ApiCallback;
import app.network.ApiRequestQueue;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fragment allowing to request a password reset.
 */
public class PasswordResetFragment extends BaseFragment<ToolbarBinding7> {

    /**
     * Kept in step with the address by validateEmail.
     */
    private ObservableBoolean submitEnabled = new ObservableBoolean(false);
    /**
     * Holds the address that validation and the request both read; layouts reach it through
     * getResetRequest.
     */
    private PasswordResetSEntity resetRequest = new PasswordResetSEntity();

    private class ResetPasswordCallback extends ApiCallback<Void> {
        public ResetPasswordCallback(ApiRequestQueue tracker) {
            super(tracker);
        }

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
            // Analytics is logged on the callback's own thread; only the UI work is posted.
            AnalyticsTracker.trackResetPassword();
            runOnUiThread(PasswordResetFragment.this::showResetSuccess);
        }
    }

    private void submitPasswordReset() {
        ActivityUtils.hideKeyboard(getActivity());
        if (NetworkUtils.isConnected(getActivity())) {
            // The "password_reset" tag keeps repeated taps from starting a second request while
            // one runs.
            if (!requestTracker.isRunning("password_reset")) {
                showProgress(R.string.removing_access);
                Call<Void> call = AuthApi.getInstance().requestPasswordReset(resetRequest);
                ResetPasswordCallback callback = new ResetPasswordCallback(requestTracker);
                requestTracker.enqueue(call, callback, "password_reset");
            }
        } else {
            DialogHelper.showInfoSheet(getActivity());
        }
    }

    private void showResetSuccess() {
        dismissProgress();
        Toast.makeText(getActivity(), getResources().getString(R.string.success_reset_password), Toast.LENGTH_SHORT).show();
        // Leave the screen once the reset request succeeded
        getActivity().finish();
    }

    public void validateEmail() {
        if (!AppUtils.isNullOrEmpty(resetRequest.getEmail()) && Patterns.EMAIL_ADDRESS.matcher(resetRequest.getEmail()).matches()) {
            submitEnabled.set(true);
        } else {
            submitEnabled.set(false);
        }
    }

    public ObservableBoolean getSubmitEnabled() {
        return submitEnabled;
    }

    public PasswordResetSEntity getResetRequest() {
        return resetRequest;
    }

    public void onSubmitClicked() {
        // Validate again on click so the decision doesn't rely on an outdated flag.
        validateEmail();
        if (submitEnabled.get()) {
            submitPasswordReset();
        } else {
            Toast.makeText(getActivity(), R.string.error_invalid_email, Toast.LENGTH_LONG).show();
        }
    }
}
