/*
 * Binds a header layout holding six checkable options, one per SaferSexPracticesEnum value, to a
 * HeaderViewModel. On each rebind executeBindings asks the model whether each value matches, then
 * checks or unchecks the corresponding view. On a full rebind it also attaches six ClickHandler
 * listeners. Each listener carries a source id from 1 to 6, and onClick maps that id back to the
 * same enum value and passes it, with the clicked view, to onOptionClick. The model is not
 * observed, so check states change only after setViewModel or invalidateAll schedules a rebind.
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

import app.viewmodel.HeaderViewModel;
import callback.ClickHandler;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.enums.SaferSexPracticesEnum;

public class SaferSexPracticesBinding extends HeaderBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Only the header title has an id entry, at slot 7. Slots 0 to 6 are found by their binding
     * tags.
     */
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final CheckedTextView unspecifiedCheck;

    @NonNull
    private final CheckedTextView condomsAndPrepCheck;

    @NonNull
    private final CheckedTextView condomsOnlyCheck;
    @NonNull
    private final CheckedTextView takingPrepCheck;

    @NonNull
    private final CheckedTextView condomsAndUndetectableCheck;

    @NonNull
    private final CheckedTextView stayingUndetectableCheck;

    /**
     * Each listener is built once in the constructor with a fixed source id and is attached only
     * when bit 2 is set.
     */
    private final View.OnClickListener takingPrepListener;
    private final View.OnClickListener condomsOnlyListener;
    private final View.OnClickListener stayingUndetectableListener;
    private final View.OnClickListener condomsAndUndetectableListener;
    private final View.OnClickListener condomsAndPrepListener;
    private final View.OnClickListener unspecifiedListener;

    /**
     * Bit 1 marks a new view model and bit 2 marks a full rebind.
     */
    private long mDirtyFlags;

    public SaferSexPracticesBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root header layout at 0, the six options at 1 to 6 and the title at 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SaferSexPracticesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[7]);
        this.mDirtyFlags = -1L;
        this.headerLayout.setTag((Object) null);
        this.unspecifiedCheck = (CheckedTextView) bindings[1];
        this.unspecifiedCheck.setTag((Object) null);
        this.condomsAndPrepCheck = (CheckedTextView) bindings[2];
        this.condomsAndPrepCheck.setTag((Object) null);
        this.condomsOnlyCheck = (CheckedTextView) bindings[3];
        this.condomsOnlyCheck.setTag((Object) null);
        this.takingPrepCheck = (CheckedTextView) bindings[4];
        this.takingPrepCheck.setTag((Object) null);
        this.condomsAndUndetectableCheck = (CheckedTextView) bindings[5];
        this.condomsAndUndetectableCheck.setTag((Object) null);
        this.stayingUndetectableCheck = (CheckedTextView) bindings[6];
        this.stayingUndetectableCheck.setTag((Object) null);
        this.setRootTag(root);

        // The source ids follow the slot order of the options, from 1 for unspecified through 6
        // for staying undetectable, and match the cases in onClick.
        this.takingPrepListener = new ClickHandler(this, 4);
        this.condomsOnlyListener = new ClickHandler(this, 3);
        this.stayingUndetectableListener = new ClickHandler(this, 6);
        this.condomsAndUndetectableListener = new ClickHandler(this, 5);
        this.condomsAndPrepListener = new ClickHandler(this, 2);
        this.unspecifiedListener = new ClickHandler(this, 1);

        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone also matches the mask 3 in executeBindings(), so a rebind both refreshes the checks
            // and attaches the listeners.
            this.mDirtyFlags = 2L;
        }

        // Schedules executeBindings for later rather than running it at once.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and clears the flags under the lock first, so a rebind requested while the views
     * update sets fresh bits and is not erased.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // All options default to unchecked, which is what the views show when no view model has
        // been set.
        boolean unspecifiedCheckisChecked = false;
        boolean condomsAndPrepCheckisChecked = false;
        boolean condomsOnlyCheckisChecked = false;
        boolean takingPrepCheckisChecked = false;
        boolean condomsAndUndetectableCheckisChecked = false;
        boolean stayingUndetectableCheckisChecked = false;

        // Reading the field once gives one model reference for all six checks.
        HeaderViewModel viewModel = this.viewModel;
        // Example: if matches returns true only for TAKING_PREP, the fourth option is checked and
        // the other five are unchecked. More than one option is checked if matches returns true
        // for several values.
        if ((dirtyFlags & 3L) != 0L && viewModel != null) {
            unspecifiedCheckisChecked = viewModel.matches(SaferSexPracticesEnum.UNSPECIFIED);
            condomsAndPrepCheckisChecked = viewModel.matches(SaferSexPracticesEnum.CONDOMS_AND_PREP);
            condomsOnlyCheckisChecked = viewModel.matches(SaferSexPracticesEnum.CONDOMS_ONLY);
            takingPrepCheckisChecked = viewModel.matches(SaferSexPracticesEnum.TAKING_PREP);
            condomsAndUndetectableCheckisChecked = viewModel.matches(SaferSexPracticesEnum.CONDOMS_AND_STAYING_UNDETECTABLE);
            stayingUndetectableCheckisChecked = viewModel.matches(SaferSexPracticesEnum.STAYING_UNDETECTABLE);
        }

        if ((dirtyFlags & 3L) != 0L) {
            this.unspecifiedCheck.setChecked(unspecifiedCheckisChecked);
            this.condomsAndPrepCheck.setChecked(condomsAndPrepCheckisChecked);
            this.condomsOnlyCheck.setChecked(condomsOnlyCheckisChecked);
            this.takingPrepCheck.setChecked(takingPrepCheckisChecked);
            this.condomsAndUndetectableCheck.setChecked(condomsAndUndetectableCheckisChecked);
            this.stayingUndetectableCheck.setChecked(stayingUndetectableCheckisChecked);
        }

        // Reached only on a full rebind, because setViewModel sets bit 1 alone. A new model
        // therefore updates the checks without reattaching the same listeners.
        if ((dirtyFlags & 2L) != 0L) {
            this.unspecifiedCheck.setOnClickListener(this.unspecifiedListener);
            this.condomsAndPrepCheck.setOnClickListener(this.condomsAndPrepListener);
            this.condomsOnlyCheck.setOnClickListener(this.condomsOnlyListener);
            this.takingPrepCheck.setOnClickListener(this.takingPrepListener);
            this.condomsAndUndetectableCheck.setOnClickListener(this.condomsAndUndetectableListener);
            this.stayingUndetectableCheck.setOnClickListener(this.stayingUndetectableListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any variable id other than BR.viewModel returns false and leaves the binding unchanged.
        if (BR.viewModel == variableId) {
            this.setViewModel((HeaderViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(HeaderViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Setting bit 1 makes the next pass recompute the six check states from the new model.
            this.mDirtyFlags |= 1L;
        }

        // Notifies observers of this binding that the viewModel property changed, then schedules
        // the rebind.
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        HeaderViewModel viewModel;
        // Clicks made before a view model is set are ignored. The clicked view is passed through
        // to onOptionClick.
        switch (sourceId) {
            case 1:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onOptionClick(callbackArg_0, SaferSexPracticesEnum.UNSPECIFIED);
                }
                break;
            case 2:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onOptionClick(callbackArg_0, SaferSexPracticesEnum.CONDOMS_AND_PREP);
                }
                break;
            case 3:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onOptionClick(callbackArg_0, SaferSexPracticesEnum.CONDOMS_ONLY);
                }
                break;
            case 4:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onOptionClick(callbackArg_0, SaferSexPracticesEnum.TAKING_PREP);
                }
                break;
            case 5:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onOptionClick(callbackArg_0, SaferSexPracticesEnum.CONDOMS_AND_STAYING_UNDETECTABLE);
                }
                break;
            // The last case has no break because nothing follows it.
            case 6:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onOptionClick(callbackArg_0, SaferSexPracticesEnum.STAYING_UNDETECTABLE);
                }
        }

    }

    static {
        // No other layouts are included.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_title, 7);
    }

}
