/*
 * Abstract data-binding base that exposes one non-null LinearLayout container to subclasses and
 * passes the binding component, root and observable slot count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBindingBase2 extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    protected ContainerBindingBase2(Object bindingComponent, View root, int fieldCount,
                                   LinearLayout container) {
        super(bindingComponent, root, fieldCount);
        this.container = container;

    }

}
