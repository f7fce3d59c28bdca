/*
 * Returns the type picked in a three-button radio group to the calling activity as its result.
 */
package app.viewmodel;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.ObservableBoolean;

import com.selvevan.grizzly.enums.TypeEnum;

import app.ui.binding.RadioGroupBindingBase;

public class TypeChoiceFragment extends BaseFragment<RadioGroupBindingBase> {
    private ObservableBoolean canSubmit = new ObservableBoolean(false);
    TypeEnum selectedType;

    public void onSubmitClicked(View view) {
        // Submit does nothing until a radio button has been checked.
        if (!this.canSubmit.get()) {
            return;
        }
        Intent intent = new Intent();
        // The enum goes in as a Serializable extra under the key type, returned with RESULT_OK
        // (-1).
        intent.putExtra("type", this.selectedType);
        getActivity().setResult(-1, intent);
        getActivity().finish();
    }

    public ObservableBoolean getCanSubmit() {
        return this.canSubmit;
    }

    public void onTypeChecked(RadioGroup radioGroup, int id) {
        // Maps the checked id to one of three types; any other id leaves selectedType as it was,
        // yet submit is still enabled below.
        switch (id) {
            case 2131428479:
                this.selectedType = TypeEnum.DADDY;
                break;
            case 2131428480:
                this.selectedType = TypeEnum.HUNTER;
                break;
            case 2131428481:
                this.selectedType = TypeEnum.MISTER;
                break;
        }
        this.canSubmit.set(true);
    }
}
