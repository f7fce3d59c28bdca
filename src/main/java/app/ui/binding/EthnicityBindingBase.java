package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import app.dialog.EthnicitySelectionState;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of EthnicityBinding: its views and variables.
 */
public abstract class EthnicityBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;
    protected EthnicitySelectionState ethnicityState;

    protected EthnicityBindingBase(Object bindingComponent, View root, int localFieldCount,
            LinearLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(EthnicitySelectionState viewModel);
}
