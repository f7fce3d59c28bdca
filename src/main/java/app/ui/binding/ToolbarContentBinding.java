/*
 * Abstract base for a binding that embeds a ToolbarBinding3 as toolbarLayout and keeps a
 * LocationPickerBase view model for a subclass.
 */
package app.ui.binding;

import android.view.View;

import app.location.LocationPickerBase;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarContentBinding extends ViewDataBinding {
    @NonNull
    public final ToolbarBinding3 toolbarLayout;
    protected LocationPickerBase mViewModel;

    protected ToolbarContentBinding(Object component, View root, int viewCount, ToolbarBinding3 toolbarLayout) {
        super(component, root, viewCount);
        this.toolbarLayout = toolbarLayout;
    }
}
