/*
 * Holds only a nested IconTextBinding for the header and a ProfileViewModel2 reference that
 * subclasses set.
 */
package app.ui.binding;

import android.view.View;
import app.viewmodel.ProfileViewModel2;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ProfileContentBinding: its views and variables.
 */
public abstract class ProfileBaseBinding extends ViewDataBinding {

    @NonNull
    public final IconTextBinding headerBinding;
    protected ProfileViewModel2 viewModel;

    /**
     * The header binding is passed in whole; this class reaches its views only through it.
     */
    protected ProfileBaseBinding(Object bindingComponent, View root, int localFieldCount,
            IconTextBinding headerBinding) {
        super(bindingComponent, root, localFieldCount);
        this.headerBinding = headerBinding;
    }
}
