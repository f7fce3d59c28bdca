/*
 * Base binding for a screen with a button, an edit field, an included toolbar and a title, plus a
 * SupportRequestDialog variable; it holds only view references and the variable, and subclasses
 * supply the binding logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import support.feedback.SupportRequestDialog;

public abstract class ButtonEditBinding extends ViewDataBinding {

    // views
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final AppCompatEditText editText;
    @NonNull
    public final ToolbarBinding3 toolbar;
    @NonNull
    public final TextView titleView;
    // variables
    protected SupportRequestDialog viewModel;

    /**
     * Passes the binding component, root and observable field count to ViewDataBinding, then
     * stores each view reference in its matching final field.
     */
    protected ButtonEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton button0
        , AppCompatEditText editText1
        , ToolbarBinding3 toolbar2
        , TextView titleView3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button0;
        this.editText = editText1;
        this.toolbar = toolbar2;
        this.titleView = titleView3;
    }

}
