/*
 * Abstract binding base whose only view field is a nested IconTextBinding named contentLayout. It
 * holds an EmailUpdateViewModel for subclasses to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.EmailUpdateViewModel;

public abstract class TabScreenBinding extends ViewDataBinding {

	@NonNull
	public final IconTextBinding contentLayout;
	protected EmailUpdateViewModel viewModel;

	protected TabScreenBinding(Object object, View root, int index, IconTextBinding centeredTextViewBinding) {
		super(object, root, index);
		this.contentLayout = centeredTextViewBinding;
	}
}
