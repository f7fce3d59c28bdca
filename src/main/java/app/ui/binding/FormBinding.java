/*
 * Concrete subclasses use these stored view references to bind a SignUpFragment-typed viewModel to
 * the form. The constructor only records the views it is handed, after the base-class setup.
 */
package app.ui.binding;

import android.view.View;

/**
 * Base binding for a form layout: three text inputs, an included toolbar binding, three radio
 * buttons in a group and a view flipper.
 */
public abstract class FormBinding extends androidx.databinding.ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputEditText aboutInput;
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputEditText emailInput;
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputEditText passwordInput;
    /**
     * The binding of an included toolbar layout rather than a plain view; its own views and
     * variables are reached through it.
     */
    @androidx.annotation.NonNull
    public final app.ui.binding.ToolbarBinding3 toolbarBinding;
    @androidx.annotation.NonNull
    public final android.widget.RadioButton firstRadio;
    @androidx.annotation.NonNull
    public final android.widget.RadioButton secondRadio;
    @androidx.annotation.NonNull
    public final android.widget.RadioButton thirdRadio;
    /**
     * The group that holds the three radio buttons above.
     */
    @androidx.annotation.NonNull
    public final android.widget.RadioGroup radioGroup;
    @androidx.annotation.NonNull
    public final android.widget.ViewFlipper viewFlipper;
    // variables
    protected app.viewmodel.SignUpFragment viewModel;

    /**
     * Parameters do not follow field order: passwordInput comes last, after viewFlipper, while the
     * other two text inputs come first. A subclass passing views by position must match this order
     * exactly, because three parameters share the TextInputEditText type and a swap would not be a
     * compile error.
     */
    protected FormBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            com.google.android.material.textfield.TextInputEditText aboutInput,
            com.google.android.material.textfield.TextInputEditText emailInput,
            app.ui.binding.ToolbarBinding3 toolbarBinding,
            android.widget.RadioButton firstRadio,
            android.widget.RadioButton secondRadio,
            android.widget.RadioButton thirdRadio,
            android.widget.RadioGroup radioGroup,
            android.widget.ViewFlipper viewFlipper,
            com.google.android.material.textfield.TextInputEditText passwordInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutInput = aboutInput;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.toolbarBinding = toolbarBinding;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
        this.radioGroup = radioGroup;
        this.viewFlipper = viewFlipper;
    }
}
