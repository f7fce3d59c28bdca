package app.role;

import android.content.Intent;

import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.auth.about_me.AboutMeActivity;

import app.base.BaseViewModel;

/**
 * Sign-up step: the member's role, one of the screen's three options (1 to 3; -1 while none is
 * picked). Confirming goes on to the about-me step.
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
        if (selectedOption.get() == -1) {
            return;
        }
        getActivity().startActivity(new Intent(getActivity(), AboutMeActivity.class));
    }
}
