/*
 * Abstract data-binding base for a layout with one Material button and one caption text view, plus
 * a viewModel slot for concrete subclasses to set and bind. The constructor only stores the two
 * views after the base-class setup.
 */
package app.ui.binding;

import android.view.View;

public abstract class ButtonTextBinding extends androidx.databinding.ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final com.google.android.material.button.MaterialButton actionButton;
    @androidx.annotation.NonNull
    public final android.widget.TextView captionView;
    // variables
    protected app.viewmodel.BlankListFragment viewModel;

    protected ButtonTextBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            com.google.android.material.button.MaterialButton actionButton,
            android.widget.TextView captionView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.captionView = captionView;
    }
}
