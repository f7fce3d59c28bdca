/*
 * Abstract binding that holds a header's LinearLayout and title TextView as final fields set by
 * the constructor. A protected HeaderViewModel field is left for subclasses to fill when the model
 * is bound.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.HeaderViewModel;

/** Generated-style data binding for a header view. */
public abstract class HeaderBinding extends ViewDataBinding {
    @NonNull public final LinearLayout headerLayout;
    @NonNull public final TextView headerTitleText;
    protected HeaderViewModel viewModel;

    protected HeaderBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout headerLayout,
            TextView headerTitleText) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.headerTitleText = headerTitleText;
    }
}
