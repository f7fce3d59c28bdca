/*
 * Holds fixed references to a title text, an action button, a description text and a badge text,
 * plus a view model slot that a concrete subclass binds from. The constructor first hands the
 * component, root and observed-field count to the data binding base, then stores each of the four
 * views once, so these references never change afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.location3.ActionViewModel;

public abstract class ActionButtonBinding2 extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final AppCompatTextView badgeText;
    /**
     * Null until a subclass assigns it; nothing in this class reads it.
     */
    protected ActionViewModel viewModel;

    protected ActionButtonBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                   AppCompatTextView titleText, MaterialButton actionButton, TextView descriptionText, AppCompatTextView badgeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.descriptionText = descriptionText;
        this.badgeText = badgeText;
    }
}
