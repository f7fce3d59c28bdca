/*
 * Abstract binding holder exposing a ScrollView and a TextView as public final references, with a
 * protected PlaceholderFragment view-model slot for subclasses. The constructor only forwards the
 * binding component, root and observed-slot count to ViewDataBinding and stores the two views.
 */
package app.ui.binding;

import app.viewmodel.PlaceholderFragment;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollContentBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView contentText;
    // variables
    protected PlaceholderFragment viewModel;

    protected ScrollContentBinding(Object bindingComponent, View root, int localFieldCount
            , ScrollView scrollView
            , TextView contentText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.scrollView = scrollView;
        this.contentText = contentText;
    }

}
