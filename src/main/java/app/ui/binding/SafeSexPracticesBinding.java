/*
 * Mirrors the view model's ObservableArrayList of practices onto five CheckedTextViews and turns
 * taps into toggles. A tap reaches onClick with the row's handler id and calls togglePractice with
 * that row's enum. The list change then comes back through onFieldChange as bit 0x1, and
 * executeBindings tests membership of every enum and sets all five checked states together. Only
 * the list is observed; the view model itself is not, so the rows refresh when the list reports a
 * change or when setViewModel replaces the model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableArrayList;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.enums.SaferSexPracticesEnum;

import callback.ClickHandler;
import app.dialog.SaferSexSelectionState;

/**
 * Binds five checkable practice rows to a SaferSexSelectionState; each row mirrors whether its enum
 * value is in the practices collection.
 */
public class SafeSexPracticesBinding extends BaseLinearBinding implements ClickHandler.ClickCallback {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        // No includes and no id-mapped views: all six views are found through their binding tags,
        // with the root at index 0 and the five rows at 1 to 5.
        includedLayouts = null;
        viewIdMap = null;
    }

    /**
     * Handler ids, returned as localFieldId in onClick: CONDOMS_ONLY 1, CONDOMS_AND_PREP 2,
     * TAKING_PREP 3, CONDOMS_AND_STAYING_UNDETECTABLE 4, STAYING_UNDETECTABLE 5.
     */
    private final View.OnClickListener condomsOnlyClickListener;
    private final View.OnClickListener prepClickListener;
    private final View.OnClickListener condomsAndPrepClickListener;
    private final View.OnClickListener undetectableClickListener;
    private final View.OnClickListener condomsAndUndetectableClickListener;
    // views
    @NonNull
    private final CheckedTextView condomsOnlyBox;
    @NonNull
    private final CheckedTextView condomsAndPrepBox;
    @NonNull
    private final CheckedTextView prepBox;
    @NonNull
    private final CheckedTextView undetectableCondomsBox;
    @NonNull
    private final CheckedTextView undetectableBox;
    /**
     * Bits: 0x1 the practices list changed, 0x2 a new view model, 0x4 a full invalidate; the
     * initial -1 is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    public SafeSexPracticesBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    private SafeSexPracticesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, used only for the practices list.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[0]
        );
        this.rootLayout.setTag(null);
        this.condomsOnlyBox = (CheckedTextView) bindings[1];
        this.condomsOnlyBox.setTag(null);
        this.condomsAndPrepBox = (CheckedTextView) bindings[2];
        this.condomsAndPrepBox.setTag(null);
        this.prepBox = (CheckedTextView) bindings[3];
        this.prepBox.setTag(null);
        this.undetectableCondomsBox = (CheckedTextView) bindings[4];
        this.undetectableCondomsBox.setTag(null);
        this.undetectableBox = (CheckedTextView) bindings[5];
        this.undetectableBox.setTag(null);
        setRootTag(root);
        // listeners
        condomsOnlyClickListener = new ClickHandler(this, 1);
        prepClickListener = new ClickHandler(this, 3);
        condomsAndPrepClickListener = new ClickHandler(this, 2);
        undetectableClickListener = new ClickHandler(this, 5);
        condomsAndUndetectableClickListener = new ClickHandler(this, 4);
        invalidateAll();
    }

    /**
     * A list notification with fieldId 0 sets 0x1 and returns true; any other id is ignored.
     */
    private boolean onDirtyPracticesChanged(ObservableArrayList<SaferSexPracticesEnum> sender, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyState;
        // Flags are taken and cleared under the lock, then applied outside it, so a change during
        // the pass schedules another pass.
        synchronized (this) {
            dirtyState = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean practicesCondomsAndPrep = false;
        ObservableArrayList<SaferSexPracticesEnum> practicesField = null;
        boolean practicesCondomsOnly = false;
        boolean practicesTakingPrep = false;
        boolean practicesCondomsAndStayingUndetectable = false;
        SaferSexSelectionState viewModel = this.viewModel;
        boolean practicesStayingUndetectable = false;

        // 0x7 covers all three bits, so any change re-reads the whole list. For example, tapping
        // the TAKING_PREP row sets 0x1, and all five contains checks run again, not only the
        // tapped one.
        if ((dirtyState & 0x7L) != 0) {


            if (viewModel != null) {
                practicesField = viewModel.getPractices();
            }
            // Re-registered on each pass, so after a view-model swap slot 0 follows the new list
            // instead of the old one; a null list only unregisters.
            updateRegistration(0, practicesField);


            // With no view model or no list, all five booleans stay false and every row is shown
            // unchecked.
            if (practicesField != null) {
                practicesCondomsAndPrep = practicesField.contains(SaferSexPracticesEnum.CONDOMS_AND_PREP);
                practicesCondomsOnly = practicesField.contains(SaferSexPracticesEnum.CONDOMS_ONLY);
                practicesTakingPrep = practicesField.contains(SaferSexPracticesEnum.TAKING_PREP);
                practicesCondomsAndStayingUndetectable = practicesField.contains(SaferSexPracticesEnum.CONDOMS_AND_STAYING_UNDETECTABLE);
                practicesStayingUndetectable = practicesField.contains(SaferSexPracticesEnum.STAYING_UNDETECTABLE);
            }
        }
        if ((dirtyState & 0x7L) != 0) {
            this.condomsOnlyBox.setChecked(practicesCondomsOnly);
            this.condomsAndPrepBox.setChecked(practicesCondomsAndPrep);
            this.prepBox.setChecked(practicesTakingPrep);
            this.undetectableCondomsBox.setChecked(practicesCondomsAndStayingUndetectable);
            this.undetectableBox.setChecked(practicesStayingUndetectable);
        }
        // Click listeners are attached only on a full invalidate, which the constructor triggers.
        if ((dirtyState & 0x4L) != 0) {
            this.condomsOnlyBox.setOnClickListener(condomsOnlyClickListener);
            this.condomsAndPrepBox.setOnClickListener(condomsAndPrepClickListener);
            this.prepBox.setOnClickListener(prepClickListener);
            this.undetectableCondomsBox.setOnClickListener(condomsAndUndetectableClickListener);
            this.undetectableBox.setOnClickListener(undetectableClickListener);
        }
    }

    /**
     * Sets the variable value
     *
     * @param variableId variable id
     * @param variable   variable value
     * @return true if the value was set, false if there was no variable for the given id
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SaferSexSelectionState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onDirtyPracticesChanged((ObservableArrayList<SaferSexPracticesEnum>) object, fieldId);
        }
        return false;
    }


    /**
     * Returns true if any bindings have pending changes
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Invalidates all bindings and requests a rebind
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is inside the 0x7 mask, so the next pass both reads the list and attaches the
            // listeners.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int localFieldId, View viewLocal) {
        // Each case only calls togglePractice; the row's checked state is changed solely by
        // executeBindings after the list reports a change.
        switch (localFieldId) {
            case 1: {
                // localize variables for thread safety
                SaferSexSelectionState viewModel = this.viewModel;

                if (viewModel != null) {
                    viewModel.togglePractice(SaferSexPracticesEnum.CONDOMS_ONLY);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                SaferSexSelectionState viewModel = this.viewModel;

                if (viewModel != null) {
                    viewModel.togglePractice(SaferSexPracticesEnum.CONDOMS_AND_PREP);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                SaferSexSelectionState viewModel = this.viewModel;

                if (viewModel != null) {
                    viewModel.togglePractice(SaferSexPracticesEnum.TAKING_PREP);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                SaferSexSelectionState viewModel = this.viewModel;

                if (viewModel != null) {
                    viewModel.togglePractice(SaferSexPracticesEnum.CONDOMS_AND_STAYING_UNDETECTABLE);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                SaferSexSelectionState viewModel = this.viewModel;

                if (viewModel != null) {
                    viewModel.togglePractice(SaferSexPracticesEnum.STAYING_UNDETECTABLE);
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(SaferSexSelectionState viewModel) {
        // There is no updateRegistration here because the view model is not observed; its list is
        // picked up on the next pass through bit 0x2.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

}
