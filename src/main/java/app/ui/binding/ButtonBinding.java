/*
 * Binds a PhotoOptionsSheet to a layout with a LinearLayout root and one Button, passing the
 * sheet's observable item list and a selection listener to BindingAdapters.setOptions. Setters and
 * list observers only raise bits in dirtyFlags and request a rebind. executeBindings later
 * snapshots and clears those bits under the lock, then updates the views. Bit 0x1 marks a change
 * in the item list, 0x2 a new view model and 0x4 a full invalidation, so any one of them makes the
 * 0x7 mask redo the whole binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;

import app.listener.ValueListener;
import app.support.PhotoOptionsSheet;
import app.ui.binding2.BindingAdapters;
import com.selvevan.grizzly.BR;

public class ButtonBinding extends ButtonRowBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // mapBindings uses this entry to place the view carrying this id at index 2 of the
        // bindings array, which the private constructor casts to the Button.
        sViewsWithIds.put(2131427735, 2);
    }
    // views
    @NonNull
    private final LinearLayout root;
    // listeners
    private ViewStateListener viewStateListener;
    // status bits
    private long dirtyFlags = -1;
    public ButtonBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Handles change reports for the list registered at slot 0; only the BR._all field id marks
     * bit 0x1 and returns true.
     */
    private boolean onChangeDataSource(ObservableList<String> dataSource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and clearing under the lock means changes that arrive while the views are
        // being updated set fresh bits and trigger another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // localize variables for thread safety
        PhotoOptionsSheet viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        ObservableList<String> dataSource = null;
        ViewStateListener viewStateListener = null;

        if ((dirtyFlags & 0x7L) != 0) {
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewStateListener = this.viewStateListener;
                // The listener object is created once and reused across passes; withViewState
                // points it at the current model and returns it, because the model here is
                // non-null.
                if (viewStateListener == null) {
                    viewStateListener = new ViewStateListener();
                    this.viewStateListener = viewStateListener;
                }
                viewStateListener = viewStateListener.withViewState(viewModel);
                dataSource = viewModel.getItems();
            }
            // Re-registering on every pass moves the slot 0 observer to the current list; when the
            // view model is null the list stays null and the old list stops being observed.
            updateRegistration(0, dataSource);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no view model both arguments are null, so the adapter receives no options and
            // no listener.
            BindingAdapters.setOptions(this.button, dataSource, viewStateListener);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigned rather than OR-ed, because bit 0x4 alone already falls inside every
                // mask used by executeBindings.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDataSource((ObservableList<String>) object, fieldId);
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only this variable id is accepted; any other id returns false without storing anything.
        if (11 == variableId) {
            setViewModel((PhotoOptionsSheet) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setViewModel(PhotoOptionsSheet viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Marks bit 0x2, so the next executeBindings fetches and re-observes the new model's
            // list.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    private ButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (Button) bindings[2]
            , (LinearLayout) bindings[1]
            );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind happens only after the root and button are tagged and
        // stored; it also replaces the initial -1 in dirtyFlags with 0x4.
        invalidateAll();

    }
	public static class ViewStateListener implements ValueListener {
		private PhotoOptionsSheet viewState;

		@Override
		public void onValue(String value) {
			// Requires withViewState to have been given a non-null model; the selected value is
			// forwarded unchanged.
			this.viewState.onItemSelected(value);
		}

		public ViewStateListener withViewState(PhotoOptionsSheet viewState) {
			this.viewState = viewState;

			// Returning null for a null model lets callers pass no listener at all, while the
			// stored state is still cleared.
			return viewState == null? null : this;
		}
	}
}
