/*
 * Holds fixed references to a toolbar, its title text and three icons at left, right and centre,
 * plus a conversation-filter view model slot that a concrete subclass binds from. Each reference
 * is stored once in the constructor, after the base class receives the component, root and field
 * count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ConversationFilterFragment;

public abstract class MainToolbarBinding extends ViewDataBinding {

    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final ImageView centerIcon;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleText;
    /**
     * Null until a subclass sets it.
     */
    protected ConversationFilterFragment viewModel;

    protected MainToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView leftIcon, ImageView rightIcon, ImageView centerIcon, Toolbar toolbar, TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.centerIcon = centerIcon;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
}
