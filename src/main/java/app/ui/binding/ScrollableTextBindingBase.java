/*
 * Gives the binding of a scroll view and its text view direct final references to both, set once
 * by the constructor; it declares no model variable.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ScrollableTextBinding: its views and variables.
 */
public abstract class ScrollableTextBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.widget.TextView textView;


    /**
     * localFieldCount sizes ViewDataBinding's observed-field slots.
     */
    protected ScrollableTextBindingBase(Object bindingComponent, View root, int localFieldCount,
            android.widget.ScrollView scrollView,
            android.widget.TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.scrollView = scrollView;
        this.textView = textView;
    }
}
