/*
 * Keeps fixed references to a send button, a text input and two text views of a comment-style
 * input layout, with a view model slot for subclasses to bind from. The base class receives the
 * binding component, root and observed-field count before the views are stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.viewmodel.ViewModel;

public abstract class CommentInputBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton sendButton;
    @NonNull
    public final AppCompatEditText textInput;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView secondaryText;
    /**
     * Null until a subclass sets it; no view is updated from it here.
     */
    protected ViewModel viewModel;

    protected CommentInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  MaterialButton sendButton, AppCompatEditText textInput, TextView hintText, TextView secondaryText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sendButton = sendButton;
        this.textInput = textInput;
        this.hintText = hintText;
        this.secondaryText = secondaryText;
    }
}
