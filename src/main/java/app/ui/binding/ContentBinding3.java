/*
 * Abstract binding base with no views of its own; it only keeps a GiphyMessageItem view model
 * field for subclasses to set and read.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chat.item.GiphyMessageItem;

public abstract class ContentBinding3 extends ViewDataBinding {
    protected GiphyMessageItem viewModel;

    protected ContentBinding3(Object _bindingComponent
            , View _root
            , int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
