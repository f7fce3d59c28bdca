/*
 * Abstract binding whose layout includes a toolbar, exposed as the ToolbarBinding3 field toolbar.
 * It also holds a TestingRemindViewModel for subclasses to assign and bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.host.TestingRemindViewModel;

public abstract class IncludeBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ToolbarBinding3 toolbar;
    // variables
    protected TestingRemindViewModel viewModel;

    protected IncludeBinding(Object bindingComponent, View root, int localFieldCount
        , ToolbarBinding3 toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }

}
