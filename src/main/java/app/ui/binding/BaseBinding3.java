/*
 * Abstract ViewDataBinding base that holds no views or variables; its constructor only forwards
 * its three arguments to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding3 extends ViewDataBinding {
    protected BaseBinding3(Object _bindingComponent
            , View _root
            , int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
