/*
 * Abstract binding base that exposes a StatefulLayout view and keeps a protected
 * ProfileVerificationFragment field for subclasses; the constructor passes the root and the
 * watched-field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.view.StatefulLayout;

import app.viewmodel.ProfileVerificationFragment;

public abstract class StatefulLayoutBinding extends ViewDataBinding {
    @NonNull
    public final StatefulLayout statefulLayout;
    protected ProfileVerificationFragment viewModel;

    protected StatefulLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount
        , StatefulLayout statefulLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statefulLayout = statefulLayout;
    }

}
