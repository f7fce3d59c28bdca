/*
 * Abstract base for a binding that passes its constructor arguments upward and holds a PhotoItem
 * presenter for subclasses.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.photo.PhotoItem;

public abstract class PresenterBinding2 extends ViewDataBinding {

    protected PhotoItem presenter;

    protected PresenterBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
