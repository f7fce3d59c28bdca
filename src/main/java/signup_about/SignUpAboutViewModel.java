/*
 * Keeps the about text of a sign-up step. Typing updates continueEnabled, and continuing starts
 * the notification permission screen only while that flag is true.
 */
package signup_about;

import android.content.Intent;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.auth.notification_permission.NotificationPermissionActivity;

import app.base.BaseViewModel;

/** Sign-up step: a few words about the member. Continue is enabled once something is typed. */
public class SignUpAboutViewModel extends BaseViewModel<ViewDataBinding> {

    private final ObservableBoolean continueEnabled = new ObservableBoolean(false);
    private String about = "";

    public ObservableBoolean getContinueEnabled() {
        return continueEnabled;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String text) {
        // Null counts as empty and the text is trimmed, so input of only spaces stores "" and
        // leaves continue disabled.
        about = text == null ? "" : text.trim();
        continueEnabled.set(!about.isEmpty());
    }

    public void onContinue() {
        // A call made while disabled does nothing, so nothing opens without text.
        if (!continueEnabled.get()) {
            return;
        }
        getActivity().startActivity(new Intent(getActivity(), NotificationPermissionActivity.class));
    }
}
