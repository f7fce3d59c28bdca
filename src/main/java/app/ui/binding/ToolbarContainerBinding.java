/*
 * Abstract data-binding base that holds a FrameLayout container and a toolbar, plus a ToolbarModel
 * view model field that the constructor leaves null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ToolbarModel;

public abstract class ToolbarContainerBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final Toolbar toolbar;

    protected ToolbarModel viewModel;

    /**
     * Only the views are set here; the view model stays null until it is assigned elsewhere.
     */
    protected ToolbarContainerBinding(Object component, View root, int localFieldCount,
                                      FrameLayout container, Toolbar toolbar) {
        super(component, root, localFieldCount);

        this.container = container;
        this.toolbar = toolbar;

    }

}
