/*
 * Binds a three-option type picker to a TypeSelectionHelper. Each of the three CheckedTextViews is
 * checked from matchesProfileType for one TypeEnum value. Each of the three RelativeLayout rows
 * gets a ClickHandler whose source id onClick maps back to a type: 1 MISTER, 2 DADDY, 3 HUNTER,
 * passed to selectType together with the clicked view. Dirty bit 0x1 marks a new helper and 0x2 a
 * full invalidate. Only 0x2 attaches the listeners, while either bit refreshes the checked states.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.TypeSelectionHelper;
import callback.ClickHandler;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.enums.TypeEnum;

public class TypeSelectionBinding extends RemindersBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Four views are found by id into slots 7 to 10. Slots 0 to 6 come from tagged views,
     * including the three rows the constructor keeps for itself.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.include_layout, 7);
        sViewsWithIds.put(R.id.textView4, 8);
        sViewsWithIds.put(R.id.textView2, 9);
        sViewsWithIds.put(R.id.textView3, 10);
    }
    // views
    @NonNull
    private final RelativeLayout firstOptionContainer;
    @NonNull
    private final RelativeLayout secondOptionContainer;
    @NonNull
    private final RelativeLayout thirdOptionContainer;
    // variables
    private final View.OnClickListener daddyClickListener;
    private final View.OnClickListener misterClickListener;
    private final View.OnClickListener hunterClickListener;
    // bit set of bound values that still have to be pushed to the views
    private long mDirtyFlags = -1;

    public TypeSelectionBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots in total: 0 to 6 from tags, and 7 to 10 by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * A local field count of 0 means no observable is registered. Changes inside the helper show
     * only after setViewModel or invalidateAll.
     */
    private TypeSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckedTextView) bindings[4]
            , (CheckedTextView) bindings[6]
            , (CheckedTextView) bindings[2]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            );
        this.firstOption.setTag(null);
        this.secondOption.setTag(null);
        this.thirdOption.setTag(null);
        this.optionsContainer.setTag(null);
        this.firstOptionContainer = (RelativeLayout) bindings[1];
        this.firstOptionContainer.setTag(null);
        this.secondOptionContainer = (RelativeLayout) bindings[3];
        this.secondOptionContainer.setTag(null);
        this.thirdOptionContainer = (RelativeLayout) bindings[5];
        this.thirdOptionContainer.setTag(null);
        // Next the three click handlers are built. The id given to each is the sourceId that
        // onClick switches on, and executeBindings decides which row receives which handler.
        setRootTag(root);
        // listeners
        daddyClickListener = new ClickHandler(this, 2);
        misterClickListener = new ClickHandler(this, 1);
        hunterClickListener = new ClickHandler(this, 3);
        invalidateAll();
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
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is part of the 0x3 mask, so the first pass both refreshes the checked states
                // and attaches the row listeners.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }
    /**
     * Always false, because nothing is registered for observation.
     */
    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores the helper and sets 0x1. notifyPropertyChanged tells listeners on this binding that
     * viewModel changed, and requestRebind schedules executeBindings.
     */
    @Override
    public void setViewModel(@Nullable TypeSelectionHelper ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((TypeSelectionHelper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TypeSelectionHelper viewModel = this.viewModel;
        boolean viewModelMatchesSecondSelection = false;
        boolean viewModelMatchesFirstSelection = false;
        boolean viewModelMatchesThirdSelection = false;

        // matchesProfileType is called once for each of the three TypeEnum values. With no helper
        // set, all three options end up unchecked.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                        // read viewModel.matchesProfileType(HUNTER)
                        viewModelMatchesSecondSelection = viewModel.matchesProfileType(TypeEnum.HUNTER);
                        // read viewModel.matchesProfileType(MISTER)
                        viewModelMatchesFirstSelection = viewModel.matchesProfileType(TypeEnum.MISTER);
                        // read viewModel.matchesProfileType(DADDY)
                        viewModelMatchesThirdSelection = viewModel.matchesProfileType(TypeEnum.DADDY);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.firstOption.setChecked(viewModelMatchesThirdSelection);
            this.secondOption.setChecked(viewModelMatchesSecondSelection);
            this.thirdOption.setChecked(viewModelMatchesFirstSelection);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.firstOptionContainer.setOnClickListener(misterClickListener);
            this.secondOptionContainer.setOnClickListener(daddyClickListener);
            this.thirdOptionContainer.setOnClickListener(hunterClickListener);
        }
    }
    /**
     * sourceId is the id given to the ClickHandler that fired. An id outside 1 to 3 does nothing,
     * and a click with no helper set is dropped. Example: a click on firstOptionContainer arrives
     * with id 1 and calls selectType(view, MISTER).
     */
    @Override
    public final void onClick(int sourceId, android.view.View viewSourceArg) {
        switch (sourceId) {
            case 1: {
                // Handles stub 1
                TypeSelectionHelper viewModelObj = this.viewModel;

                if (viewModelObj != null){
                    // viewModelObj is not null
                    viewModelObj.selectType(viewSourceArg, TypeEnum.MISTER);
                }
                break;
            }
            case 2: {
                // Handles stub 2
                TypeSelectionHelper viewModelObj = this.viewModel;

                if (viewModelObj != null){
                    // viewModelObj is not null
                    viewModelObj.selectType(viewSourceArg, TypeEnum.DADDY);
                }
                break;
            }
            case 3: {
                // Handles stub 3
                TypeSelectionHelper viewModelObj = this.viewModel;

                if (viewModelObj != null){
                    // viewModelObj is not null
                    viewModelObj.selectType(viewSourceArg, TypeEnum.HUNTER);
                }
                break;
            }
        }
    }

}
