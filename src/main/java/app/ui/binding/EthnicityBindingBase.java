/*
 * Holds the root linear layout and an EthnicitySelectionState that subclasses bind. bind finds or
 * creates the binding for an inflated view. The state is read through getViewModel and written
 * through the abstract setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import app.dialog.EthnicitySelectionState;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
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

    /**
     * Uses the default binding component, so whatever component the app registered as default
     * applies here too.
     */
    public static EthnicityBindingBase bind(@NonNull View view) {
        // The layout id must match the layout that produced this view, otherwise the cast fails.
        return (EthnicityBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, 2131624085);
    }

    /**
     * Returns ethnicityState as it stands; it is null until a subclass assigns it.
     */
    public EthnicitySelectionState getViewModel() {
        return ethnicityState;
    }

    public abstract void setViewModel(EthnicitySelectionState viewModel);
}
