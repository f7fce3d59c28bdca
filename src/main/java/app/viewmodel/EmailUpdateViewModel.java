/*
 * Drives the screen for changing the account email: it checks the new address and password, sends
 * the change request, and shows the current profile. The layout binds to changeEmailRequest,
 * formValid and profile. submitEmailUpdate first runs validateForm, which recomputes formValid
 * from the request, and sends the request only when it passes; otherwise showValidationError picks
 * a message. Profile updates arrive through a ProfileManager listener that is added in onResume
 * and removed in onPause, so they reach the screen only while it is resumed. On a successful
 * update the host activity is finished.
 */
package app.viewmodel;

import android.util.Patterns;
import android.widget.Toast;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.api.ProfileApi;
import app.host.BaseActivity;
import app.realtime.ProfileManager;
import app.ui.binding.TabScreenBinding;
import app.util.ActivityUtils;
import app.util.AppUtils;
import app.util.Logger;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.entity.request.ChangeEmailSEntity;

import app.network.ApiError;
import app.network.ErrorHandler;
import app.network.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

public class EmailUpdateViewModel extends BaseFragment<TabScreenBinding> {

    /*******************************************************************************************************************************************************************************
     * Private Variables
     *******************************************************************************************************************************************************************************/
    private ProfileManager.ProfileListener profileCallback;

    /*******************************************************************************************************************************************************************************
     * Public Variables
     *******************************************************************************************************************************************************************************/
    public final ChangeEmailSEntity changeEmailRequest = new ChangeEmailSEntity();
    /**
     * Holds the result of the last validateForm run; it starts false and changes only when
     * validateForm is called.
     */
    public final ObservableBoolean formValid = new ObservableBoolean(false);
    /**
     * Seeded from the ProfileManager cache in onResume and replaced whenever the listener reports
     * a newly loaded profile.
     */
    public final ObservableField<MyProfile> profile = new ObservableField<>();

    /*******************************************************************************************************************************************************************************
     * Private Methods
     *******************************************************************************************************************************************************************************/
    private void showValidationError() {
        if (AppUtils.isNullOrEmpty(changeEmailRequest.getEmail())
                || !Patterns.EMAIL_ADDRESS.matcher(changeEmailRequest.getEmail()).matches()) {
            Toast.makeText(getActivity(), R.string.valid_new_email_error, Toast.LENGTH_LONG).show();
        } else if (AppUtils.isNullOrEmpty(changeEmailRequest.getPassword())
                || changeEmailRequest.getPassword().length() < 3) {
            Toast.makeText(getActivity(), R.string.valid_password_error, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getActivity(), 2132018702, Toast.LENGTH_LONG).show();
        }
    }

    /*******************************************************************************************************************************************************************************
     * Lifecycle Callbacks
     *******************************************************************************************************************************************************************************/
    @Override
    public void onResume() {
        super.onResume();
        setScreenTitle(getString(R.string.email));

        // Shows the cached profile at once, before the listener delivers anything newer.
        profile.set(ProfileManager.getInstance().getProfile());

        // The null check creates the listener only once per fragment instance, so repeated resumes
        // do not build new objects that onPause could not remove.
        if (profileCallback == null) {
            profileCallback = new ProfileManager.ProfileListener((BaseActivity) getActivity()) {
                @Override
                public void onError() {
                    Logger.error("Error occured while fetching for user profile data");
                }

                @Override
                public void onLoaded(MyProfile myProfile) {
                    profile.set(myProfile);
                }
            };
        }
        ProfileManager.getInstance().addListener(profileCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops profile updates while the screen is not resumed, using the same instance that
        // onResume added.
        ProfileManager.getInstance().removeListener(profileCallback);
    }

    /*******************************************************************************************************************************************************************************
     * Class Methods
     *******************************************************************************************************************************************************************************/

    public void submitEmailUpdate() {
        if (!validateForm()) {
            showValidationError();
            return;
        }

        // The keyboard is hidden and progress is shown only after validation passes, so after a
        // failed check the user can keep typing.
        ActivityUtils.hideKeyboard(getActivity());
        showProgress(R.string.processing_update_email);
        Call<Void> updateEmailCall = ProfileApi.getInstance().updateEmail(changeEmailRequest);
        // The call is tracked by requestTracker under the "update_email" tag; each callback moves
        // to the UI thread because it touches toasts, the progress dialog and the activity.
        requestTracker.enqueue(updateEmailCall, new ApiCallback<Void>(requestTracker) {
            @Override
            public void onError(Call<Void> call, ApiError error) {
                runOnUiThread(() -> notifyServerError(error));
            }

            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                runOnUiThread(() -> notifyNetworkError());
            }

            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                runOnUiThread(() -> handleUpdateSuccess());
            }

            // Both failure paths dismiss progress before handing the message to ErrorHandler, so
            // the dialog does not stay up after an error.
            private void notifyServerError(ApiError error) {
                dismissProgress();
                ErrorHandler.handleError(getActivity(), error);
            }

            private void notifyNetworkError() {
                dismissProgress();
                ErrorHandler.showConnectionError(getActivity());
            }

            private void handleUpdateSuccess() {
                // The email is read from the request object when success arrives, so the log and
                // the toast show the field's value at that moment.
                Logger.info("Email successfully updated to " + changeEmailRequest.getEmail());
                Toast.makeText(getActivity(), getString(R.string.email_update_success, changeEmailRequest.getEmail()), Toast.LENGTH_LONG).show();
                dismissProgress();
                // Closes the screen once the update succeeds; dismissProgress runs first so the
                // dialog is not left behind.
                getActivity().finish();
            }
        }, "update_email");
    }

    /**
     * Returns true only when the email is non-empty and matches Android's EMAIL_ADDRESS pattern,
     * and the password is non-empty with a length of 3 or more. The result is also written to
     * formValid so that bound views update.
     */
    public boolean validateForm() {
        if (AppUtils.isNullOrEmpty(changeEmailRequest.getEmail())
                || !Patterns.EMAIL_ADDRESS.matcher(changeEmailRequest.getEmail()).matches()
                || AppUtils.isNullOrEmpty(changeEmailRequest.getPassword())
                || changeEmailRequest.getPassword().length() < 3) {
            formValid.set(false);
        } else {
            formValid.set(true);
        }

        return formValid.get();
    }
}
