/*
 * Keeps four checkable rows in step with the HIV statuses in the selection list that a
 * HivStatusSelector returns from getSelected, and sends taps on the rows back to that selector. A
 * tap reaches onClick through a ClickHandler carrying an id from 1 to 4, which calls toggleStatus
 * with one HIVStatusEnum value. When the observed selection list reports a change, onFieldChange
 * marks the binding dirty, and executeBindings re-reads the list and sets each row's checked
 * state. mDirtyFlags is guarded by the binding's lock: bit value 1 marks a list change, 2 a new
 * view model, and 4 a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.enums.HIVStatusEnum;
import app.dialog.HivStatusSelector;

public class HivStatusBinding2 extends ListContainerBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CheckedTextView mPositive;
    @NonNull
    private final CheckedTextView mNegative;
    @NonNull
    private final CheckedTextView mUndetectable;
    @NonNull
    private final CheckedTextView mUnspecified;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public HivStatusBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Only a BR._all notification sets bit value 1 and returns true. Any other field id returns
     * false, leaves the flags alone and so causes no rebind.
     */
    private boolean onChangeStatuses(androidx.databinding.ObservableArrayList<HIVStatusEnum> statuses, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags in one locked step. A change that arrives during this pass
        // then sets new bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HivStatusSelector viewModel = this.mViewModel;
        androidx.databinding.ObservableArrayList<HIVStatusEnum> observableList = null;
        boolean statusesContainHIV_POSITIVE = false;
        boolean viewModelA = false;
        boolean statusesContainHIV_NEGATIVE = false;
        boolean statusesContainHIV_UNSPECIFIED = false;
        // Mask 7 covers all three bits, so any change re-reads the list. With a null view model
        // the list stays null and all four rows end unchecked. Example: a list holding only
        // HIV_NEGATIVE leaves mNegative checked and the other three rows unchecked.
        if ((dirtyFlags & 7) != 0) {
            if (viewModel != null) {
                observableList = viewModel.getSelected();
            }
            // Re-registering after each read points local field 0 at the list held now, so later
            // changes to it reach onFieldChange. A null list drops the registration.
            updateRegistration(0, observableList);
            if (observableList != null) {
                statusesContainHIV_POSITIVE = observableList.contains(HIVStatusEnum.HIV_POSITIVE);
                viewModelA = observableList.contains(HIVStatusEnum.HIV_POSITIVE_UNDETECTABLE);
                statusesContainHIV_NEGATIVE = observableList.contains(HIVStatusEnum.HIV_NEGATIVE);
                statusesContainHIV_UNSPECIFIED = observableList.contains(HIVStatusEnum.HIV_UNSPECIFIED);
            }
        }
        if ((dirtyFlags & 7) != 0) {
            this.mPositive.setChecked(statusesContainHIV_POSITIVE);
            this.mNegative.setChecked(statusesContainHIV_NEGATIVE);
            this.mUndetectable.setChecked(viewModelA);
            this.mUnspecified.setChecked(statusesContainHIV_UNSPECIFIED);
        }
        // Only invalidateAll sets bit value 4, so the click listeners are attached once per full
        // rebind and not on every selection change.
        if ((dirtyFlags & 4) != 0) {
            this.mPositive.setOnClickListener(this.mCallback1);
            this.mNegative.setOnClickListener(this.mCallback2);
            this.mUndetectable.setOnClickListener(this.mCallback3);
            this.mUnspecified.setOnClickListener(this.mCallback4);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because bit value 4 alone passes both the mask-7 and the
            // mask-4 checks in executeBindings.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeStatuses((androidx.databinding.ObservableArrayList<HIVStatusEnum>)object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((HivStatusSelector) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The selector itself is not observed; only its list is, and only once executeBindings
     * registers it. Bit value 2 makes the next pass read the new selector's list.
     */
    public void setViewModel(HivStatusSelector ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onClick(int id, View view) {
        HivStatusSelector viewModel;
        // The ids match the ClickHandler instances made in the constructor: 1 positive, 2
        // negative, 3 undetectable, 4 unspecified. A tap before any view model is set does
        // nothing.
        switch (id) {
            case 1:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.toggleStatus(HIVStatusEnum.HIV_POSITIVE);
                }
                break;
            case 2:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.toggleStatus(HIVStatusEnum.HIV_NEGATIVE);
                }
                break;
            case 3:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.toggleStatus(HIVStatusEnum.HIV_POSITIVE_UNDETECTABLE);
                }
                break;
            case 4:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.toggleStatus(HIVStatusEnum.HIV_UNSPECIFIED);
                }
                break;
        }
    }

    private HivStatusBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed up is the number of observed local fields. Index 0 of bindings is the
        // container and indexes 1 to 4 are the rows, which fits the 5 views mapped in the public
        // constructor.
        super(bindingComponent, root, 1, (LinearLayout) bindings[0]);
        // This -1 is replaced when invalidateAll runs at the end of the constructor and sets only
        // bit value 4.
        this.mDirtyFlags = -1;
        this.mContainer.setTag(null);
        this.mPositive = (CheckedTextView) bindings[1];
        this.mPositive.setTag(null);
        this.mNegative = (CheckedTextView) bindings[2];
        this.mNegative.setTag(null);
        this.mUndetectable = (CheckedTextView) bindings[3];
        this.mUndetectable.setTag(null);
        this.mUnspecified = (CheckedTextView) bindings[4];
        this.mUnspecified.setTag(null);
        setRootTag(root);
        this.mCallback4 = new ClickHandler(this, 4);
        this.mCallback2 = new ClickHandler(this, 2);
        this.mCallback3 = new ClickHandler(this, 3);
        this.mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }
}
