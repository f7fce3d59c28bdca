/*
 * Holds the FrameLayout root and an EncounterViewModel reference; the root is fixed at
 * construction, while the reference is left for subclasses to set and bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.itemviewmodel.grid.EncounterViewModel;

/**
 * Base for bindings whose root is a FrameLayout showing an encounter; subclasses supply the
 * observed field count.
 */
public abstract class FrameBindingBase extends ViewDataBinding {

    protected EncounterViewModel viewModel;
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Passes localFieldCount straight to ViewDataBinding; nothing here registers any field.
     */
    protected FrameBindingBase(Object bindingComponent, View root,
                               int localFieldCount, FrameLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
