/*
 * Fills a partner-code onboarding screen with three resource strings and attaches an included
 * toolbar binding. The DaddyhuntCodeFragment model is registered as observed field 0, so an
 * all-properties change reaches onFieldChange and then onViewModelChanged. executeBindings
 * resolves the strings and sets texts and listeners only on bit 0x2, which invalidateAll sets.
 * Clicks read the model when they occur, so a null model makes both targets do nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.ResourceStrings;
import callback.ClickHandler;
import app.viewmodel.DaddyhuntCodeFragment;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;

/**
 * Binds the partner code onboarding screen: fixed resource strings and two click targets that
 * forward to DaddyhuntCodeFragment.
 */
public class FragmentOnboardingPartnerCodeBinding extends ReviewBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only toolbarLayout (slot 7) is found by view id, and it becomes ReviewBinding's
        // contentLayout.
        sViewsWithIds.put(R.id.toolbarLayout, 7);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleView2;
    @NonNull
    private final TextView footerButton;
    @NonNull
    private final LinearLayout contentLayout2;
    private final ToolbarBinding2 includedBinding;
    private final View.OnClickListener secondaryClickListener;
    private final View.OnClickListener primaryClickListener;
    private long mDirtyFlags = -1L;

    public FragmentOnboardingPartnerCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 the root, 1 and 2 local texts, 3 a local layout, 4 and 5 ReviewBinding
        // texts, 6 the included toolbar view, 7 the id lookup.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentOnboardingPartnerCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1, which gives updateRegistration a slot 0 for the view model.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[4]
        );
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView2 = (TextView) bindings[1];
        this.titleView2.setTag(null);
        this.footerButton = (TextView) bindings[2];
        this.footerButton.setTag(null);
        this.contentLayout2 = (LinearLayout) bindings[3];
        this.contentLayout2.setTag(null);
        Object _includedBinding = bindings[6];
        // If slot 6 is empty, includedBinding is left null instead of the constructor failing.
        this.includedBinding = _includedBinding != null ? ToolbarBinding2.bind((android.view.View) _includedBinding) : null;
        this.descriptionView.setTag(null);
        setRootTag(root);
        // Ids must match the onClick cases: 2 for titleView and requestDaddyhuntCode, 1 for
        // footerButton and refreshDialog.
        secondaryClickListener = new ClickHandler(this, 2);
        primaryClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    private boolean onViewModelChanged(DaddyhuntCodeFragment ViewModel, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A change to a single property is not tracked and reports that nothing was updated.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String subtitleText = null;
        java.lang.String featuresTitleText = null;
        java.lang.String descriptionText = null;

        // The strings depend on no model value, so they are resolved only on a full invalidate;
        // after setViewModel alone (0x1) the texts keep their earlier values.
        if ((dirtyFlags & 0x2L) != 0) {

            subtitleText = ResourceStrings.resolveFormattedString(R.string.partner_code_subtitle);
            featuresTitleText = ResourceStrings.resolveFormattedString(R.string.features_title);
            descriptionText = ResourceStrings.resolveFormattedString(R.string.partner_code_description);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // titleView here is ReviewBinding's field from slot 5, a different view from the local
            // titleView2 in slot 1.
            this.titleView.setOnClickListener(this.secondaryClickListener);
            TextViewBindingAdapter.setText(this.titleView, subtitleText);
            TextViewBindingAdapter.setText(this.titleView2, featuresTitleText);
            this.footerButton.setOnClickListener(this.primaryClickListener);
            TextViewBindingAdapter.setText(this.descriptionView, descriptionText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        switch (localFieldId) {
            case 0: {
                return onViewModelChanged((DaddyhuntCodeFragment) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 34 is the binding variable id of the view model
        if (BR.viewModel == variableId) {
            setViewModel((DaddyhuntCodeFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable DaddyhuntCodeFragment ViewModel) {
        // Registers the new model as observed field 0 before storing it, so its all-properties
        // notifications come back through onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onClick(int position, View v) {
        switch (position) {
            case 1: {
                DaddyhuntCodeFragment vm = this.viewModel;
                if (vm != null) {
                    vm.refreshDialog();
                }
                break;
            }
            case 2: {
                DaddyhuntCodeFragment vm = this.viewModel;
                if (vm != null) {
                    vm.requestDaddyhuntCode();
                }
                break;
            }
        }
    }
}
