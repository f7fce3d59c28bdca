package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import encounter.EncounterViewModel;

/**
 * Base for bindings whose root holds a FrameLayout; subclasses supply the observed field count.
 */
public abstract class BaseBinding extends ViewDataBinding {

    protected EncounterViewModel viewModel;
    @NonNull
    public final FrameLayout frame;

    protected BaseBinding(Object bindingComponent, View root,
                          int localFieldCount, FrameLayout frame) {
        super(bindingComponent, root, localFieldCount);
        this.frame = frame;
    }
}
