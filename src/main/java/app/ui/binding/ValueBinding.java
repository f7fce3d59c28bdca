/*
 * Base binding with no views that carries an EmoticonPickerDialog model; each subclass must supply
 * setModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.support.EmoticonPickerDialog;

public abstract class ValueBinding extends ViewDataBinding {

    // variables
    protected EmoticonPickerDialog model;

    protected ValueBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(EmoticonPickerDialog model);

}
