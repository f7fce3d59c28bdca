/*
 * Holds the typed first name and the button state derived from it. A click with a name stores the
 * name in SessionStore and opens the email input step.
 */
package app.login;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.auth.input_email.InputEmailActivity;

import app.base.BaseViewModel;
import app.session.SessionStore;

/** Sign-up step: the member's first name. The button is enabled once a name is typed. */
public class LoginViewModel extends BaseViewModel<ViewDataBinding> {

    private final ObservableBoolean buttonEnabled = new ObservableBoolean(false);
    private String firstName = "";

    public ObservableBoolean getButtonEnabled() {
        return buttonEnabled;
    }

    public String getFirstName() {
        return firstName;
    }

    public void onInputChanged(String text) {
        // Null becomes empty and spaces are trimmed, so "  Ann " is kept as "Ann" and a blank
        // entry keeps the button off.
        firstName = text == null ? "" : text.trim();
        buttonEnabled.set(!firstName.isEmpty());
    }

    public void onButtonClick() {
        // Guards clicks that arrive while the button is disabled, so an empty name is never
        // stored.
        if (!buttonEnabled.get()) {
            return;
        }
        // The welcome screen sends the name as the Google request's name (SessionStore.refreshToken).
        SessionStore.INSTANCE.setRefreshToken(firstName);
        getActivity().startActivity(new android.content.Intent(getActivity(), InputEmailActivity.class));
    }
}
