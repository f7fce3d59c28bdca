/*
 * Concrete binding for the search form that maps eight views, hands seven to SearchBarBinding and
 * stores an ExtraFragment view model. No view is updated from the model: executeBindings only
 * clears the dirty flags, so the binding's work is view lookup plus the framework's rebind cycle.
 * setViewModel only stores the reference, without registering for changes or requesting a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;

import app.viewmodel.ExtraFragment;

public class SearchFormBinding2 extends SearchBarBinding {

	private static final IncludedLayouts INCLUDES = null;
	private static final SparseIntArray VIEWS_WITH_IDS;

	static {
		VIEWS_WITH_IDS = new SparseIntArray();
		// Slot 0, the root, is not listed; slots 1 to 7 correspond to the casts in the private
		// constructor.
		VIEWS_WITH_IDS.put(R.id.container, 1);
		VIEWS_WITH_IDS.put(R.id.time_view, 2);
		VIEWS_WITH_IDS.put(R.id.status_view, 3);
		VIEWS_WITH_IDS.put(R.id.result_status, 4);
		VIEWS_WITH_IDS.put(R.id.result_count, 5);
		VIEWS_WITH_IDS.put(R.id.type_view, 6);
		VIEWS_WITH_IDS.put(R.id.input_view, 7);
	}

	@NonNull
	private final ConstraintLayout root;

	/**
	 * Starts at -1 so a binding pass is pending from construction.
	 */
	private long dirtyFlags = -1;

	public SearchFormBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
	}

	private SearchFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Base fields receive slots in parameter order: input 7, container 1, titleView 2,
		// subtitleView 4, timeView 3, statusView 5, countView 6.
		super(bindingComponent, root, 1, (EditText) bindings[7], (ConstraintLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[4],
				(TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[6]);
		// initialize components
		this.root = (ConstraintLayout) bindings[0];
		this.root.setTag(null);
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
			// Only hasPendingBindings reads these bits; executeBindings clears them without using
			// them.
			dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object value) {
		if (BR.viewModel == variableId) {
			setViewModel((ExtraFragment) value);
			return true;
		}
		return false;
	}


	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		if (localFieldId == 0) {
			return onChangeViewModel((ExtraFragment) object, fieldId);
		} else {
			return false;
		}
	}

	/**
	 * Stores the reference only; since executeBindings binds nothing from the model, no rebind is
	 * needed for the views to stay correct.
	 */
	public void setViewModel(ExtraFragment viewModel) {
		this.viewModel = viewModel;
	}


	private boolean onChangeViewModel(ExtraFragment object, int fieldId) {
		// Only a whole-object change (BR._all) sets bit 1; any specific property id returns false.
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 1;
			}
			return true;
		} else {
			return false;
		}
	}
}
