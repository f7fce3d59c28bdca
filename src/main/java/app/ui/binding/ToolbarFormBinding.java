/*
 * Abstract base for form bindings that holds the form's views and the current FormViewModel.
 * Subclasses pass the views from their bindings array, plus the observable slot count, to the
 * constructor. Each subclass assigns viewModel in its own setter.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import form.FormViewModel;

public abstract class ToolbarFormBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView submitButton;
    @NonNull
    public final TextInputEditText inputField;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final AppCompatTextView hintView;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Null until a subclass setter assigns a model.
     */
    protected FormViewModel viewModel;

    protected ToolbarFormBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView titleView, AppCompatTextView submitButton, TextInputEditText inputField, TextInputLayout inputLayout, AppCompatTextView hintView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;


        this.submitButton = submitButton;


        this.inputField = inputField;


        this.inputLayout = inputLayout;


        this.hintView = hintView;


        this.toolbar = toolbar;


    }
}
