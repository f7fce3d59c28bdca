/*
 * Declares no views of its own and only keeps a FilterItemViewModel reference for subclasses, so
 * everything it shows is bound by a subclass.
 */
package app.ui.binding;

import android.view.View;
import app.host.FilterItemViewModel;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ItemSavedFiltersBinding: its views and variables.
 */
public abstract class BaseFilterItemBinding extends ViewDataBinding {


    protected FilterItemViewModel viewModel;

    protected BaseFilterItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);

    }
}
