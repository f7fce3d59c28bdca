/*
 * Binds a screen holding an included toolbar, a title text and a radio group of three buttons to a
 * TypeChoiceFragment. executeBindings shows or hides titleText from the view model's canSubmit
 * ObservableBoolean and, on a full invalidation, attaches a click listener to titleText and a
 * checked-change listener to the group, both of which forward to the view model only when one is
 * set. mDirtyFlags bits are 0x1 toolbar, 0x2 canSubmit, 0x4 view model and 0x8 full invalidation;
 * the included toolbar binding is invalidated, queried and executed alongside this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;

import app.ui.binding2.BindingAdapters;
import callback.CheckedChangeHandler;
import callback.ClickHandler;
import app.viewmodel.TypeChoiceFragment;

public class RadioGroupBinding extends RadioGroupBindingBase implements ClickHandler.ClickCallback, CheckedChangeHandler.CheckedChangeCallback {

    private final RadioGroup.OnCheckedChangeListener mCallback1;

    private final View.OnClickListener mCallback2;

    /**
     * Seven slots: the root at 0 includes the toolbar layout into slot 3, slots 1 and 2 are the
     * group and title, and the three buttons at 4 to 6 are found by view id through VIEW_IDS
     * rather than by tag.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray VIEW_IDS;

    @NonNull
    private final ConstraintLayout mboundView0;


    @NonNull
    private final TextView titleText;

    private long mDirtyFlags = -1L;

    static {
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        INCLUDES.setIncludes(0, new String[]{"toolbar_normal"}, new int[]{3},
                new int[]{R.layout.toolbar_normal});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.japanese_text_check_box, 4);
        VIEW_IDS.put(R.id.english_text_check_box, 5);
        VIEW_IDS.put(R.id.romaji_text_check_box, 6);
    }

    public RadioGroupBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }

    private RadioGroupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (ToolbarBinding3) bindings[3], (RadioButton) bindings[4]
                , (RadioButton) bindings[5], (RadioButton) bindings[6]
                , (RadioGroup) bindings[1]
        );
        // Makes the toolbar binding a child of this one, so its rebind requests go through this
        // binding and its bindings run at the end of executeBindings here.
        this.setContainedBinding(toolbarInclude);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.radioGroup.setTag(null);
        this.setRootTag(root);
        this.mCallback1 = new CheckedChangeHandler(this, 1);
        this.mCallback2 = new ClickHandler(this, 2);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x8 here but also invalidates the toolbar binding, which keeps its own
            // flags.
            mDirtyFlags = 0x8L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending toolbar work counts as pending here, since it runs as the last step of this
        // binding's pass.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBinding3 Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is canSubmit and slot 2 the view model; like slot 0 for the toolbar, each accepts
     * only whole-object notifications, sets its bit and returns true to request a rebind.
     */
    private boolean onChangeData(androidx.databinding.ObservableBoolean Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(TypeChoiceFragment ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((ToolbarBinding3) object, fieldId);
            case 1:
                return onChangeData((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModel((TypeChoiceFragment) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean AndroidxDatabindingViewDataBindingSafeUnboxDataGet1 = false;
        androidx.databinding.ObservableBoolean Data = null;
        TypeChoiceFragment ViewModel = viewModel;

        // 0xe covers canSubmit, view model and full invalidation; a toolbar-only change (0x1)
        // skips this block and only runs the toolbar's bindings.
        if ((dirtyFlags & 0xeL) != 0) {


                if (ViewModel != null) {
                    Data = ViewModel.getCanSubmit();
                }
                // Registers slot 1 again on each pass so a new view model's canSubmit replaces the
                // old one; a null view model clears it and leaves the flag false.
                updateRegistration(1, Data);


            if (Data != null) {
                AndroidxDatabindingViewDataBindingSafeUnboxDataGet1 = Data.get();
            }

        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Example: canSubmit true passes true to setVisible for titleText; a null view model
            // or null canSubmit passes false.
            BindingAdapters.setVisible(this.titleText, AndroidxDatabindingViewDataBindingSafeUnboxDataGet1);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.titleText.setOnClickListener(mCallback2);
            this.radioGroup.setOnCheckedChangeListener(mCallback1);
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.toolbarInclude);
    }

    public void setViewModel(TypeChoiceFragment viewModel) {
        // Registers the view model in slot 2 before storing it, so its whole-object notifications
        // set 0x4 and refresh the canSubmit registration.
        this.updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((TypeChoiceFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * callbackArg_1 is the id of the newly checked button, or -1 when the group is cleared; with
     * no view model the event is dropped.
     */
    @Override
    public final void onCheckedChanged(int sourceId , RadioGroup callbackArg_0, int callbackArg_1) {
        // viewModel != null
        boolean ViewModelJavaLangObjectNull = false;
        TypeChoiceFragment ViewModel = viewModel;



        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {



            ViewModel.onTypeChecked(callbackArg_0, callbackArg_1);
        }
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // viewModel != null
        boolean ViewModelJavaLangObjectNull = false;
        TypeChoiceFragment ViewModel = viewModel;



        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {



            ViewModel.onSubmitClicked(callbackArg_0);
        }
    }
}
