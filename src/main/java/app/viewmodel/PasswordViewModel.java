/*
 * Backs a change-password form bound to passwordEntity. submit validates the three fields and
 * shows a toast for the first kind of problem it finds. Otherwise it hides the keyboard, shows
 * progress and sends the entity to AuthApi.updatePassword through requestTracker under the tag
 * "password_update". Success shows a toast and finishes the host activity. An API error goes to
 * ErrorHandler.handleError and a transport failure goes to ErrorHandler.navigateToMain. formValid
 * holds the result of the last validation for the layout.
 */
package app.viewmodel;

import app.network.ApiError;
import app.network.ErrorHandler;

import app.api.AuthApi;

import app.util.ActivityUtils;
import app.util.Logger;
import app.util.AppUtils;

import android.widget.Toast;

import androidx.databinding.ObservableBoolean;

import com.selvevan.grizzly.entity.request.PasswordSEntity;

import app.ui.binding.HeaderContainerBinding;

import app.network.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

public class PasswordViewModel extends BaseFragment<HeaderContainerBinding> {

    /**
     * The form fields write into this entity, and submit sends it unchanged as the request body.
     */
    public final PasswordSEntity passwordEntity = new PasswordSEntity();
    /**
     * Starts false and changes only when updateValidity runs.
     */
    public final ObservableBoolean formValid = new ObservableBoolean(false);

    @Override
    public void onResume() {
        super.onResume();
        setScreenTitle(getString(2132017766));
    }

    /**
     * Validation runs before anything else, so an invalid form never reaches the network or the
     * progress indicator.
     */
    public void submit() {
        if (!updateValidity()) {
            showValidationError();
            return;
        }

        ActivityUtils.hideKeyboard(getActivity());
        showProgress(2132017813);

        Call<Void> updatePassword = AuthApi.getInstance().updatePassword(passwordEntity);
        // Callbacks may arrive off the UI thread. Each one goes through runOnUiThread and dismisses
        // progress before showing a toast, error or navigation.
        requestTracker.enqueue(updatePassword, new ApiCallback<Void>(requestTracker) {

            private void onUpdateSuccess() {
                Logger.info("Password successfully updated");
                Toast.makeText(getActivity(), 2132018135, Toast.LENGTH_LONG).show();
                dismissProgress();
                // Progress is dismissed before finish, because finish ends the host activity.
                getActivity().finish();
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
                runOnUiThread(() -> onUpdateSuccess());
            }
        }, "password_update");
    }

    /**
     * All three fields must pass isValidPassword and the new and verify entries must be equal. The
     * new password's own check comes first and short-circuits, so equals is never called on a null
     * new password.
     */
    private boolean validateForm() {
        return isValidPassword(passwordEntity.getNewPassword()) && isValidPassword(passwordEntity.getOldPassword()) &&
                isValidPassword(passwordEntity.getVerifyPassword()) && passwordEntity.getNewPassword().equals(passwordEntity.getVerifyPassword());
    }

    /**
     * Stores the result in formValid and returns it, so submit and the layout see the same value.
     */
    public boolean updateValidity() {
        if (!validateForm()) {
            formValid.set(false);
        } else {
            formValid.set(true);
        }

        return formValid.get();
    }

    /**
     * Rejects null, empty and any password under three characters: "ab" fails and "abc" passes.
     */
    private boolean isValidPassword(String password) {
        return !AppUtils.isNullOrEmpty(password) && password.length() > 2;
    }

    /**
     * Checks in the same order as validateForm. Any field that is too short gives the first
     * message, and a new/verify mismatch gives the second. The last branch runs only when both
     * checks pass.
     */
    private void showValidationError() {
        if (!isValidPassword(passwordEntity.getNewPassword()) ||
                !isValidPassword(passwordEntity.getOldPassword()) ||
                !isValidPassword(passwordEntity.getVerifyPassword())) {
            Toast.makeText(getActivity(), 2132018703, Toast.LENGTH_LONG).show();
        } else if (!passwordEntity.getNewPassword().equals(passwordEntity.getVerifyPassword())) {
            Toast.makeText(getActivity(), 2132018704, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getActivity(), 2132018702, Toast.LENGTH_LONG).show();
        }
    }
}
