/*
 * Binds a single-choice list of four CheckedTextViews for relationship status to a DataModel.
 * setViewModel stores the model and sets bit 1, and invalidateAll sets bit 2. executeBindings asks
 * the model whether it matches UNSPECIFIED, SINGLE, OTHER or ASK_ME and checks each view to match,
 * attaching the four click listeners only on a full refresh. Each click is routed by its
 * ClickHandler source id to bindStatus with the matching status. The model is not registered for
 * observation, so changes inside it reach the checks only when setViewModel or invalidateAll runs
 * again.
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
import app.viewmodel.DataModel;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.enums.RelationshipStatusEnum;

public class RelationshipStatusBinding extends LinearTextBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts bindingIds = null;
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // Only the title TextView is looked up by id, into slot 5. The root and the four checks
        // fill slots 0 to 4 without an entry here.
        viewIds.put(2131427717, 5);
    }

    @NonNull
    private final CheckedTextView unspecifiedCheck;
    @NonNull
    private final CheckedTextView singleCheck;
    @NonNull
    private final CheckedTextView otherCheck;
    @NonNull
    private final CheckedTextView askMeCheck;

    private final View.OnClickListener unspecifiedClickListener;
    private final View.OnClickListener singleClickListener;
    private final View.OnClickListener otherClickListener;
    private final View.OnClickListener askMeClickListener;
    private long dirtyFlags;

    public RelationshipStatusBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root, the four checks and the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, bindingIds, viewIds));
    }

    private RelationshipStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[5]
            );

        dirtyFlags = -1L;
        container.setTag(null);
        unspecifiedCheck = (CheckedTextView) bindings[1];
        unspecifiedCheck.setTag(null);
        singleCheck = (CheckedTextView) bindings[2];
        singleCheck.setTag(null);
        otherCheck = (CheckedTextView) bindings[3];
        otherCheck.setTag(null);
        askMeCheck = (CheckedTextView) bindings[4];
        askMeCheck.setTag(null);

        setRootTag(root);
        // Source ids 1 to 4 match the cases in onClick: 1 is UNSPECIFIED, 2 is SINGLE, 3 is OTHER
        // and 4 is ASK_ME.
        singleClickListener = new ClickHandler(this, 2);
        unspecifiedClickListener = new ClickHandler(this, 1);
        askMeClickListener = new ClickHandler(this, 4);
        otherClickListener = new ClickHandler(this, 3);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full refresh; bit 1 is set by setViewModel.
            dirtyFlags = 2;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((DataModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable DataModel ViewModel) {
        // Stored without observer registration; onFieldChange ignores every slot, so the model is
        // only reread after this setter or invalidateAll.
        this.dataModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    @Override
    protected void executeBindings() {
        // Take a snapshot of the flags and clear them under the lock, so updates that arrive
        // meanwhile are kept for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DataModel viewModel = this.dataModel;
        boolean viewModelIsSelectedAskMe = false;
        boolean viewModelIsSelectedOther = false;
        boolean viewModelIsSelectedSingle = false;
        boolean viewModelIsSelectedUnspecified = false;

        // With no model, all four flags stay false and every check is cleared. A model that
        // matches only SINGLE leaves just the second check set.
        if ((dirtyFlags & 3) != 0 && viewModel != null) {
            // read mViewModel.isSelected(RelationshipStatusEnum.UNSPECIFIED)
            viewModelIsSelectedUnspecified = viewModel.matchesStatus(RelationshipStatusEnum.UNSPECIFIED);
            // read mViewModel.isSelected(RelationshipStatusEnum.SINGLE)
            viewModelIsSelectedSingle = viewModel.matchesStatus(RelationshipStatusEnum.SINGLE);
            // read mViewModel.isSelected(RelationshipStatusEnum.OTHER)
            viewModelIsSelectedOther = viewModel.matchesStatus(RelationshipStatusEnum.OTHER);
            // read mViewModel.isSelected(RelationshipStatusEnum.ASK_ME)
            viewModelIsSelectedAskMe = viewModel.matchesStatus(RelationshipStatusEnum.ASK_ME);
        }
        // Mask 3: either a new model (bit 1) or a full refresh (bit 2) rewrites all four checks.
        if ((dirtyFlags & 3) != 0) {

            this.unspecifiedCheck.setChecked(viewModelIsSelectedUnspecified);
            this.singleCheck.setChecked(viewModelIsSelectedSingle);
            this.otherCheck.setChecked(viewModelIsSelectedOther);
            this.askMeCheck.setChecked(viewModelIsSelectedAskMe);
        }
        // The listeners are set only on a full refresh, because they read the model at click time.
        if ((dirtyFlags & 2) != 0) {

            this.unspecifiedCheck.setOnClickListener(this.unspecifiedClickListener);
            this.singleCheck.setOnClickListener(this.singleClickListener);
            this.otherCheck.setOnClickListener(this.otherClickListener);
            this.askMeCheck.setOnClickListener(this.askMeClickListener);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onClick(int sourceId, View v) {
        // Ids outside 1 to 4 do nothing, and with a null model every case does nothing.
        switch(sourceId) {
            case  1:
            {
                DataModel viewModel = this.dataModel;
                if (viewModel != null) {
                   // The clicked view is passed to the model together with the status.
                   viewModel.bindStatus(v, RelationshipStatusEnum.UNSPECIFIED);
                }
                break;
            }
            case  2:
            {
                DataModel viewModel = this.dataModel;
                if (viewModel != null) {
                   viewModel.bindStatus(v, RelationshipStatusEnum.SINGLE);
                }
                break;
            }
            case  3:
            {
                DataModel viewModel = this.dataModel;
                if (viewModel != null) {
                   viewModel.bindStatus(v, RelationshipStatusEnum.OTHER);
                }
                break;
            }
            case  4:
            {
                DataModel viewModel = this.dataModel;
                if (viewModel != null) {
                   viewModel.bindStatus(v, RelationshipStatusEnum.ASK_ME);
                }
                break;
            }
        }
    }
}
