/*
 * Abstract data-binding holder for a layout with one Button. Subclasses pass the inflated Button
 * to the constructor, which stores it after the base ViewDataBinding setup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBaseBinding extends ViewDataBinding {


    // views
    @NonNull
    public final Button button;


    protected ButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
                , Button button
    ) {
        super(_bindingComponent, _root, _localFieldCount);

            this.button = button;

    }

}
