/*
 * Exposes a layout's LinearLayout container and empty-state TextView. It also keeps a protected
 * data model field that concrete subclasses set when they bind the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.DataModel;

public abstract class LinearTextBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView emptyText;

    protected DataModel dataModel;
    protected LinearTextBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, TextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.emptyText = emptyText;
    }
}
