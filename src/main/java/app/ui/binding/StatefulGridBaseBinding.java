/*
 * Holds the binding of an included header layout, typed IconTextBinding, plus a
 * RecentMediaFragment model for subclasses to bind.
 */
package app.ui.binding;

import android.view.View;
import app.viewmodel.RecentMediaFragment;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of StatefulGridBinding2: its views and variables.
 */
public abstract class StatefulGridBaseBinding extends ViewDataBinding {

    @NonNull
    public final IconTextBinding headerInclude;
    /**
     * No setter here; it stays null until a subclass assigns it.
     */
    protected RecentMediaFragment viewModel;

    protected StatefulGridBaseBinding(Object bindingComponent, View root, int localFieldCount,
            IconTextBinding headerInclude) {
        super(bindingComponent, root, localFieldCount);
        this.headerInclude = headerInclude;
    }
}
