/*
 * Provides an abstract data-binding base that exposes a single text input view, passed in by the
 * subclass constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EditTextBinding extends ViewDataBinding {

    @NonNull
    public final EditText input;

    protected EditTextBinding(Object bindingComponent, View root, int localFieldCount, EditText input) {
        super(bindingComponent, root, localFieldCount);
        this.input = input;
    }
}
