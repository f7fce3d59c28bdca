/*
 * Abstract data binding base that exposes one AppCompat Toolbar, stored once from the constructor,
 * and declares no model variable of its own.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding5 extends ViewDataBinding {

	@NonNull
	public final Toolbar toolbar;

	protected ToolbarBinding5(Object bindingComponent, View view, int localFieldCount, Toolbar toolbar) {
		super(bindingComponent, view, localFieldCount);
		this.toolbar = toolbar;
	}
}
