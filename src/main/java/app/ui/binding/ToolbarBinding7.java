/*
 * Abstract binding that exposes a nested ToolbarBinding3 as a non-null public field and keeps a
 * protected PasswordResetFragment field that the class itself never uses.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.PasswordResetFragment;

public abstract class ToolbarBinding7 extends ViewDataBinding {

	@NonNull
	public final ToolbarBinding3 toolbar;

	protected ToolbarBinding7(Object bindingComponent, View view, int viewCount, ToolbarBinding3 toolbar) {
		super(bindingComponent, view, viewCount);
		this.toolbar = toolbar;
	}

	protected PasswordResetFragment viewModel;
}
