/*
 * Abstract data binding base that only keeps a SettingsFragment model for subclasses and forwards
 * its constructor arguments unchanged.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.SettingsFragment;

public abstract class ViewModelBinding2 extends ViewDataBinding {

    protected SettingsFragment viewModel;

    protected ViewModelBinding2(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
