package app.search;

import android.app.Activity;
import android.content.Intent;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.auth.verify_email.VerifyEmailActivity;
import com.selvevan.grizzly.entity.auth.ExistingEmailEntity;

import app.api.AuthApi;
import app.base.BaseViewModel;
import app.dialog.ExistingEmailDialogFragment;
import app.network.ApiCallback;
import app.network.ApiError;
import app.network.ErrorHandler;
import app.network.ApiRequestQueue;
import app.util.EmailValidatorKtKt;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Sign-up step: the member's email. A valid address enables the button; on submit the server is
 * asked whether the address is taken: a taken one offers the log-in, a free one goes on to the
 * verification step.
 */
public class SearchViewModel extends BaseViewModel<ViewDataBinding> {

    /** The log-in screen the "email exists" dialog opens. */
    private static final int REQUEST_LOG_IN = 9901;

    private final ObservableBoolean textObservable = new ObservableBoolean(false);
    private final ObservableField<String> fullTextObservable = new ObservableField<>("");
    private final ObservableField<String> hintObservable = new ObservableField<>();
    private final ApiRequestQueue requestQueue = new ApiRequestQueue();

    /** Whether the typed address is a valid email, which enables the button. */
    public ObservableBoolean getTextObservable() {
        return textObservable;
    }

    public ObservableField<String> getFullTextObservable() {
        return fullTextObservable;
    }

    public ObservableField<String> getHintObservable() {
        return hintObservable;
    }

    public void onTextEntered(String text) {
        String email = text == null ? "" : text;
        if (!email.equals(fullTextObservable.get())) {
            fullTextObservable.set(email);
        }
        textObservable.set(EmailValidatorKtKt.isValidEmail(email));
    }

    public void onSubmit() {
        final String email = fullTextObservable.get();
        if (!textObservable.get() || requestQueue.isRunning("email_exists")) {
            return;
        }
        requestQueue.enqueue(AuthApi.getInstance().checkEmailExists(email), new ApiCallback<ExistingEmailEntity>(requestQueue) {
            @Override
            public void onSuccess(Call<ExistingEmailEntity> call, Response<ExistingEmailEntity> response) {
                if (getActivity() == null) {
                    return;
                }
                if (response.body() != null && response.body().getHasEmail()) {
                    ExistingEmailDialogFragment.Companion.newInstance(email)
                            .show(getActivity().getSupportFragmentManager(), "existing_email");
                } else {
                    getActivity().startActivity(VerifyEmailActivity.Companion.createIntent(getActivity(), email));
                }
            }

            @Override
            public void onError(Call<ExistingEmailEntity> call, ApiError error) {
                if (getActivity() != null) {
                    ErrorHandler.handleError(getActivity(), error);
                }
            }

            @Override
            public void onFailure(Call<ExistingEmailEntity> call, Throwable t) {
                if (getActivity() != null) {
                    ErrorHandler.showConnectionError(getActivity());
                }
            }
        }, "email_exists");
    }

    /** A member who logged in from the "email exists" dialog leaves the sign-up. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_LOG_IN && resultCode == Activity.RESULT_OK && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onStop() {
        requestQueue.cancelAll();
        super.onStop();
    }
}
