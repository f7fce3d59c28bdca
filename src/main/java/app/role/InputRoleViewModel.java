package app.role;

import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.activity.WelcomeActivity;
import com.selvevan.grizzly.enums.TypeEnum;

import app.base.BaseViewModel;
import app.session.SessionStore;

/**
 * Sign-up step: the member's role. The rows pick option 1 to 3 (the roles in TypeEnum order);
 * -1 means none yet. Confirming keeps the role and ends the sign-up on the welcome screen, which
 * sends the kept values to the server.
 */
public class InputRoleViewModel extends BaseViewModel<ViewDataBinding> {

    private final ObservableInt selectedOption = new ObservableInt(-1);

    public ObservableInt getSelectedOption() {
        return selectedOption;
    }

    public void selectOption(int option) {
        selectedOption.set(option);
    }

    public void onConfirm() {
        if (selectedOption.get() < 1) {
            return;
        }
        TypeEnum role = TypeEnum.values()[selectedOption.get() - 1];
        SessionStore.INSTANCE.setAccountType(role);
        getActivity().startActivity(WelcomeActivity.createIntentWithGoogleAuth(getActivity(), true));
    }
}
