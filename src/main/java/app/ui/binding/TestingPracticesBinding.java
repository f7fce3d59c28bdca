/*
 * Binds six CheckedTextView options, one for each TestingPracticesEnum value, to a
 * TestingPracticesViewModel. Each option's checked state comes from hasTestingPractice for its
 * value, and a click calls bindTestingPractice with the clicked view and that value. The setter
 * and setVariable set dirty bit 0, and invalidateAll sets bit 1. executeBindings refreshes the
 * checked states when either bit is set and attaches the six click listeners only on bit 1.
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

import callback.ClickHandler;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.enums.TestingPracticesEnum;

import app.viewmodel.TestingPracticesViewModel;

public class TestingPracticesBinding extends TextBindingBase implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The title has no binding expression and is found by id into slot 7, after the root at 0
        // and the six options at 1 to 6.
        sViewsWithIds.put(R.id.title, 7);
    }

    @NonNull
    private final CheckedTextView mboundView1;
    @NonNull
    private final CheckedTextView mboundView2;
    @NonNull
    private final CheckedTextView mboundView3;
    @NonNull
    private final CheckedTextView mboundView4;
    @NonNull
    private final CheckedTextView mboundView5;
    @NonNull
    private final CheckedTextView mboundView6;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    // bit 0: view model changed; bit 1: full rebind
    private long mDirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int index, Object obj, int arg2) {
        // The field count passed to the superclass is 0, so there is no observable slot and this
        // always returns false.
        return false;
    }

    @Override
    public boolean setVariable(int bindingVariableId, Object value) {
        boolean handled = false;
        // Any other variable id returns false.
        if (BR.viewModel == bindingVariableId) {
            setTestingPracticesViewModel((TestingPracticesViewModel) value);
            handled = true;
        }
        return handled;
    }

    public void setTestingPracticesViewModel(TestingPracticesViewModel testingPracticesViewModel) {
        // The view model is stored without updateRegistration, so a refresh is scheduled only by
        // this setter or by invalidateAll. Example: with no earlier pending work the flags become
        // 1, so executeBindings refreshes the checks (1 & 3 = 1) and keeps the listeners (1 & 2 =
        // 0).
        this.viewModel = testingPracticesViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public TestingPracticesBinding(DataBindingComponent component, @NonNull View view) {
        // Eight slots are mapped: the root LinearLayout at 0, the options at 1 to 6 and the title
        // at 7.
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, sIncludes, sViewsWithIds));
    }

    private TestingPracticesBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The superclass keeps the root as container along with the title; container's tag is
        // cleared here along with each option's tag.
        super(component, view, 0, (LinearLayout) bindings[0], (TextView) bindings[7]);
        this.container.setTag(null);
        this.mboundView1 = (CheckedTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CheckedTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (CheckedTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (CheckedTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (CheckedTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (CheckedTextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(view);
        // The handlers are built with indices 1 to 6, the same values onClick switches on, and
        // executeBindings gives handler n to mboundViewN.
        this.mCallback1 = new ClickHandler(this, 1);
        this.mCallback6 = new ClickHandler(this, 6);
        this.mCallback3 = new ClickHandler(this, 3);
        this.mCallback2 = new ClickHandler(this, 2);
        this.mCallback5 = new ClickHandler(this, 5);
        this.mCallback4 = new ClickHandler(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces the initial -1, so the first pass sees only the full-rebind
            // bit, which still passes the & 3 test in executeBindings.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so bits set by a setter during this
            // pass remain for the next one.
            localDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean viewModelIsSelectedUnspecifiedViewModelEnumTypesTestingPracticesEnum6841131183672720149 = false;
        boolean viewModelIsSelectedEVERY_6_MONTHSViewModelEnumTypesTestingPracticesEnum237504648093254954 = false;
        boolean viewModelIsSelectedONLY_WITH_SYMPTOMSViewModelEnumTypesTestingPracticesEnum8687672373717403862 = false;
        boolean viewModelIsSelectedNEVERViewModelEnumTypesTestingPracticesEnum4308565485369907263 = false;
        TestingPracticesViewModel viewModel = this.viewModel;
        boolean viewModelIsSelectedYEARLYViewModelEnumTypesTestingPracticesEnum5170813775764768705 = false;
        boolean viewModelIsSelectedEVERY_3_MONTHSViewModelEnumTypesTestingPracticesEnum = false;
        // Masking with 3 keeps bits 0 and 1, so both a new view model and a full rebind refresh
        // every checked state.
        long dirtyFlags = localDirtyFlags & 3;
        if (dirtyFlags != 0) {
            // With a null view model all six flags stay false, so every option is shown unchecked.
            if (viewModel != null) {
                viewModelIsSelectedUnspecifiedViewModelEnumTypesTestingPracticesEnum6841131183672720149 = viewModel.hasTestingPractice(TestingPracticesEnum.UNSPECIFIED);
                viewModelIsSelectedEVERY_6_MONTHSViewModelEnumTypesTestingPracticesEnum237504648093254954 = viewModel.hasTestingPractice(TestingPracticesEnum.EVERY_6_MONTHS);
                viewModelIsSelectedONLY_WITH_SYMPTOMSViewModelEnumTypesTestingPracticesEnum8687672373717403862 = viewModel.hasTestingPractice(TestingPracticesEnum.ONLY_WITH_SYMPTOMS);
                viewModelIsSelectedNEVERViewModelEnumTypesTestingPracticesEnum4308565485369907263 = viewModel.hasTestingPractice(TestingPracticesEnum.NEVER);
                viewModelIsSelectedYEARLYViewModelEnumTypesTestingPracticesEnum5170813775764768705 = viewModel.hasTestingPractice(TestingPracticesEnum.YEARLY);
                viewModelIsSelectedEVERY_3_MONTHSViewModelEnumTypesTestingPracticesEnum = viewModel.hasTestingPractice(TestingPracticesEnum.EVERY_3_MONTHS);
            }
        }
        if (dirtyFlags != 0) {
            // Views 1 to 6 map to UNSPECIFIED, YEARLY, EVERY_3_MONTHS, EVERY_6_MONTHS,
            // ONLY_WITH_SYMPTOMS and NEVER. The locals above are computed in a different order, so
            // match them by name, not by position.
            this.mboundView1.setChecked(viewModelIsSelectedUnspecifiedViewModelEnumTypesTestingPracticesEnum6841131183672720149);
            this.mboundView2.setChecked(viewModelIsSelectedYEARLYViewModelEnumTypesTestingPracticesEnum5170813775764768705);
            this.mboundView3.setChecked(viewModelIsSelectedEVERY_3_MONTHSViewModelEnumTypesTestingPracticesEnum);
            this.mboundView4.setChecked(viewModelIsSelectedEVERY_6_MONTHSViewModelEnumTypesTestingPracticesEnum237504648093254954);
            this.mboundView5.setChecked(viewModelIsSelectedONLY_WITH_SYMPTOMSViewModelEnumTypesTestingPracticesEnum8687672373717403862);
            this.mboundView6.setChecked(viewModelIsSelectedNEVERViewModelEnumTypesTestingPracticesEnum4308565485369907263);
        }
        // Listeners are attached only on a full rebind, because the callbacks are fixed at
        // construction and read the current view model when clicked.
        if ((localDirtyFlags & 2) != 0) {
            this.mboundView1.setOnClickListener(this.mCallback1);
            this.mboundView2.setOnClickListener(this.mCallback2);
            this.mboundView3.setOnClickListener(this.mCallback3);
            this.mboundView4.setOnClickListener(this.mCallback4);
            this.mboundView5.setOnClickListener(this.mCallback5);
            this.mboundView6.setOnClickListener(this.mCallback6);
        }
    }

    @Override
    public final void onClick(int requiredFieldCount, View view) {
        // Each case reads the current view model at click time and skips the call if it is null,
        // so a click before a view model is set does nothing; an index outside 1 to 6 matches no
        // case and does nothing.
        switch(requiredFieldCount) {
        case 1:
            TestingPracticesViewModel viewModel1 = this.viewModel;
            if (viewModel1 != null) {
                viewModel1.bindTestingPractice(view, TestingPracticesEnum.UNSPECIFIED);
            }
            break;
        case 2:
            viewModel1 = this.viewModel;
            if (viewModel1 != null) {
                viewModel1.bindTestingPractice(view, TestingPracticesEnum.YEARLY);
            }
            break;
        case 3:
            viewModel1 = this.viewModel;
            if (viewModel1 != null) {
                viewModel1.bindTestingPractice(view, TestingPracticesEnum.EVERY_3_MONTHS);
            }
            break;
        case 4:
            // The bare viewModel here is the same field as this.viewModel, since this method
            // declares no local of that name.
            viewModel1 = viewModel;
            if (viewModel1 != null) {
                viewModel1.bindTestingPractice(view, TestingPracticesEnum.EVERY_6_MONTHS);
            }
            break;
        case 5:
            viewModel1 = viewModel;
            if (viewModel1 != null) {
                viewModel1.bindTestingPractice(view, TestingPracticesEnum.ONLY_WITH_SYMPTOMS);
            }
            break;
        case 6:
            viewModel1 = viewModel;
            if (viewModel1 != null) {
                viewModel1.bindTestingPractice(view, TestingPracticesEnum.NEVER);
            }
            break;
        }
    }
}
