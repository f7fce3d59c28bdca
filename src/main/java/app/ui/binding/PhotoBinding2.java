/*
 * Declares a binding with no typed views and only a protected GrrrrMessageItem view-model slot,
 * filled in by subclasses.
 */
package app.ui.binding;

import android.view.View;

import app.chat.item.GrrrrMessageItem;

public abstract class PhotoBinding2 extends androidx.databinding.ViewDataBinding {

    protected GrrrrMessageItem viewModel;

    protected PhotoBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
