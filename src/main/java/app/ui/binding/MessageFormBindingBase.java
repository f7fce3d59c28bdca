/*
 * Holds a button, an edit text, a contacts text view and a nested toolbar binding, with a
 * SupportRequestDialog reference that subclasses bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import com.google.android.material.button.MaterialButton;
import support.feedback.SupportRequestDialog;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ScrollToolbarBinding: its views and variables.
 */
public abstract class MessageFormBindingBase extends ViewDataBinding {

    @NonNull
    public final MaterialButton button;
    @NonNull
    public final AppCompatEditText editText;
    /**
     * A nested binding; the toolbar's views are reached through it rather than through fields
     * here.
     */
    @NonNull
    public final ToolbarBinding3 toolbar;
    @NonNull
    public final TextView contactsList;
    protected SupportRequestDialog viewModel;

    /**
     * All four are stored after the base call; none is looked up from root.
     */
    protected MessageFormBindingBase(Object bindingComponent, View root, int localFieldCount,
            MaterialButton button,
            AppCompatEditText editText,
            ToolbarBinding3 toolbar,
            TextView contactsList) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.editText = editText;
        this.toolbar = toolbar;
        this.contactsList = contactsList;
    }
}
