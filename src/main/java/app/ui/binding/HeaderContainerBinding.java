/*
 * Abstract data-binding base that holds an included IconTextBinding as header, together with a
 * PasswordViewModel reference that the constructor leaves unset.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.PasswordViewModel;

public abstract class HeaderContainerBinding extends ViewDataBinding {
    @NonNull
    public final IconTextBinding header;

    protected PasswordViewModel viewModel;

    /**
     * The content argument is what gets stored as header.
     */
    protected HeaderContainerBinding(Object component, View root, int localFieldCount, IconTextBinding content) {
        super(component, root, localFieldCount);

        this.header = content;

    }

}
