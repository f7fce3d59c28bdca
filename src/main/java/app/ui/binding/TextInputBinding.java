/*
 * Provides an abstract data-binding base with one text input view, handed in by the subclass
 * constructor and exposed read-only.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextInputBinding extends ViewDataBinding {

    @NonNull
    public final EditText input;

    protected TextInputBinding(Object bindingComponent, View root, int localFieldCount, EditText input) {
        super(bindingComponent, root, localFieldCount);
        this.input = input;
    }
}
