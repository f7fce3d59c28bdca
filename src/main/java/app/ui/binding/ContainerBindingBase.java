/*
 * Abstract data binding holding one linear layout view. A subclass constructor passes it in after
 * the framework maps the layout's views, and no variables are declared.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout container;

    protected ContainerBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

}
