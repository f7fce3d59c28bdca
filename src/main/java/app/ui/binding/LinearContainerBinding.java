/*
 * Concrete binding for a layout whose only mapped view is the root LinearLayout and which has no
 * variables, so the framework can create, tag and rebind it. executeBindings only clears the dirty
 * flag, and setVariable returns true without storing anything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LinearContainerBinding extends LinearContainerBaseBinding {

	private static final IncludedLayouts INCLUDES = null;
	private static final SparseIntArray VIEWS_WITH_IDS = null;

	@NonNull
	private final LinearLayout container;

	/**
	 * Starts at -1 so hasPendingBindings is true until the first binding pass.
	 */
	private long dirtyFlags = -1;

	public LinearContainerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		// One slot is mapped, the root, so no id map is needed.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEWS_WITH_IDS));
	}

	private LinearContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// viewCount 0: no observable fields are registered, which is why onFieldChange always
		// returns false.
		super(bindingComponent, root, 0);
		// initialize components
		this.container = (LinearLayout) bindings[0];
		this.container.setTag(null);
		// set view
		setRootTag(root);
		// run bindings
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
