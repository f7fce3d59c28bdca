/*
 * Abstract data-binding base for a header layout that exposes a title text view inside a
 * constraint-layout root. Its factory methods inflate the layout and return the concrete binding
 * cast to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleView;

    /**
     * The superclass records the component, root and number of observed fields before the view
     * references are stored.
     */
    protected BaseHeaderBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static BaseHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses the process-wide default binding component, so callers need not supply one.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BaseHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // The cast holds only if the layout resource produces a binding class that extends this
        // one; otherwise it throws ClassCastException.
        return (BaseHeaderBinding) ViewDataBinding.inflateInternal(inflater, 2131624053, parent, attachToParent, bindingComponent);
    }
}
