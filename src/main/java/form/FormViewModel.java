/*
 * The password and the bound enabled flag change together: setInputText recomputes the flag, and
 * submit checks that same flag before starting the next activity.
 */
package form;

import android.content.Intent;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.auth.input_date_of_birth.InputDateOfBirthActivity;

import app.base.BaseViewModel;

/**
 * Sign-up step: the password. Submitting is allowed once the password holds the same rule the
 * password change screen applies (more than two characters).
 */
public class FormViewModel extends BaseViewModel<ViewDataBinding> {

    private final ObservableBoolean enabledObservable = new ObservableBoolean(false);
    private String password = "";

    public ObservableBoolean getEnabledObservable() {
        return enabledObservable;
    }

    public String getPassword() {
        return password;
    }

    public void setInputText(String text) {
        password = text == null ? "" : text;
        // Three or more characters enable: "abc" enables, "ab" stays disabled, and null, stored as
        // empty, disables.
        enabledObservable.set(password.length() > 2);
    }

    public void submit() {
        // With the flag off, submit returns before the date-of-birth step is started.
        if (!enabledObservable.get()) {
            return;
        }
        getActivity().startActivity(new Intent(getActivity(), InputDateOfBirthActivity.class));
    }
}
