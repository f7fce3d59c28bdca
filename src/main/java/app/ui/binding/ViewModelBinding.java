/*
 * Abstract base binding with no view fields, holding only a ProfileHeaderViewModel for its
 * subclass.
 */
package app.ui.binding;

import android.view.View;

import account.ProfileHeaderViewModel;
import androidx.databinding.ViewDataBinding;

public abstract class ViewModelBinding extends ViewDataBinding {
    protected ProfileHeaderViewModel mViewModel;

    protected ViewModelBinding(Object component, View root, int viewCount) {
        super(component, root, viewCount);
    }
}
