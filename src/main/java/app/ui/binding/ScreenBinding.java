package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chat.item.StickerMessageItem;

/**
 * Base binding that holds a StickerMessageItem for subclasses.
 */
public abstract class ScreenBinding extends ViewDataBinding {
    protected StickerMessageItem screenModel;

    protected ScreenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
