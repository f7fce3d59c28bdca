/*
 * Abstract binding base whose only tracked view is a ScrollView, exposed as a public non-null
 * field for subclasses and callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollBinding extends ViewDataBinding {
    @NonNull
    public final ScrollView scrollView;
    protected ScrollBinding(Object bindingComponent, View view, int localFieldCount, ScrollView scrollView) {
        super(bindingComponent, view, localFieldCount);
        this.scrollView = scrollView;
    }
}
