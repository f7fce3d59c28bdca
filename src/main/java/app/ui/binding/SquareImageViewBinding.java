/*
 * Abstract base binding exposing a SquareImageView as image, plus an ItemViewModel slot.
 * PhotoItemBinding2 supplies the image from its mapped views and fills the slot in setItem.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.item.ItemViewModel;

import com.selvevan.grizzly.view.SquareImageView;

public abstract class SquareImageViewBinding extends ViewDataBinding {
    @NonNull
    public final SquareImageView image;
    protected ItemViewModel viewModel;

    protected SquareImageViewBinding(Object _bindingComponent, View _root, int _localFieldCount, SquareImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }
}
