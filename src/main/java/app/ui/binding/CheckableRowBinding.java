/*
 * Concrete binding for the checkable row that has no variables to bind. It locates the root
 * LinearLayout, the checked text and the divider, then keeps only a dirty flag so the framework's
 * rebind cycle can run and finish. executeBindings merely clears that flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;

public class CheckableRowBinding extends CheckableItemBinding2 {

	private static final IncludedLayouts INCLUDES = null;
	private static final SparseIntArray VIEWS_WITH_IDS;

	static {
		// Maps view ids to slots in the array that mapBindings fills: slot 1 is the checked text
		// and slot 2 the divider, matching the casts in the private constructor; slot 0 is the
		// root.
		VIEWS_WITH_IDS = new SparseIntArray();
		VIEWS_WITH_IDS.put(R.id.checked_text, 1);
		VIEWS_WITH_IDS.put(R.id.divider, 2);
	}

	@NonNull
	private final LinearLayout container;

	/**
	 * Starts at -1 (all bits set), so hasPendingBindings reports true until the first
	 * executeBindings runs.
	 */
	private long dirtyFlags = -1;

	public CheckableRowBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
	}

	private CheckableRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (CheckedTextView) bindings[1], (View) bindings[2]);
		// initialize components
		this.container = (LinearLayout) bindings[0];
		// Clears the tag that was read while mapping, before setRootTag stores this binding on the
		// root view.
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
		// Returns true for every variable id, so no id is ever reported as unknown, although
		// nothing is stored.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
