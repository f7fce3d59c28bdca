/*
 * Binds a summary dialog whose three text views forward clicks to a SummaryViewModel. The root, a
 * title and the views passed to SummaryBinding come from a six-slot mapBindings array. The only
 * thing bound is the set of three click listeners, applied when invalidateAll sets bit 0x2. Each
 * ClickHandler carries an id that onClick turns into notifyFirst, notifySecond or notifyThird on
 * the current model, and nothing happens while the model is null.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import app.viewmodel.SummaryViewModel;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;

public class DialogUserProfileMoreBinding extends SummaryBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only these two views are looked up by id (indexes 4 and 5) and handed to the parent. The
        // root (0), titleText (1), valueText (2) and title (3) are found by tag.
        sViewsWithIds.put(R.id.fifthText, 4);
        sViewsWithIds.put(R.id.seventhText, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleView;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    private long mDirtyFlags = -1L;

    public DialogUserProfileMoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogUserProfileMoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // SummaryBinding receives slot 4 as a ConstraintLayout and slot 5 as a plain View, so the
        // views with those ids must have those types or the casts fail.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.view.View) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        // titleText and valueText are SummaryBinding fields that the super call filled from slots
        // 1 and 2, so they can be used here.
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // Handler ids do not follow view order. titleView goes to id 3 and notifySecond, titleText
        // to id 1 and notifyFirst, and valueText to id 2 and notifyThird.
        firstClickListener = new ClickHandler(this, 2);
        secondClickListener = new ClickHandler(this, 3);
        thirdClickListener = new ClickHandler(this, 1);
        // Replaces the initial all-ones flags with 0x2 so the first pass attaches all three
        // listeners.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only bit 0x2 is read. The model is looked up when a click happens, not bound to views,
        // so a new model (bit 0x1) needs no view update.
        if ((dirtyFlags & 0x2L) != 0) {


            this.titleView.setOnClickListener(this.secondClickListener);
            this.titleText.setOnClickListener(this.thirdClickListener);
            this.valueText.setOnClickListener(this.firstClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set; executeBindings clears the bits under the same lock.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable is registered, so this never marks the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 34 is the binding variable id of the view model
        if (BR.viewModel == variableId) {
            // A non-SummaryViewModel throws ClassCastException; null is accepted and turns every
            // click into a no-op.
            setViewModel((SummaryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SummaryViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onClick(int position, View v) {
        // position is the ClickHandler id, not a list position; unknown ids fall through and do
        // nothing.
        switch (position) {
            case 1: {
                SummaryViewModel vm = this.viewModel;
                if (vm != null) {
                    vm.notifyFirst();
                }
                break;
            }
            case 2: {
                SummaryViewModel vm = this.viewModel;
                if (vm != null) {
                    vm.notifyThird();
                }
                break;
            }
            case 3: {
                SummaryViewModel vm = this.viewModel;
                if (vm != null) {
                    vm.notifySecond();
                }
                break;
            }
        }
    }
}
