/*
 * Adds nothing to RootOnlyBinding: construction, dirty tracking and the empty rebind all come from
 * it, so the root view is the only handle.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the fragment_edit_profile_new layout, which binds no variable and no view but its root.
 */
public class ProfileEditBindingImpl extends RootOnlyBinding {

    public ProfileEditBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
