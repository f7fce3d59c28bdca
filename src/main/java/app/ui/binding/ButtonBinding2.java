/*
 * Abstract data-binding base for a layout with one button, holding the Button reference that a
 * concrete subclass passes in at construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBinding2 extends ViewDataBinding {

    @NonNull
    public final Button button;

    protected ButtonBinding2(Object obj, View view, int i, Button button2) {
        super(obj, view, i);
        this.button = button2;
    }
}
