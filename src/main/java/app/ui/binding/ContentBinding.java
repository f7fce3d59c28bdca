/*
 * Abstract data binding base that gives subclasses a protected VideoMessageItem view model field;
 * the constructor passes its arguments straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chat.item.VideoMessageItem;

public abstract class ContentBinding extends ViewDataBinding {

    protected VideoMessageItem viewModel;

    protected ContentBinding(Object index, View root, int componentTag) {
        super(index, root, componentTag);
    }
}
