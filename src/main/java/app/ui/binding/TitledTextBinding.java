/*
 * Abstract binding base storing one TextView, nameText, and an ItemViewModel field.
 * SingleTextBinding fills that field in setItem and reads it in executeBindings to set the text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.billing.ui.ItemViewModel;

public abstract class TitledTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    protected ItemViewModel item;

    protected TitledTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
    }
}
