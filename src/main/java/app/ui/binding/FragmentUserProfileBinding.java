package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the fragment_user_profile layout, which binds no variable and no view but its root.
 */
public class FragmentUserProfileBinding extends RootOnlyBinding {

    public FragmentUserProfileBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
