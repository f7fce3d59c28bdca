/*
 * Keeps one square image view and an ImageMessageViewModel slot for a subclass to bind from; the
 * constructor stores the image after initialising the base binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.view.SquareImageView;

import photo.ImageMessageViewModel;

public abstract class SquareImageBinding2 extends ViewDataBinding {

    @NonNull
    public final SquareImageView image;
    protected ImageMessageViewModel viewModel;

    protected SquareImageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                  SquareImageView image
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }
}
