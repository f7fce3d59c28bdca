/*
 * Abstract binding base that stores a MaterialButton and a Toolbar supplied by the subclass, plus
 * a SignUpAboutViewModel field. The constructor only forwards the binding arguments and assigns
 * these final fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import signup_about.SignUpAboutViewModel;

public abstract class ToolbarButtonBinding2 extends ViewDataBinding {
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final Toolbar toolbar;

    protected SignUpAboutViewModel viewModel;

    protected ToolbarButtonBinding2(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , MaterialButton actionButton
            , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.toolbar = toolbar;
    }

}
