/*
 * Abstract data-binding base holding one SquareImageView and a protected ItemViewModel slot, which
 * stays null until a subclass assigns it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.view.SquareImageView;

import app.item.ItemViewModel;

public abstract class SquareImageBinding extends ViewDataBinding {

    @NonNull
    public final SquareImageView squareImage;

    protected ItemViewModel mViewModel;

    protected SquareImageBinding(Object obj, View view, int i, SquareImageView squareImageView) {
        super(obj, view, i);
        this.squareImage = squareImageView;
    }
}
