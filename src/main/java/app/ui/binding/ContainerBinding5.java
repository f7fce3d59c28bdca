/*
 * Abstract base binding whose layout nests a ToolbarBinding3 as content, with a SignInFragment
 * slot that subclasses set and bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.SignInFragment;

public abstract class ContainerBinding5 extends ViewDataBinding {
    @NonNull
    public final ToolbarBinding3 content;
    protected SignInFragment viewModel;

    protected ContainerBinding5(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBinding3 content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
    }
}
