/*
 * Abstract base binding whose layout nests an IconTextBinding as content, with a ProfileViewModel2
 * slot that concrete subclasses set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ProfileViewModel2;

public abstract class ItemListBinding extends ViewDataBinding {
    @NonNull
    public final IconTextBinding content;
    protected ProfileViewModel2 viewModel;

    protected ItemListBinding(Object _bindingComponent, View _root, int _localFieldCount, IconTextBinding content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
    }
}
