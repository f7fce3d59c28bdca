/*
 * Shows four status choices as CheckedTextViews. Each one's checked state comes from asking a
 * HivStatusMatcher whether it matches one HIVStatusEnum value, and clicks are sent back to the
 * matcher's setHivStatusSelected. Nothing is registered for observation, so the checks are
 * recomputed only when setViewModel or invalidateAll marks the binding dirty and executeBindings
 * runs. Click listeners are created once in the constructor with source ids 1 to 4, and onClick
 * maps each id back to its enum value.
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

import callback.ClickHandler;
import app.viewmodel.HivStatusMatcher;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.enums.HIVStatusEnum;

public class HivStatusBinding extends HivStatusBaseBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the title's id to slot 5, after the root at 0 and the four choices at 1 to 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0x1 means the view model changed; 0x2 means a full rebind that also attaches click
     * listeners. It starts at -1, but the constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final CheckedTextView positiveCheckBox;
    @NonNull
    private final CheckedTextView negativeCheckBox;
    @NonNull
    private final CheckedTextView undetectableCheckBox;
    @NonNull
    private final CheckedTextView unspecifiedCheckBox;
    /**
     * Each listener carries the source id onClick switches on: unspecified 4, positive 1,
     * undetectable 3, negative 2.
     */
    private final View.OnClickListener unspecifiedClickListener;
    private final View.OnClickListener positiveClickListener;
    private final View.OnClickListener undetectableClickListener;
    private final View.OnClickListener negativeClickListener;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hiv_title, 5);
    }

    public HivStatusBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the four choices and the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HivStatusMatcher viewModel = this.viewModel;
        boolean viewModelMatchesHivStatusHIVPOSITIVE = false;
        boolean viewModelMatchesHivStatusHIVNEGATIVE = false;
        boolean viewModelMatchesHivStatusHIVPOSITIVEUNDETECTABLE = false;
        boolean viewModelMatchesHivStatusHIVUNSPECIFIED = false;
        // Mask 0x3 matches a model change or a full rebind. With a null model all four booleans
        // stay false, so every choice shows unchecked.
        if ((dirtyFlags & 0x3L) != 0) {
                // Each choice queries the matcher on its own. If matchesHivStatus returns true for
                // more than one value, more than one choice shows checked.
                if (viewModel != null) {
                    // read viewModel.matchesHivStatus(HIVStatusEnum.HIV_POSITIVE)
                    viewModelMatchesHivStatusHIVPOSITIVE = viewModel.matchesHivStatus(com.selvevan.grizzly.enums.HIVStatusEnum.HIV_POSITIVE);
                    // read viewModel.matchesHivStatus(HIVStatusEnum.HIV_UNSPECIFIED)
                    viewModelMatchesHivStatusHIVUNSPECIFIED = viewModel.matchesHivStatus(com.selvevan.grizzly.enums.HIVStatusEnum.HIV_UNSPECIFIED);
                    // read viewModel.matchesHivStatus(HIVStatusEnum.HIV_NEGATIVE)
                    viewModelMatchesHivStatusHIVNEGATIVE = viewModel.matchesHivStatus(com.selvevan.grizzly.enums.HIVStatusEnum.HIV_NEGATIVE);
                    // read viewModel.matchesHivStatus(HIVStatusEnum.HIV_POSITIVE_UNDETECTABLE)
                    viewModelMatchesHivStatusHIVPOSITIVEUNDETECTABLE = viewModel.matchesHivStatus(com.selvevan.grizzly.enums.HIVStatusEnum.HIV_POSITIVE_UNDETECTABLE);
                }
            }
        if ((dirtyFlags & 0x3L) != 0) {

            this.positiveCheckBox.setChecked(viewModelMatchesHivStatusHIVPOSITIVE);
            this.negativeCheckBox.setChecked(viewModelMatchesHivStatusHIVNEGATIVE);
            this.undetectableCheckBox.setChecked(viewModelMatchesHivStatusHIVPOSITIVEUNDETECTABLE);
            this.unspecifiedCheckBox.setChecked(viewModelMatchesHivStatusHIVUNSPECIFIED);
        }
        // Click listeners are set only on a full rebind, not on each model change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.positiveCheckBox.setOnClickListener(positiveClickListener);
            this.negativeCheckBox.setOnClickListener(negativeClickListener);
            this.undetectableCheckBox.setOnClickListener(undetectableClickListener);
            this.unspecifiedCheckBox.setOnClickListener(unspecifiedClickListener);
        }
    }

    /**
     * True while either bit is set, including from construction until the first executeBindings.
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
     * Assigns 0x2, which mask 0x3 includes, so one pass re-queries the matcher and reattaches all
     * four listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns false for every change because nothing is registered. An update inside the matcher
     * alone does not refresh the checks.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((HivStatusMatcher) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 4: {
                HivStatusMatcher viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setHivStatusSelected(callbackArg_0, HIVStatusEnum.HIV_UNSPECIFIED);
                }
                break;
            }
            case 1: {
                HivStatusMatcher viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setHivStatusSelected(callbackArg_0, HIVStatusEnum.HIV_POSITIVE);
                }
                break;
            }
            case 2: {
                HivStatusMatcher viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setHivStatusSelected(callbackArg_0, HIVStatusEnum.HIV_NEGATIVE);
                }
                break;
            }
            case 3: {
                HivStatusMatcher viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setHivStatusSelected(callbackArg_0, HIVStatusEnum.HIV_POSITIVE_UNDETECTABLE);
                }
                break;
            }
        }
    }
    /**
     * The matcher is only stored, not registered. Bit 0x1 makes the next executeBindings query all
     * four choices again.
     */
    public void setViewModel(@Nullable HivStatusMatcher viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Passes 0 local ids to the base class because nothing is observed, along with the root layout
     * from slot 0 and the title from slot 5.
     */
    private HivStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[5]
            );
        // Clears the tags that mapBindings used to find each bound view.
        this.rootLayout.setTag(null);
        this.positiveCheckBox = (CheckedTextView) bindings[1];
        this.positiveCheckBox.setTag(null);
        this.negativeCheckBox = (CheckedTextView) bindings[2];
        this.negativeCheckBox.setTag(null);
        this.undetectableCheckBox = (CheckedTextView) bindings[3];
        this.undetectableCheckBox.setTag(null);
        this.unspecifiedCheckBox = (CheckedTextView) bindings[4];
        this.unspecifiedCheckBox.setTag(null);
        setRootTag(root);
        // listeners
        unspecifiedClickListener = new ClickHandler(this, 4);
        positiveClickListener = new ClickHandler(this, 1);
        undetectableClickListener = new ClickHandler(this, 3);
        negativeClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }
}
