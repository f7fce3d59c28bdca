/*
 * Abstract data-binding base that only keeps a reference to one edit text view, set once in the
 * constructor after ViewDataBinding initialisation.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EditTextBinding3 extends ViewDataBinding {
    @NonNull
    public final EditText editText;

    protected EditTextBinding3(Object component, View root, int localFieldCount,
                               EditText editText) {
        super(component, root, localFieldCount);

        this.editText = editText;

    }

}
