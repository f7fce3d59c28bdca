/*
 * Holds a container, a label, a switch and a nested toolbar binding, plus a view-model reference
 * that subclasses fill in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.host.DaddyhuntCodeViewModel;
import com.google.android.material.materialswitch.MaterialSwitch;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ActivityPartnerCodeBinding: its views and variables.
 */
public abstract class BaseSwitchRowBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView label;
    /**
     * The toolbar's own views are reached through this nested binding, not as fields of this
     * class.
     */
    @NonNull
    public final ToolbarBinding3 toolbar;
    @NonNull
    public final MaterialSwitch toggle;
    /**
     * Starts null; nothing in this class assigns it.
     */
    protected DaddyhuntCodeViewModel viewModel;

    protected BaseSwitchRowBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout container,
            TextView label,
            ToolbarBinding3 toolbar,
            MaterialSwitch toggle) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.label = label;
        this.toolbar = toolbar;
        this.toggle = toggle;
    }
}
