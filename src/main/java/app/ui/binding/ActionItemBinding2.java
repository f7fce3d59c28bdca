/*
 * Abstract data-binding base that holds the views of an item layout, namely one button, one icon
 * image and two text views, plus a PlaceholderItem view model that the constructor leaves unset.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.chat.item.PlaceholderItem;

public abstract class ActionItemBinding2 extends ViewDataBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    protected PlaceholderItem viewModel;

    /**
     * Passes the component, root and count of observed local fields to ViewDataBinding, then keeps
     * the child views, which arrive already found, as final references.
     */
    protected ActionItemBinding2(Object component, View root, int localFieldCount,
                                 Button actionButton, ImageView iconView, TextView titleView, TextView subtitleView) {
        super(component, root, localFieldCount);

        this.actionButton = actionButton;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;

    }

}
