/*
 * Declares the views of a data-binding layout: a toolbar, an edit field and several text views,
 * each non-null and set once in the constructor. It also holds the VerifyEmailViewModel variable
 * that subclasses bind.
 */
package app.ui.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import app.emailverify.VerifyEmailViewModel;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of AccountEditBinding: its views and variables.
 */
public abstract class AccountBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatEditText inputEdit;
    @NonNull
    public final AppCompatTextView errorTextLabel;
    @NonNull
    public final AppCompatTextView hintText;
    @NonNull
    public final AppCompatTextView errorText;
    @NonNull
    public final AppCompatTextView inputEditText;
    @NonNull
    public final Toolbar headerTextLabel;
    protected VerifyEmailViewModel viewModel;

    /**
     * Views are matched by position, so a subclass must pass them in exactly this order; swapped
     * TextViews would compile and bind the wrong views.
     */
    protected AccountBaseBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatTextView titleText,
            AppCompatEditText inputEdit,
            AppCompatTextView errorTextLabel,
            AppCompatTextView hintText,
            AppCompatTextView errorText,
            AppCompatTextView inputEditText,
            Toolbar headerTextLabel) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.inputEdit = inputEdit;
        this.errorTextLabel = errorTextLabel;
        this.hintText = hintText;
        this.errorText = errorText;
        this.inputEditText = inputEditText;
        this.headerTextLabel = headerTextLabel;
    }
}
