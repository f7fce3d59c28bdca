/*
 * Abstract binding with no view references of its own, only a slot for a sticker message item that
 * subclasses bind from.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chat.item.StickerMessageItem;

public abstract class ContentBinding2 extends ViewDataBinding {

    protected StickerMessageItem innerView;

    protected ContentBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
