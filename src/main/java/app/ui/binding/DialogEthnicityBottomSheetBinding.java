/*
 * Binds an ethnicity choice sheet: eight CheckedTextViews, one per EthnicityEnum value, inside a
 * container LinearLayout that is passed with a title TextView to LabelBinding2. executeBindings
 * asks the EthnicityMatcher view model whether each value matches and checks each box to match; on
 * a full invalidate it also attaches the click listeners. Each listener is a ClickHandler that
 * holds this binding and an id from 1 to 8, and onClick maps that id back to the same
 * EthnicityEnum value and passes the clicked view to onEthnicityClick. Pending work is kept in
 * mDirtyFlags, guarded by this: bit 0x1 means a new model and bit 0x2 means a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog.EthnicityMatcher;
import callback.ClickHandler;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.enums.EthnicityEnum;

public class DialogEthnicityBottomSheetBinding extends LabelBinding2 implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the title (slot 9) is found by view id; mapBindings fills the other nine slots from
        // the layout without an entry here.
        sViewsWithIds.put(R.id.ethnicityTitle, 9);
    }

    @NonNull
    private final CheckedTextView unspecifiedCheckBox;
    @NonNull
    private final CheckedTextView asianCheckBox;
    @NonNull
    private final CheckedTextView blackCheckBox;
    @NonNull
    private final CheckedTextView latinoCheckBox;
    @NonNull
    private final CheckedTextView middleEasternCheckBox;
    @NonNull
    private final CheckedTextView whiteCheckBox;
    @NonNull
    private final CheckedTextView mixedCheckBox;
    @NonNull
    private final CheckedTextView otherCheckBox;
    private final View.OnClickListener blackListener;
    private final View.OnClickListener middleEasternListener;
    private final View.OnClickListener asianListener;
    private final View.OnClickListener mixedListener;
    private final View.OnClickListener latinoListener;
    private final View.OnClickListener whiteListener;
    private final View.OnClickListener unspecifiedListener;
    private final View.OnClickListener otherListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * the first executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public DialogEthnicityBottomSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns ten slots, and the private constructor's indexes 0 to 9 must match
        // the layout; a view of the wrong type fails at its cast with a ClassCastException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DialogEthnicityBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable is registered, which is also why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (TextView) bindings[9]
        );
        // container is assigned by LabelBinding2 from slot 0; its tag and each checkbox tag below
        // are cleared once the view has been taken from the array.
        this.container.setTag(null);
        unspecifiedCheckBox = (CheckedTextView) bindings[1];
        unspecifiedCheckBox.setTag(null);
        asianCheckBox = (CheckedTextView) bindings[2];
        asianCheckBox.setTag(null);
        blackCheckBox = (CheckedTextView) bindings[3];
        blackCheckBox.setTag(null);
        latinoCheckBox = (CheckedTextView) bindings[4];
        latinoCheckBox.setTag(null);
        middleEasternCheckBox = (CheckedTextView) bindings[5];
        middleEasternCheckBox.setTag(null);
        whiteCheckBox = (CheckedTextView) bindings[6];
        whiteCheckBox.setTag(null);
        mixedCheckBox = (CheckedTextView) bindings[7];
        mixedCheckBox.setTag(null);
        otherCheckBox = (CheckedTextView) bindings[8];
        otherCheckBox.setTag(null);
        setRootTag(root);
        // Each id must equal the onClick case for the same box: 1 unspecified, 2 Asian, 3 Black, 4
        // Latino, 5 Middle Eastern, 6 White, 7 mixed, 8 other. The order of these assignments does
        // not matter.
        blackListener = new ClickHandler(this, 3);
        middleEasternListener = new ClickHandler(this, 5);
        asianListener = new ClickHandler(this, 2);
        mixedListener = new ClickHandler(this, 7);
        latinoListener = new ClickHandler(this, 4);
        whiteListener = new ClickHandler(this, 6);
        unspecifiedListener = new ClickHandler(this, 1);
        otherListener = new ClickHandler(this, 8);
        // Sets the flags to 0x2 and requests a rebind, so the first executeBindings both sets the
        // checked states and attaches the listeners.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setViewModel that arrives during
        // binding sets its bit again and requests another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EthnicityMatcher viewModel = this.viewModel;

        boolean unspecifiedChecked = false;
        boolean latinoChecked = false;
        boolean asianChecked = false;
        boolean whiteChecked = false;
        boolean mixedChecked = false;
        boolean otherChecked = false;
        boolean middleEasternChecked = false;
        boolean blackChecked = false;
        // Mask 0x3 matches either bit, a new model (0x1) or a full invalidate (0x2). With a null
        // model every flag stays false, so all eight boxes end up unchecked.
        if ((dirtyFlags & 0x3L) != 0) {


            if (viewModel != null) {
                // read viewModel.matchesEthnicity(EthnicityEnum.UNSPECIFIED)
                unspecifiedChecked = viewModel.matchesEthnicity(EthnicityEnum.UNSPECIFIED);
                // read viewModel.matchesEthnicity(EthnicityEnum.LATINO_HISPANIC)
                latinoChecked = viewModel.matchesEthnicity(EthnicityEnum.LATINO_HISPANIC);
                // read viewModel.matchesEthnicity(EthnicityEnum.ASIAN)
                asianChecked = viewModel.matchesEthnicity(EthnicityEnum.ASIAN);
                // read viewModel.matchesEthnicity(EthnicityEnum.WHITE)
                whiteChecked = viewModel.matchesEthnicity(EthnicityEnum.WHITE);
                // read viewModel.matchesEthnicity(EthnicityEnum.MIXED)
                mixedChecked = viewModel.matchesEthnicity(EthnicityEnum.MIXED);
                // read viewModel.matchesEthnicity(EthnicityEnum.OTHER)
                otherChecked = viewModel.matchesEthnicity(EthnicityEnum.OTHER);
                // read viewModel.matchesEthnicity(EthnicityEnum.MIDDLE_EASTERN)
                middleEasternChecked = viewModel.matchesEthnicity(EthnicityEnum.MIDDLE_EASTERN);
                // read viewModel.matchesEthnicity(EthnicityEnum.BLACK)
                blackChecked = viewModel.matchesEthnicity(EthnicityEnum.BLACK);
            }
        }
        // Example: after setViewModel the flags are 0x1, so 0x1 & 0x3 is nonzero and the boxes
        // update, while 0x1 & 0x2 is zero and the listeners stay as they were.
        if ((dirtyFlags & 0x3L) != 0) {

            this.unspecifiedCheckBox.setChecked(unspecifiedChecked);
            this.asianCheckBox.setChecked(asianChecked);
            this.blackCheckBox.setChecked(blackChecked);
            this.latinoCheckBox.setChecked(latinoChecked);
            this.middleEasternCheckBox.setChecked(middleEasternChecked);
            this.whiteCheckBox.setChecked(whiteChecked);
            this.mixedCheckBox.setChecked(mixedChecked);
            this.otherCheckBox.setChecked(otherChecked);
        }
        // Listeners do not depend on the model, so they are set only when invalidateAll has put
        // 0x2 in the flags.
        if ((dirtyFlags & 0x2L) != 0) {

            this.unspecifiedCheckBox.setOnClickListener(this.unspecifiedListener);
            this.asianCheckBox.setOnClickListener(this.asianListener);
            this.blackCheckBox.setOnClickListener(this.blackListener);
            this.latinoCheckBox.setOnClickListener(this.latinoListener);
            this.middleEasternCheckBox.setOnClickListener(this.middleEasternListener);
            this.whiteCheckBox.setOnClickListener(this.whiteListener);
            this.mixedCheckBox.setOnClickListener(this.mixedListener);
            this.otherCheckBox.setOnClickListener(this.otherListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the initial all-ones value; executeBindings
        // clears the bits under the same lock.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped; nothing is lost because the
            // 0x3 mask in executeBindings also matches 0x2 alone.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is observed, so no change inside the model ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the view model id is accepted; any other id returns false and leaves the binding
        // unchanged.
        boolean variableSet = true;
        // 34 is the binding variable id of the view model
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException for an object that is not an EthnicityMatcher;
            // null passes through and clears the model.
            setViewModel((app.dialog.EthnicityMatcher) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable app.dialog.EthnicityMatcher ViewModel) {
        // The model is not registered for change callbacks, so the checked states follow it only
        // when setViewModel or invalidateAll runs again.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // sourceId is the id given to the ClickHandler in the constructor; an id outside 1 to 8
        // matches no case and does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                app.dialog.EthnicityMatcher viewModel = this.viewModel;


                boolean viewModelNotNull = false;



                viewModelNotNull = viewModel != null;
                // Clicks made before a model is set, or after it is set back to null, are dropped.
                if (viewModelNotNull) {




                    viewModel.onEthnicityClick(view, EthnicityEnum.UNSPECIFIED);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                app.dialog.EthnicityMatcher viewModel = this.viewModel;


                boolean viewModelNotNull = false;



                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {




                    viewModel.onEthnicityClick(view, EthnicityEnum.ASIAN);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                app.dialog.EthnicityMatcher viewModel = this.viewModel;


                boolean viewModelNotNull = false;



                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {




                    viewModel.onEthnicityClick(view, EthnicityEnum.BLACK);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                app.dialog.EthnicityMatcher viewModel = this.viewModel;


                boolean viewModelNotNull = false;



                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {




                    viewModel.onEthnicityClick(view, EthnicityEnum.LATINO_HISPANIC);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                app.dialog.EthnicityMatcher viewModel = this.viewModel;


                boolean viewModelNotNull = false;



                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {




                    viewModel.onEthnicityClick(view, EthnicityEnum.MIDDLE_EASTERN);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                app.dialog.EthnicityMatcher viewModel = this.viewModel;


                boolean viewModelNotNull = false;



                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {




                    viewModel.onEthnicityClick(view, EthnicityEnum.WHITE);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                app.dialog.EthnicityMatcher viewModel = this.viewModel;


                boolean viewModelNotNull = false;



                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {




                    viewModel.onEthnicityClick(view, EthnicityEnum.MIXED);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                app.dialog.EthnicityMatcher viewModel = this.viewModel;


                boolean viewModelNotNull = false;



                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {




                    viewModel.onEthnicityClick(view, EthnicityEnum.OTHER);
                }
                break;
            }
        }
    }
}
