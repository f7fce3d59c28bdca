/*
 * Exposes one LinearLayout container and keeps a HivStatusSelector model for subclasses. The
 * constructor stores the container and passes the rest to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.dialog.HivStatusSelector;

public abstract class ListContainerBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout mContainer;
    protected HivStatusSelector mViewModel;

    protected ListContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mContainer = container;
    }
}
