/*
 * Abstract data binding base that only keeps a RatingMessageItem for subclasses and forwards its
 * constructor arguments to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chat.item.RatingMessageItem;

public abstract class ProfileStateBinding extends ViewDataBinding {

    protected RatingMessageItem viewModel;

    protected ProfileStateBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
