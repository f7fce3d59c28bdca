package app.role;

import android.app.Activity;
import android.content.Intent;

import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.enums.TypeEnum;

import app.base.BaseViewModel;

/**
 * Sign-up step: the member's role. The rows pick option 1 to 3 (the roles in TypeEnum order);
 * -1 means none yet. Confirming hands the role back under "selectedRole", as the role chooser does.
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
        getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("selectedRole", role.name()));
        getActivity().finish();
    }
}
