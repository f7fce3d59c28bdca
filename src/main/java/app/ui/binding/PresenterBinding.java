/*
 * Abstract binding base with no view fields, holding only a nullable EditProfileFragment view
 * model that this class never assigns.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.EditProfileFragment;

public abstract class PresenterBinding extends ViewDataBinding {
    @Nullable
    protected EditProfileFragment viewModel;

    protected PresenterBinding(Object bindingComponent, View view, int viewId) {
        super(bindingComponent, view, viewId);

    }
}
