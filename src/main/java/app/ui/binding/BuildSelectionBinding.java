/*
 * Binds a BuildPresenter to a row layout with eight CheckedTextView options, one for each
 * BuildEnum value, plus a label found by view id. setPresenter stores the presenter and raises
 * dirty bit 0x1, and invalidateAll raises 0x2. executeBindings asks the presenter isSelected for
 * each value and sets the matching check mark from the answer. Taps arrive through ClickHandler
 * source ids 1 to 8, and onClick maps each id to one enum value, which it passes to onBuildClick
 * together with the tapped view. No observable is registered, so the check marks change only after
 * setPresenter or invalidateAll and the rebind that follows.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog.BuildPresenter;
import callback.ClickHandler;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.enums.BuildEnum;

public class BuildSelectionBinding extends LinearTextBinding2 implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        // The id map lets mapBindings find the label by R.id.textView and store it at index 9.
        // That puts it after the root at 0 and the eight options at 1 to 8.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.textView, 9);
    }

    @NonNull
    private final CheckedTextView unspecifiedCheck;
    @NonNull
    private final CheckedTextView aLittleExtraCheck;
    @NonNull
    private final CheckedTextView athleticCheck;
    @NonNull
    private final CheckedTextView averageCheck;
    @NonNull
    private final CheckedTextView bearCheck;
    @NonNull
    private final CheckedTextView bigGuyCheck;
    @NonNull
    private final CheckedTextView muscularCheck;
    @NonNull
    private final CheckedTextView slimCheck;
    // bindings
    private final View.OnClickListener unspecifiedClickListener;
    private final View.OnClickListener bearClickListener;
    private final View.OnClickListener muscularClickListener;
    private final View.OnClickListener athleticClickListener;
    private final View.OnClickListener bigGuyClickListener;
    private final View.OnClickListener slimClickListener;
    private final View.OnClickListener aLittleExtraClickListener;
    private final View.OnClickListener averageClickListener;
    /**
     * Pending-work bits: 0x1 means the presenter was replaced and 0x2 means a full rebind
     * including listeners. The -1 start value is overwritten by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;

    public BuildSelectionBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots in all: the root, the eight options and the label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private BuildSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, and the presenter is never passed to updateRegistration, so
        // onFieldChange has no field to handle.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (TextView) bindings[9]
        );
        this.rowLayout.setTag(null);
        // Each option's bindings index equals the source id of its listener below; for example,
        // the SLIM check at index 8 uses ClickHandler id 8.
        this.unspecifiedCheck = (CheckedTextView) bindings[1];
        this.unspecifiedCheck.setTag(null);
        this.aLittleExtraCheck = (CheckedTextView) bindings[2];
        this.aLittleExtraCheck.setTag(null);
        this.athleticCheck = (CheckedTextView) bindings[3];
        this.athleticCheck.setTag(null);
        this.averageCheck = (CheckedTextView) bindings[4];
        this.averageCheck.setTag(null);
        this.bearCheck = (CheckedTextView) bindings[5];
        this.bearCheck.setTag(null);
        this.bigGuyCheck = (CheckedTextView) bindings[6];
        this.bigGuyCheck.setTag(null);
        this.muscularCheck = (CheckedTextView) bindings[7];
        this.muscularCheck.setTag(null);
        this.slimCheck = (CheckedTextView) bindings[8];
        this.slimCheck.setTag(null);
        setRootTag(root);
        // listeners
        this.unspecifiedClickListener = new ClickHandler(this, 1);
        this.bearClickListener = new ClickHandler(this, 5);
        this.muscularClickListener = new ClickHandler(this, 7);
        this.athleticClickListener = new ClickHandler(this, 3);
        this.bigGuyClickListener = new ClickHandler(this, 6);
        this.slimClickListener = new ClickHandler(this, 8);
        this.aLittleExtraClickListener = new ClickHandler(this, 2);
        this.averageClickListener = new ClickHandler(this, 4);
        // The first pass attaches all eight listeners and sets every check, and each stays
        // unchecked while no presenter is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies inside both masks of executeBindings, so this single bit redoes both the
            // listeners and the check states.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object Model, int fieldId) {
        // The switch has no cases because the binding watches no observables, so this always
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is taken, and it is cast to BuildPresenter; any other id returns
        // false.
        if (BR.viewModel == variableId) {
            setPresenter((BuildPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(BuildPresenter Model) {
        // The presenter is not registered as an observable, so changes inside it raise no dirty
        // bits; refreshing the checks takes another setPresenter call or invalidateAll.
        this.presenter = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags under the lock leaves any change raised during this
            // pass for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // All eight start as false, so with a null presenter every option is shown unchecked.
        boolean viewModelIsSelectedBuildEnumUNSPECIFIED = false;
        boolean viewModelIsSelectedBuildEnumBIG_GUY = false;
        boolean viewModelIsSelectedBuildEnumMUSCULAR = false;
        boolean viewModelIsSelectedBuildEnumATHLETIC = false;
        boolean viewModelIsSelectedBuildEnumAVERAGE = false;
        boolean viewModelIsSelectedBuildEnumBEAR = false;
        boolean viewModelIsSelectedBuildEnumSLIM = false;
        boolean viewModelIsSelectedBuildEnumA_LITTLE_EXTRA = false;
        BuildPresenter Model = this.presenter;

        // Example: after setPresenter the flags are 0x1. Since 0x1 & 0x3 is nonzero, all eight
        // states are read and applied again; since 0x1 & 0x2 is 0, the listeners are not set
        // again.
        if ((dirtyFlags & 0x3L) != 0) {


            // isSelected is called once for each value on every pass. The binding does not limit
            // the number of true answers, so several checks show at once if the presenter reports
            // several.
            if (Model != null) {
                // read viewModel.isSelected(BuildEnum.UNSPECIFIED)
                viewModelIsSelectedBuildEnumUNSPECIFIED = Model.isSelected(BuildEnum.UNSPECIFIED);
                // read viewModel.isSelected(BuildEnum.BIG_GUY)
                viewModelIsSelectedBuildEnumBIG_GUY = Model.isSelected(BuildEnum.BIG_GUY);
                // read viewModel.isSelected(BuildEnum.MUSCULAR)
                viewModelIsSelectedBuildEnumMUSCULAR = Model.isSelected(BuildEnum.MUSCULAR);
                // read viewModel.isSelected(BuildEnum.ATHLETIC)
                viewModelIsSelectedBuildEnumATHLETIC = Model.isSelected(BuildEnum.ATHLETIC);
                // read viewModel.isSelected(BuildEnum.AVERAGE)
                viewModelIsSelectedBuildEnumAVERAGE = Model.isSelected(BuildEnum.AVERAGE);
                // read viewModel.isSelected(BuildEnum.BEAR)
                viewModelIsSelectedBuildEnumBEAR = Model.isSelected(BuildEnum.BEAR);
                // read viewModel.isSelected(BuildEnum.SLIM)
                viewModelIsSelectedBuildEnumSLIM = Model.isSelected(BuildEnum.SLIM);
                // read viewModel.isSelected(BuildEnum.A_LITTLE_EXTRA)
                viewModelIsSelectedBuildEnumA_LITTLE_EXTRA = Model.isSelected(BuildEnum.A_LITTLE_EXTRA);
            }
        }
        // Listeners are attached only on a full rebind, because they are final fields created once
        // in the constructor.
        if ((dirtyFlags & 0x2L) != 0) {

            this.unspecifiedCheck.setOnClickListener(this.unspecifiedClickListener);
            this.aLittleExtraCheck.setOnClickListener(this.aLittleExtraClickListener);
            this.athleticCheck.setOnClickListener(this.athleticClickListener);
            this.averageCheck.setOnClickListener(this.averageClickListener);
            this.bearCheck.setOnClickListener(this.bearClickListener);
            this.bigGuyCheck.setOnClickListener(this.bigGuyClickListener);
            this.muscularCheck.setOnClickListener(this.muscularClickListener);
            this.slimCheck.setOnClickListener(this.slimClickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each check receives the answer for its own enum value; the order of these calls has
            // no effect, since each one touches a different view.
            this.unspecifiedCheck.setChecked(viewModelIsSelectedBuildEnumUNSPECIFIED);
            this.aLittleExtraCheck.setChecked(viewModelIsSelectedBuildEnumA_LITTLE_EXTRA);
            this.athleticCheck.setChecked(viewModelIsSelectedBuildEnumATHLETIC);
            this.averageCheck.setChecked(viewModelIsSelectedBuildEnumAVERAGE);
            this.bearCheck.setChecked(viewModelIsSelectedBuildEnumBEAR);
            this.bigGuyCheck.setChecked(viewModelIsSelectedBuildEnumBIG_GUY);
            this.muscularCheck.setChecked(viewModelIsSelectedBuildEnumMUSCULAR);
            this.slimCheck.setChecked(viewModelIsSelectedBuildEnumSLIM);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // Every case reads the current presenter into this local and skips the call when none is
        // set, so a tap before setPresenter does nothing.
        BuildPresenter Model;
        switch (sourceId) {
            // Source id 1 comes from the UNSPECIFIED check at bindings index 1.
            case 1: {

                Model = this.presenter;
                // localize variables for thread safety
                // Model != null
                // Model.onBuildClick(callbackArg, BuildEnum.UNSPECIFIED)
                if (Model != null) {
                    // callback function
                    Model.onBuildClick(callbackArg, BuildEnum.UNSPECIFIED);
                }
                break;
            }
            // Source id 2 comes from the A_LITTLE_EXTRA check at index 2, though its listener is
            // assigned near the end of the constructor.
            case 2: {

                Model = this.presenter;
                // localize variables for thread safety
                // Model != null
                // Model.onBuildClick(callbackArg, BuildEnum.A_LITTLE_EXTRA)
                if (Model != null) {
                    // callback function
                    Model.onBuildClick(callbackArg, BuildEnum.A_LITTLE_EXTRA);
                }
                break;
            }
            // Source id 3 comes from the ATHLETIC check at index 3.
            case 3: {

                Model = this.presenter;
                // localize variables for thread safety
                // Model != null
                // Model.onBuildClick(callbackArg, BuildEnum.ATHLETIC)
                if (Model != null) {
                    // callback function
                    Model.onBuildClick(callbackArg, BuildEnum.ATHLETIC);
                }
                break;
            }
            // Source id 4 comes from the AVERAGE check at index 4.
            case 4: {

                Model = this.presenter;
                // localize variables for thread safety
                // Model != null
                // Model.onBuildClick(callbackArg, BuildEnum.AVERAGE)
                if (Model != null) {
                    // callback function
                    Model.onBuildClick(callbackArg, BuildEnum.AVERAGE);
                }
                break;
            }
            // Source id 5 comes from the BEAR check at index 5.
            case 5: {

                Model = this.presenter;
                // localize variables for thread safety
                // Model != null
                // Model.onBuildClick(callbackArg, BuildEnum.BEAR)
                if (Model != null) {
                    // callback function
                    Model.onBuildClick(callbackArg, BuildEnum.BEAR);
                }
                break;
            }
            // Source id 6 comes from the BIG_GUY check at index 6.
            case 6: {

                Model = this.presenter;
                // localize variables for thread safety
                // Model != null
                // Model.onBuildClick(callbackArg, BuildEnum.BIG_GUY)
                if (Model != null) {
                    // callback function
                    Model.onBuildClick(callbackArg, BuildEnum.BIG_GUY);
                }
                break;
            }
            // Source id 7 comes from the MUSCULAR check at index 7.
            case 7: {

                Model = this.presenter;
                // localize variables for thread safety
                // Model != null
                // Model.onBuildClick(callbackArg, BuildEnum.MUSCULAR)
                if (Model != null) {
                    // callback function
                    Model.onBuildClick(callbackArg, BuildEnum.MUSCULAR);
                }
                break;
            }
            // Source id 8 comes from the SLIM check at index 8, the last option before the label
            // at index 9.
            case 8: {

                Model = this.presenter;
                // localize variables for thread safety
                // Model != null
                // Model.onBuildClick(callbackArg, BuildEnum.SLIM)
                if (Model != null) {
                    // callback function
                    Model.onBuildClick(callbackArg, BuildEnum.SLIM);
                }
                break;
            }
        }
    }
}
