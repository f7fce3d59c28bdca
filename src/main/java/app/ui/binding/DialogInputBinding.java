/*
 * Holds the five views of a text input dialog as public final fields and offers static factories
 * that build the binding through the data binding library. inflate passes the default binding
 * component to inflateWithComponent. That method calls ViewDataBinding.inflateInternal and casts
 * the result, so callers receive whatever concrete subclass the library creates for that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Generated-style data binding for the text input dialog layout. */
public abstract class DialogInputBinding extends ViewDataBinding {
    /**
     * Each field is assigned once in the constructor and marked non-null, so callers reach the
     * views directly without lookups.
     */
    @NonNull public final EditText inputField;
    @NonNull public final TextView dialogTitleText;
    @NonNull public final TextView descriptionText;
    @NonNull public final TextView errorText;
    @NonNull public final TextView counterText;

    protected DialogInputBinding(Object bindingComponent, View root, int localFieldCount, EditText editText,
            TextView titleText, TextView descriptionText, TextView errorText, TextView counterText) {
        super(bindingComponent, root, localFieldCount);
        this.inputField = editText;
        this.dialogTitleText = titleText;
        this.descriptionText = descriptionText;
        this.errorText = errorText;
        this.counterText = counterText;
    }

    @NonNull
    public static DialogInputBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogInputBinding inflateWithComponent(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        // The integer literal is the layout argument of inflateInternal. The cast holds only if
        // the library produces a subclass of this type for that layout.
        return (DialogInputBinding) ViewDataBinding.inflateInternal(inflater, 2131624397, parent, attachToParent, bindingComponent);
    }
}
