/*
 * A root-only binding with no code of its own; every call, from construction to executeBindings,
 * runs RootOnlyBinding's logic unchanged.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the old_fragment_edit_personal_info layout, which binds no variable and no view but its root.
 */
public class ProfileSummaryBindingImpl extends RootOnlyBinding {

    public ProfileSummaryBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
