/*
 * Binds a date picker screen made of a ConstraintLayout root, a toolbar with a title, a DatePicker
 * and a MaterialButton whose click calls onDoneClick on the DatePickerViewModel. setViewModel
 * registers the view model in observable slot 0, so changes to it come back through onFieldChange
 * and onViewModelChanged and set dirty bit 0. executeBindings reacts only to bit 1 and attaches
 * the button listener after invalidateAll. The view model is read at click time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;

import com.google.android.material.button.MaterialButton;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;

import datepicker.DatePickerViewModel;

public class DatePickerScreenBinding extends DatePickerToolbarBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views with no binding expression are found by id and put at these slot indices, which
        // the private constructor reads back: toolbar 2, title 3, picker 4.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.date_picker, 4);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback1;
    // bit 0: view model changed; bit 1: full rebind
    private long mDirtyFlags = -1L;

    /**
     * Returning true tells the base class the change matters, which leads to a rebind request; any
     * other field id returns false.
     */
    private boolean onViewModelChanged(DatePickerViewModel viewModel, int fieldId) {
        // field id 0 stands for any change of the observed view model
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int index, Object obj, int arg2) {
        // Slot 0 is the only observable slot, matching the field count of 1 passed to the
        // superclass.
        if (index != 0) {
            return false;
        } else {
            return onViewModelChanged((DatePickerViewModel) obj, arg2);
        }
    }

    @Override
    public boolean setVariable(int bindingVariableId, Object value) {
        boolean handled = false;
        if (BR.viewModel == bindingVariableId) {
            setViewModel((DatePickerViewModel) value);
            handled = true;
        }
        return handled;
    }

    public void setViewModel(DatePickerViewModel viewModel) {
        // updateRegistration stops observing any earlier view model in slot 0 and observes the new
        // one; a null argument only removes the registration.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public DatePickerScreenBinding(DataBindingComponent component, @NonNull View view) {
        // Five slots: 0 is the root, 1 is the button, and 2 to 4 come from sViewsWithIds.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    private DatePickerScreenBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The picker, button, title and toolbar are read from their slots and handed to the
        // superclass; this.button, used below, comes from this call.
        super(component, view, 1, (DatePicker) bindings[4], (MaterialButton) bindings[1], (AppCompatTextView) bindings[3], (Toolbar) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.button.setTag(null);
        setRootTag(view);
        this.mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Example: a setViewModel before the first bind leaves 2 | 1 = 3, and executeBindings
            // finds 3 & 2 nonzero and attaches the listener.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((localDirtyFlags & 2) != 0) {
            // No view state depends on the view model, so bit 0 alone changes nothing on screen.
            this.button.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public final void onClick(int index, View view) {
        DatePickerViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.onDoneClick();
        }
    }
}
