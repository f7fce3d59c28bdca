package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import chatinput.StickerItem;

/**
 * Base for a layout whose binding exposes one sticker item variable.
 */
public abstract class SingleViewBinding extends ViewDataBinding {
    protected StickerItem mStickerViewModel;
    protected SingleViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
