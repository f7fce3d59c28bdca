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
    public final HeaderBinding headerBinding;
    protected ProfileViewModel2 viewModel;

    protected ProfileBaseBinding(Object bindingComponent, View root, int localFieldCount,
            HeaderBinding headerBinding) {
        super(bindingComponent, root, localFieldCount);
        this.headerBinding = headerBinding;
    }
}
