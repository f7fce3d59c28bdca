/*
 * Abstract binding base that keeps the bound layout's LinearLayout as the non-null container, plus
 * a NotificationSettingsFragment view model field for subclasses to fill and bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.NotificationSettingsFragment;

public abstract class ContainerBinding3 extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    protected NotificationSettingsFragment viewModel;
    protected ContainerBinding3(Object bindingComponent, View view, int localFieldCount, LinearLayout container) {
        super(bindingComponent, view, localFieldCount);
        this.container = container;
    }
}
