/*
 * Keeps seven checkable rows in step with the selection list of an EthnicitySelectionState and
 * turns a tap on a row into a toggle of that row's EthnicityEnum value. setViewModel stores the
 * state and requests a rebind; executeBindings reads the state's observable list, registers it in
 * observable slot 0 so later list changes come back through onFieldChange, and checks each row
 * whose value the list contains. mDirtyFlags is shared by these paths under the object lock: 0x1
 * means the list changed, 0x2 that a new state was set, and 0x4 that everything must be redone,
 * including attaching the click listeners.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.enums.EthnicityEnum;

import app.dialog.EthnicitySelectionState;
import callback.ClickHandler;

public class EthnicityBinding extends EthnicityBindingBase implements ClickHandler.ClickCallback {

    /**
     * One listener per row, each a ClickHandler holding this binding and an id from 1 to 7 that
     * selects a case in onClick; the id and the row it is attached to must stay paired.
     */
    private final View.OnClickListener mCallback1;

    private final View.OnClickListener mCallback2;

    private final View.OnClickListener mCallback3;

    private final View.OnClickListener mCallback4;

    private final View.OnClickListener mCallback5;

    private final View.OnClickListener mCallback6;

    private final View.OnClickListener mCallback7;

    /**
     * Both tables are null because the layout has no included layouts and no views found by id
     * alone, so every view is reached by its position in the bindings array.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES =null;

    private static final SparseIntArray VIEW_IDS =null;


    /**
     * Indexes 1 to 7 of the bindings array fill the rows in the order asian, black, latino, middle
     * eastern, white, mixed, other, which is also the order of the click ids 1 to 7.
     */
    @NonNull
    private final CheckedTextView asianCheck;


    @NonNull
    private final CheckedTextView blackCheck;


    @NonNull
    private final CheckedTextView latinoCheck;


    @NonNull
    private final CheckedTextView middleEasternCheck;


    @NonNull
    private final CheckedTextView whiteCheck;


    @NonNull
    private final CheckedTextView mixedCheck;


    @NonNull
    private final CheckedTextView otherCheck;

    /**
     * Starts with every bit set so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and fills an 8-slot array, root layout at 0 and the seven rows at
     * 1 to 7, which the private constructor unpacks.
     */
    public EthnicityBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
    }

    private EthnicityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[0]
        );
        // Clearing each tag removes the marker used to find the view, and setRootTag stores this
        // binding on the root so the view can be mapped back to it.
        this.rootLayout.setTag(null);
        this.asianCheck = (CheckedTextView) bindings[1];
        this.asianCheck.setTag(null);
        this.blackCheck = (CheckedTextView) bindings[2];
        this.blackCheck.setTag(null);
        this.latinoCheck = (CheckedTextView) bindings[3];
        this.latinoCheck.setTag(null);
        this.middleEasternCheck = (CheckedTextView) bindings[4];
        this.middleEasternCheck.setTag(null);
        this.whiteCheck = (CheckedTextView) bindings[5];
        this.whiteCheck.setTag(null);
        this.mixedCheck = (CheckedTextView) bindings[6];
        this.mixedCheck.setTag(null);
        this.otherCheck = (CheckedTextView) bindings[7];
        this.otherCheck.setTag(null);
        this.setRootTag(root);
        // Listeners are built once and attached only on a full bind (0x4), because onClick reads
        // the current state at tap time instead of capturing it here.
        this.mCallback1 = new ClickHandler(this, 1);
        this.mCallback2 = new ClickHandler(this, 2);
        this.mCallback3 = new ClickHandler(this, 3);
        this.mCallback4 = new ClickHandler(this, 4);
        this.mCallback5 = new ClickHandler(this, 5);
        this.mCallback6 = new ClickHandler(this, 6);
        this.mCallback7 = new ClickHandler(this, 7);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x4 alone suffices because executeBindings lets it trigger
            // both the list update (mask 0x7) and listener attachment.
            mDirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 0: only a whole-object notification (BR._all) sets 0x1 and returns true, which
     * makes ViewDataBinding schedule a rebind; other field ids return false.
     */
    private boolean onChangeEthnicities(androidx.databinding.ObservableArrayList<EthnicityEnum> Ethnicities, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 is the selection list; any other slot returns false and causes no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEthnicities((androidx.databinding.ObservableArrayList<EthnicityEnum>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change arriving while views are updated
        // sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All seven results default to false, so with no state or no list every row ends up
        // unchecked.
        boolean AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateGetSelectedGetEnumAsianJavaLangBooleanFalse1 = false;
        boolean AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateGetSelectedGetEnumBlackJavaLangBooleanFalse1 = false;
        androidx.databinding.ObservableArrayList<EthnicityEnum> Ethnicities = null;
        EthnicitySelectionState EthnicityState = ethnicityState;
        boolean AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateGetSelectedGetEnumLatinoHispanicJavaLangBooleanFalse = false;
        boolean AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateGetSelectedGetEnumMiddleEasternJavaLangBooleanFalse1 = false;
        boolean AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateGetSelectedGetEnumWhiteJavaLangBooleanFalse1 = false;
        boolean AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateGetSelectedGetEnumMixedJavaLangBooleanFalse1 = false;
        boolean AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateGetSelectedGetEnumOtherJavaLangBooleanFalse1 = false;

        if ((dirtyFlags & 0x7L) != 0) {


                if (EthnicityState != null) {
                    Ethnicities = EthnicityState.getSelectedObservable();
                }
                // Runs even when the list is null: updateRegistration moves slot 0's listener to
                // the current list, dropping any listener on a previous state's list, or clears it
                // when there is none.
                updateRegistration(0, Ethnicities);


            // Example: a list holding ASIAN and WHITE yields true for those two contains calls and
            // false for the other five, so only asianCheck and whiteCheck are checked.
            if (Ethnicities != null) {
                AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateGetSelectedGetEnumLatinoHispanicJavaLangBooleanFalse = Ethnicities.contains(EthnicityEnum.LATINO_HISPANIC);
                AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateGetSelectedGetEnumBlackJavaLangBooleanFalse1 = Ethnicities.contains(EthnicityEnum.BLACK);
                AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateGetSelectedGetEnumAsianJavaLangBooleanFalse1 = Ethnicities.contains(EthnicityEnum.ASIAN);
                AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateGetSelectedGetEnumMiddleEasternJavaLangBooleanFalse1 = Ethnicities.contains(EthnicityEnum.MIDDLE_EASTERN);
                AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateGetSelectedGetEnumMixedJavaLangBooleanFalse1 = Ethnicities.contains(EthnicityEnum.MIXED);
                AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateGetSelectedGetEnumOtherJavaLangBooleanFalse1 = Ethnicities.contains(EthnicityEnum.OTHER);
                AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateGetSelectedGetEnumWhiteJavaLangBooleanFalse1 = Ethnicities.contains(EthnicityEnum.WHITE);
            }

        }
        // All rows are set together, so rows missing from the list are actively unchecked rather
        // than left as they were.
        if ((dirtyFlags & 0x7L) != 0) {

            this.asianCheck.setChecked(AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateGetSelectedGetEnumAsianJavaLangBooleanFalse1);
            this.blackCheck.setChecked(AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateGetSelectedGetEnumBlackJavaLangBooleanFalse1);
            this.latinoCheck.setChecked(AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateGetSelectedGetEnumLatinoHispanicJavaLangBooleanFalse);
            this.middleEasternCheck.setChecked(AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateGetSelectedGetEnumMiddleEasternJavaLangBooleanFalse1);
            this.whiteCheck.setChecked(AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateGetSelectedGetEnumWhiteJavaLangBooleanFalse1);
            this.mixedCheck.setChecked(AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateGetSelectedGetEnumMixedJavaLangBooleanFalse1);
            this.otherCheck.setChecked(AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateGetSelectedGetEnumOtherJavaLangBooleanFalse1);
        }
        // Listener attachment needs only a full invalidation; a new state (0x2) reuses the
        // listeners already attached.
        if ((dirtyFlags & 0x4L) != 0) {

            this.asianCheck.setOnClickListener(mCallback1);
            this.blackCheck.setOnClickListener(mCallback2);
            this.latinoCheck.setOnClickListener(mCallback3);
            this.middleEasternCheck.setOnClickListener(mCallback4);
            this.whiteCheck.setOnClickListener(mCallback5);
            this.mixedCheck.setOnClickListener(mCallback6);
            this.otherCheck.setOnClickListener(mCallback7);
        }
    }

    /**
     * Stores the state before setting 0x2 so the requested rebind reads it; the state object is
     * not registered itself, only its list is, inside executeBindings.
     */
    @Override
    public void setViewModel(EthnicitySelectionState viewModel) {
        this.ethnicityState = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Only BR.viewModel is accepted, and its value is cast to EthnicitySelectionState, so a value
     * of another type throws ClassCastException; unknown ids return false and change nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((EthnicitySelectionState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * sourceId picks the row and the view argument is unused; ids outside 1 to 7 match no case.
     * Each case copies ethnicityState to a local, does nothing when it is null, so taps before
     * setViewModel are dropped, and otherwise toggles that row's value; if toggle changes the
     * list, the slot 0 listener sets 0x1 and the row is redrawn.
     */
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // ethnicityState != null
                boolean AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateJavaLangObjectNull = false;
                EthnicitySelectionState EthnicityState = ethnicityState;


                // ethnicityState != null
                AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateJavaLangObjectNull = (EthnicityState) != (null);
                if (AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateJavaLangObjectNull) {



                    EthnicityState.toggle(EthnicityEnum.ASIAN);
                }
                break;
            }
            case 2: {
                // ethnicityState != null
                boolean AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateJavaLangObjectNull1 = false;
                EthnicitySelectionState EthnicityState1 = ethnicityState;


                // ethnicityState != null
                AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateJavaLangObjectNull1 = (EthnicityState1) != (null);
                if (AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateJavaLangObjectNull1) {



                    EthnicityState1.toggle(EthnicityEnum.BLACK);
                }
                break;
            }
            case 3: {
                // ethnicityState != null
                boolean AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateJavaLangObjectNull2 = false;
                EthnicitySelectionState EthnicityState2 = ethnicityState;


                // ethnicityState != null
                AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateJavaLangObjectNull2 = (EthnicityState2) != (null);
                if (AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateJavaLangObjectNull2) {



                    EthnicityState2.toggle(EthnicityEnum.LATINO_HISPANIC);
                }
                break;
            }
            case 4: {
                // ethnicityState != null
                boolean AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateJavaLangObjectNull3 = false;
                EthnicitySelectionState EthnicityState3 = ethnicityState;


                // ethnicityState != null
                AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateJavaLangObjectNull3 = (EthnicityState3) != (null);
                if (AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateJavaLangObjectNull3) {



                    EthnicityState3.toggle(EthnicityEnum.MIDDLE_EASTERN);
                }
                break;
            }
            case 5: {
                // ethnicityState != null
                boolean AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateJavaLangObjectNull4 = false;
                EthnicitySelectionState EthnicityState4 = ethnicityState;


                // ethnicityState != null
                AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateJavaLangObjectNull4 = (EthnicityState4) != (null);
                if (AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateJavaLangObjectNull4) {



                    EthnicityState4.toggle(EthnicityEnum.WHITE);
                }
                break;
            }
            case 6: {
                // ethnicityState != null
                boolean AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateJavaLangObjectNull5 = false;
                EthnicitySelectionState EthnicityState5 = ethnicityState;


                // ethnicityState != null
                AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateJavaLangObjectNull5 = (EthnicityState5) != (null);
                if (AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateJavaLangObjectNull5) {



                    EthnicityState5.toggle(EthnicityEnum.MIXED);
                }
                break;
            }
            case 7: {
                // ethnicityState != null
                boolean AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateJavaLangObjectNull6 = false;
                EthnicitySelectionState EthnicityState6 = ethnicityState;


                // ethnicityState != null
                AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateJavaLangObjectNull6 = (EthnicityState6) != (null);
                if (AndroidxDatabindingViewDataBindingSafeUnboxEthnicityStateJavaLangObjectNull6) {



                    EthnicityState6.toggle(EthnicityEnum.OTHER);
                }
                break;
            }
        }
    }
}
