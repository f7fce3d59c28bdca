/*
 * Abstract binding that keeps references to a profile header's avatar, text views, stateful
 * container and nested toolbar binding, plus a protected slot for a ProfileVerificationViewModel
 * that subclasses fill in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ProfileVerificationViewModel;

import com.selvevan.grizzly.view.SquareImageView;
import com.selvevan.grizzly.view.StatefulLayout;

public abstract class BaseProfileHeaderBinding extends ViewDataBinding {
    @NonNull
    public final SquareImageView avatarView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final StatefulLayout stateLayout;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    /**
     * Nested binding for the included toolbar, so the toolbar's views and bindings are reached
     * through it rather than through this class.
     */
    @NonNull
    public final ToolbarBinding3 toolbarBinding;
    /**
     * There is no getter or setter here; only subclasses read or write this model.
     */
    protected ProfileVerificationViewModel viewModel;

    protected BaseProfileHeaderBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, TextView subtitleView, SquareImageView avatarView, ToolbarBinding3 toolbarBinding, StatefulLayout stateLayout, TextView nameView, TextView descriptionView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.avatarView = avatarView;
        this.toolbarBinding = toolbarBinding;
        this.stateLayout = stateLayout;
        this.nameView = nameView;
        this.descriptionView = descriptionView;
    }
}
