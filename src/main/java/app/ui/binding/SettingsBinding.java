/*
 * Binding for a layout with a single FrameLayout root and a SettingsViewModel variable.
 * setVariable routes BR.viewModel to setViewModel, which stores the reference in the inherited
 * field. invalidateAll sets bit 2 and asks for a rebind, and executeBindings only clears the
 * flags, writing nothing to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.SettingsViewModel;
import com.selvevan.grizzly.BR;

public class SettingsBinding extends BaseViewModelBinding2 {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = null;
	}

	@NonNull
	private final FrameLayout root;
	private long mDirtyFlags;

	public SettingsBinding(DataBindingComponent component, @NonNull View view) {
		this(component, view, ViewDataBinding.mapBindings(component, view, 1, sIncludes, sViewsWithIds));
	}

	private SettingsBinding(DataBindingComponent component, View view, Object[] objects) {
		// Declares 1 observable field, matching local id 0 handled in onFieldChange.
		super(component, view, 1);
		this.mDirtyFlags = -1L;
		this.root = (FrameLayout) objects[0];
		this.root.setTag(null);
		this.setRootTag(view);
		// Replaces the -1 above with 2, so hasPendingBindings reports true until the first
		// executeBindings clears it.
		this.invalidateAll();
	}

	/**
	 * Marks bit 1 only for fieldId 0; any other property id returns false.
	 */
	private boolean onChangeViewModelFlag(SettingsViewModel viewModel, int value) {
		if (value == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 1L;
			}

			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			this.mDirtyFlags = 0L;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.mDirtyFlags != 0L;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 2L;
		}

		this.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
		switch (localFieldId) {
			case 0:
				return this.onChangeViewModelFlag((SettingsViewModel) observable, fieldId);
			default:
				return false;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object viewModel) {
		boolean handled = true;
		if (BR.viewModel == variableId) {
			this.setViewModel((SettingsViewModel) viewModel);
		} else {
			handled = false;
		}

		return handled;
	}

	public void setViewModel(@Nullable SettingsViewModel viewModel) {
		// Stores the reference only. It registers no listener, sets no dirty bit and requests no
		// rebind.
		this.viewModel = viewModel;
	}
}
