/*
 * Binds a layout holding a label, an icon and an action button to an ActionViewModel, and sends
 * taps on the button to the view model's requestLocationPermission. Pending work is tracked in a
 * bit mask: setViewModel and observable notifications set bits, and executeBindings takes and
 * clears them under the object's lock. The only thing actually bound is the click listener,
 * installed on a full rebind, so a change in the view model itself only marks the binding dirty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;

import app.location3.ActionViewModel;
import callback.ClickHandler;

public class ActionButtonBinding3 extends ActionButtonBinding2 implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots in the array mapBindings fills, with slot 0 as the root; the label
     * lands in slot 2, the icon in 3 and the button in 4, matching the casts in the private
     * constructor.
     */
    @Nullable
    private static final SparseIntArray viewIdsMap = new SparseIntArray();

    static {
        viewIdsMap.put(R.id.label, 2);
        viewIdsMap.put(R.id.icon, 3);
        viewIdsMap.put(R.id.action_button, 4);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;

    // 0x1: viewModel changed, 0x2: full rebind
    private long dirtyFlags = -1;

    public ActionButtonBinding3(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The count 5 sizes the bindings array for slots 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                includes, viewIdsMap));
    }

    private ActionButtonBinding3(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 1 asks the base class for one observable slot, which setViewModel fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
                , (AppCompatTextView) bindings[3]
                , (MaterialButton) bindings[4]
                , (TextView) bindings[1]
                , (AppCompatTextView) bindings[2]
               );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        // Starts with the full-rebind bit so the first executeBindings installs the click
        // listener; this replaces the -1 the field was declared with.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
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
            setViewModel((ActionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ActionViewModel ViewModel) {
        // Moves observable slot 0 to the new view model, so a notification from it reaches
        // onFieldChange as slot 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ActionViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ActionViewModel ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty; a notification for any
        // single property is reported as not handled.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the mask under the lock, so a change that arrives while the views are
        // being updated sets fresh bits for another pass instead of being wiped by this one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only a full rebind touches the view; a bare view model change (0x1) just has its bit
        // cleared.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Reads the field once so the null check and the call use the same reference; with no view
        // model a tap does nothing, and sourceId is not consulted because only one listener
        // exists.
        ActionViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.requestLocationPermission();
        }
    }
}
