/*
 * Abstract binding holding two text views and a ProfileViewModel3 viewModel slot; this class only
 * stores the views passed to its constructor, and subclasses set the variable.
 */
package app.ui.binding;

import android.view.View;

public abstract class TwoTextBinding extends androidx.databinding.ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final android.widget.TextView firstTextView;
    @androidx.annotation.NonNull
    public final android.widget.TextView secondTextView;
    // variables
    protected app.viewmodel.ProfileViewModel3 viewModel;

    protected TwoTextBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            android.widget.TextView firstTextView,
            android.widget.TextView secondTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }
}
