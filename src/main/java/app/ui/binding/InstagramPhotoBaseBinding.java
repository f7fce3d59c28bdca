/*
 * Base binding with no view fields that only carries an InstagramPhotoItem variable for subclasses
 * to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import instagram.InstagramPhotoItem;

public abstract class InstagramPhotoBaseBinding extends ViewDataBinding {

    // variables
    protected InstagramPhotoItem item;

    protected InstagramPhotoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
