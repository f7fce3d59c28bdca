/*
 * Abstract data-binding base for a layout with a primary text, a secondary text and a
 * MaterialButton. It also has a protected LocationPermissionFragment view-model slot that this
 * class never assigns.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.location2.LocationPermissionFragment;

import com.google.android.material.button.MaterialButton;

public abstract class TextButtonBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final AppCompatTextView primaryText;

    @NonNull
    public final AppCompatTextView secondaryText;

    protected LocationPermissionFragment viewModel;

    /**
     * The positional order is primary text, then button, then secondary text, which differs from
     * the field order.
     */
    protected TextButtonBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, MaterialButton materialButton, AppCompatTextView appCompatTextView2) {
        super(obj, view, i);
        this.primaryText = appCompatTextView;
        this.actionButton = materialButton;
        this.secondaryText = appCompatTextView2;
    }
}
