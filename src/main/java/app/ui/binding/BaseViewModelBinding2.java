/*
 * Abstract data-binding base that holds a SettingsViewModel for subclasses such as SettingsBinding
 * to set and bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.SettingsViewModel;

public abstract class BaseViewModelBinding2 extends ViewDataBinding {
	protected SettingsViewModel viewModel;

	protected BaseViewModelBinding2(Object o, View root, int index) {
		super(o, root, index);
	}
}
