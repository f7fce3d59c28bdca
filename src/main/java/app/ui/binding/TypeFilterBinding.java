/*
 * Binds a TypeSelectionState to three checkable options, one for each TypeEnum value DADDY, MISTER
 * and HUNTER. Each option is checked while the model's observable selected list contains its
 * value, and a click toggles that value in the model. The list is observed in slot 0, so toggling
 * it in the model re-runs the binding and updates the checks. Bits in dirtyFlags are 0x1 for a
 * list change, 0x2 for a new model and 0x4 for a full invalidation; only 0x4 reattaches the click
 * listeners.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.enums.TypeEnum;

import app.dialog.TypeSelectionState;
import callback.ClickHandler;

public class TypeFilterBinding extends ListBinding implements ClickHandler.ClickCallback {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final CheckedTextView firstOption;
    @NonNull
    private final CheckedTextView secondOption;
    @NonNull
    private final CheckedTextView thirdOption;
    // listeners
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    // status bits
    private long dirtyFlags = -1;
    public TypeFilterBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots with no id map: the root container at index 0 and the three options at
        // indexes 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Only a BR._all report for the list at slot 0 marks bit 0x1 and is handled.
     */
    private boolean onChangeTypes(ObservableList<TypeEnum> types, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // localize variables for thread safety
        TypeSelectionState viewModel = this.viewModel;
        ObservableList<TypeEnum> types = null;
        boolean viewModelJavaLangObjectNull = false;
        boolean typesContainsTypeEnumHUNTER = false;
        boolean typesContainsTypeEnumMISTER = false;
        boolean typesContainsTypeEnumDADDY = false;

        if ((dirtyFlags & 0x7L) != 0) {
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                types = viewModel.getSelectedObservable();
            }
            // Moves the slot 0 observer to the model's current list; with no model the list is
            // null, and the previous list is no longer observed.
            updateRegistration(0, types);

            // A null list leaves all three options unchecked.
            if(types != null) {
                typesContainsTypeEnumHUNTER = types.contains(TypeEnum.HUNTER);
                typesContainsTypeEnumMISTER = types.contains(TypeEnum.MISTER);
                typesContainsTypeEnumDADDY = types.contains(TypeEnum.DADDY);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The option-to-value pairing here must match the click wiring below, so that each
            // option both shows and toggles the same value.
            this.firstOption.setChecked(typesContainsTypeEnumDADDY);
            this.secondOption.setChecked(typesContainsTypeEnumMISTER);
            this.thirdOption.setChecked(typesContainsTypeEnumHUNTER);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Listener names do not follow option order. thirdClickListener carries source id 1,
            // so firstOption toggles DADDY. secondOption keeps id 2 for MISTER, and thirdOption's
            // firstClickListener carries id 3 for HUNTER.
            this.firstOption.setOnClickListener(this.thirdClickListener);
            this.secondOption.setOnClickListener(this.secondClickListener);
            this.thirdOption.setOnClickListener(this.firstClickListener);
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
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTypes((ObservableList<TypeEnum>) object, fieldId);
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is handled; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((TypeSelectionState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        TypeSelectionState viewModel = this.viewModel;

        // Source ids come from the ClickHandler instances built in the constructor; any other id
        // is ignored.
        switch(sourceId) {
            case 1: {
                if (viewModel != null) {
                    viewModel.toggle(TypeEnum.DADDY);
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.toggle(TypeEnum.MISTER);
                }
                break;
            }
            case 3: {
                if (viewModel != null) {
                    viewModel.toggle(TypeEnum.HUNTER);
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(TypeSelectionState viewModel) {
        // The model itself is not observed; only its list is, once the next pass calls
        // getSelectedObservable.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 makes the next pass re-read the list and refresh all three checks.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    private TypeFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            );
        this.container.setTag(null);
        this.firstOption = (CheckedTextView) bindings[1];
        this.firstOption.setTag(null);
        this.secondOption = (CheckedTextView) bindings[2];
        this.secondOption.setTag(null);
        this.thirdOption = (CheckedTextView) bindings[3];
        this.thirdOption.setTag(null);
        setRootTag(root);
        // listeners
        this.firstClickListener = new ClickHandler(this, 3);
        this.secondClickListener = new ClickHandler(this, 2);
        this.thirdClickListener = new ClickHandler(this, 1);
        // Replaces the initial -1 in dirtyFlags with 0x4, so the first pass sets the checks and
        // attaches all three listeners.
        invalidateAll();

    }
}
