/*
 * Abstract binding for a layout with a ScrollView and a TextView. It has no view-model variable
 * and only stores the two views passed by subclasses, handing the root and the local field count
 * on to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollTextBinding4 extends ViewDataBinding {
    // views
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView textView;

    protected ScrollTextBinding4(Object bindingComponent, View root, int localFieldCount
        , ScrollView scrollView
        , TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.scrollView = scrollView;
        this.textView = textView;
    }
}
