/*
 * Binds a card layout to a ResultFragment view model and routes taps on its action button to that
 * model's finishWithResultOk. The constructor maps five views, passes four to the base class and
 * creates one ClickHandler with source id 1 that calls back into onClick. Dirty bit 1 marks a view
 * model change and bit 2 a full invalidation; executeBindings only installs the click listener
 * when bit 2 is set. Because onClick reads the view model at tap time, a later setViewModel needs
 * no listener rebinding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;

import app.viewmodel.ResultFragment;
import callback.ClickHandler;

public class ClickableCardBinding extends ClickableCardBaseBinding implements ClickHandler.ClickCallback {

	private static final IncludedLayouts INCLUDES = null;
	private static final SparseIntArray VIEWS_WITH_IDS;

	static {
		VIEWS_WITH_IDS = new SparseIntArray();
		// Slots 2 to 4 line up with the casts in the private constructor; slot 0 (the root) and
		// slot 1 (the action button) are not listed here.
		VIEWS_WITH_IDS.put(R.id.result_container, 2);
		VIEWS_WITH_IDS.put(R.id.preview, 3);
		VIEWS_WITH_IDS.put(R.id.video_preview, 4);
	}

	@NonNull
	private final ConstraintLayout root;
	private final View.OnClickListener clickCallback;

	/**
	 * Starts at -1 so every bit, including bit 2, is pending before the first binding pass.
	 */
	private long dirtyFlags = -1;

	public ClickableCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
	}

	private ClickableCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// viewCount 1 reserves local field id 0, which setViewModel uses to observe the view
		// model.
		super(bindingComponent, root, 1, (MaterialButton) bindings[1], (TextView) bindings[4], (AppCompatImageView) bindings[3], (TextView) bindings[2]);
		// initialize components
		this.actionButton.setTag(null);
		this.root = (ConstraintLayout) bindings[0];
		this.root.setTag(null);
		// set view
		setRootTag(root);
		// bind listener
		clickCallback = new ClickHandler(this, 1);
		// run bindings
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		// local dirty states
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			// Copies and clears the flags under the lock so a change that arrives during this pass
			// stays set for the next one.
			this.dirtyFlags = 0;
		}
		// run bindings for changed states
		if ((dirtyFlags & 2) != 0) {
			// handle listener change
			this.actionButton.setOnClickListener(clickCallback);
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
			dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object value) {
		// Only the viewModel variable is accepted; any other id returns false and leaves the
		// binding unchanged.
		if (BR.viewModel == variableId) {
			setViewModel((ResultFragment) value);
			return true;
		}
		return false;
	}


	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		if (localFieldId == 0) {
			return onChangeViewModel((ResultFragment) object, fieldId);
		} else {
			return false;
		}
	}

	/**
	 * updateRegistration(0, ...) moves observation to the new model so its changes reach
	 * onFieldChange with local field id 0. The method then sets bit 1 and requests a rebind;
	 * executeBindings acts only on bit 2, so the new model is picked up by onClick when a tap
	 * happens.
	 */
	public void setViewModel(ResultFragment viewModel) {
		updateRegistration(0, viewModel);
		this.viewModel = viewModel;
		synchronized (this) {
			dirtyFlags |= 1;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}


	@Override
	public final void onClick(int sourceId, View callbackView) {
		ResultFragment viewModel = this.viewModel;
		if (viewModel != null) {
			viewModel.finishWithResultOk();
		}
	}

	private boolean onChangeViewModel(ResultFragment object, int fieldId) {
		// Only a whole-object change (BR._all) marks the binding dirty; any specific property id
		// returns false.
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
