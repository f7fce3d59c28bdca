/*
 * Declares the views and the presenter variable of a data-binding layout: four non-null view
 * fields, set once from the constructor, and a FormPresenter that subclasses set and read while
 * binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import form.FormPresenter;
import com.google.android.material.button.MaterialButton;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of FragmentContactSupportDetailsBinding: its views and variables.
 */
public abstract class AbstractFormBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton description;
    @NonNull
    public final AppCompatEditText input;
    @NonNull
    public final TextView descriptionImage;
    @NonNull
    public final TextView form;
    /**
     * Null until a subclass sets it.
     */
    protected FormPresenter presenter;

    /**
     * Views are matched by position, so passing two TextViews in swapped order still compiles but
     * binds the wrong views.
     */
    protected AbstractFormBinding(Object bindingComponent, View root, int localFieldCount,
            MaterialButton description,
            AppCompatEditText input,
            TextView descriptionImage,
            TextView form) {
        super(bindingComponent, root, localFieldCount);
        this.description = description;
        this.input = input;
        this.descriptionImage = descriptionImage;
        this.form = form;
    }
}
