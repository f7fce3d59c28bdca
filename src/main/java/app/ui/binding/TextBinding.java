/*
 * Wraps a single TextView and a protected ImageItemViewModel slot; the constructor only stores the
 * view for subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.billing.ui.ImageItemViewModel;

public abstract class TextBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final TextView textView;

    protected ImageItemViewModel viewModel;

    protected TextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
