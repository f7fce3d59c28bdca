/*
 * Exposes a continue button and a toolbar as final fields and keeps a SignUpAboutViewModel
 * reference that only subclasses set.
 */
package app.ui.binding;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.button.MaterialButton;
import signup_about.SignUpAboutViewModel;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of InputFormBinding: its views and variables.
 */
public abstract class BaseInputFormBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton continueButton;
    @NonNull
    public final Toolbar toolbar;
    protected SignUpAboutViewModel mViewModel;

    /**
     * The views arrive already found in the layout; the constructor stores them after the base
     * call and does no lookup itself.
     */
    protected BaseInputFormBinding(Object bindingComponent, View root, int localFieldCount,
            MaterialButton continueButton,
            Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.continueButton = continueButton;
        this.toolbar = toolbar;
    }
}
