/*
 * Abstract binding that exposes one FragmentContainerView field, set once by the constructor, plus
 * a protected FragmentViewModel field for subclasses to assign when the model is bound.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.viewmodel.FragmentViewModel;

/** Generated-style data binding for fragment container layouts. */
public abstract class FragmentContainerBinding3 extends ViewDataBinding {
    @NonNull public final FragmentContainerView fragmentContainer;
    protected FragmentViewModel viewModel;

    protected FragmentContainerBinding3(Object bindingComponent, View root, int localFieldCount,
            FragmentContainerView fragmentContainer) {
        super(bindingComponent, root, localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }
}
