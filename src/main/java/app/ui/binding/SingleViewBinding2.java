/*
 * Abstract data-binding base that keeps a LocationMessageItem presenter in a protected field and
 * passes its construction arguments unchanged to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chat.item.LocationMessageItem;

public abstract class SingleViewBinding2 extends ViewDataBinding {
    protected LocationMessageItem mPresenter;

    protected SingleViewBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
