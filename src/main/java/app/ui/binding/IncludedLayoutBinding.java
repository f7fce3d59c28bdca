/*
 * Abstract binding that exposes the ToolbarBinding3 of an included layout as includedLayout and
 * keeps a protected StigmaFreeViewModel for subclasses; the constructor only forwards and stores
 * its arguments.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.host.StigmaFreeViewModel;

public abstract class IncludedLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ToolbarBinding3 includedLayout;
    protected StigmaFreeViewModel viewModel;

    protected IncludedLayoutBinding(Object index, View layout, int view, ToolbarBinding3 includedLayout) {
        super(index, layout, view);
        this.includedLayout = includedLayout;
    }
}
