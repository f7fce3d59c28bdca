/*
 * Abstract data-binding base for a row holding a button, an icon and two text views, plus a result
 * item field that subclasses fill and bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;

import app.viewmodel.ResultFragment;

public abstract class AbstractButtonRowBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final MaterialButton button;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final TextView subtitleText;
    protected ResultFragment item;

    /**
     * Subclasses pass in views they have already looked up, and the constructor stores them
     * unchanged in the public final fields, so the order of the last four arguments decides which
     * view ends up in which field.
     */
    protected AbstractButtonRowBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton button, TextView textView, AppCompatImageView photo, TextView materialTextViewSubtitle1) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.titleText = textView;
        this.icon = photo;
        this.subtitleText = materialTextViewSubtitle1;
    }
}
