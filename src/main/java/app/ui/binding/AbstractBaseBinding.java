/*
 * Abstract data-binding base that only forwards its constructor arguments to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

public abstract class AbstractBaseBinding extends androidx.databinding.ViewDataBinding {

    protected AbstractBaseBinding(Object data, View view, int objectOffset) {
        super(data, view, objectOffset);
    }
}
