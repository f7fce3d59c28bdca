package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the activity_email_settings layout, which binds no variable and no view but its root.
 */
public class ActivityEmailSettingsBinding extends RootOnlyBinding {

    public ActivityEmailSettingsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
