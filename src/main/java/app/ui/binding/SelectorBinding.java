/*
 * Gives typed access to a selectable row's two images, its SelectorLinearLayout container and a
 * label text, with a protected ConversationItemViewModel slot. The constructor just stores the
 * views handed to it by a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selvevan.grizzly.view.SelectorLinearLayout;

import app.conversation.ConversationItemViewModel;

abstract public class SelectorBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final SelectorLinearLayout selectorLayout;

    @NonNull
    public final TextView labelText;

    protected ConversationItemViewModel viewModel;

    protected SelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView firstImage, ImageView secondImage, SelectorLinearLayout selectorLayout,
            TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.selectorLayout = selectorLayout;
        this.labelText = labelText;
    }
}
