/*
 * Abstract binding base that exposes the row's left container, icon and right container as
 * non-null views and keeps an EmoticonMessageItem view model field. Subclasses receive the views
 * through their constructor arguments and decide how the model drives them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.chat.item.EmoticonMessageItem;

public abstract class ImageRowBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout leftContainer;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final LinearLayout rightContainer;
    protected EmoticonMessageItem viewModel;
    protected ImageRowBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout leftContainer, AppCompatImageView icon, LinearLayout rightContainer) {
        super(bindingComponent, view, localFieldCount);
        this.leftContainer = leftContainer;
        this.icon = icon;
        this.rightContainer = rightContainer;
    }
}
