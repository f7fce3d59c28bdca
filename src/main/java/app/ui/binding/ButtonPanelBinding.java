/*
 * Binds a layout of a root ConstraintLayout, a MaterialButton and two text views to a
 * LocationPermissionFragment kept in viewModel. Its one effect on views is a click listener on the
 * button, which calls checkLocationEnabled on whichever fragment is set at the moment of the tap.
 * Bit 0x1 of dirtyFlags marks a new or changed fragment and bit 0x2 a full invalidate;
 * executeBindings acts only on 0x2.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;

import callback.ClickHandler;
import app.location2.LocationPermissionFragment;

public class ButtonPanelBinding extends TextButtonBinding implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The text_action and subtitle views are looked up by id into slots 2 and 3; the root and
        // the button take slots 0 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_action, 2);
        sViewsWithIds.put(R.id.subtitle, 3);
    }
    @NonNull
    private final ConstraintLayout constraintLayout;
    private long dirtyFlags = -1;
    private final View.OnClickListener callback;

    public ButtonPanelBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root layout, 1 the button, 2 text_action and 3 subtitle, matching
        // the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ButtonPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, matching the single registration slot 0 that
        // setState uses.
        super(bindingComponent, root, 1
                , (AppCompatTextView) bindings[3]
                , (MaterialButton) bindings[1]
                , (AppCompatTextView) bindings[2]
        );
        this.actionButton.setTag((null));
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag((null));
        setRootTag(root);
        // onClick ignores its int argument, so the 1 given here is never checked.
        callback = new ClickHandler(this,1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops a pending 0x1, which loses nothing since only 0x2 changes any
            // view.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setState((LocationPermissionFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setState(LocationPermissionFragment state) {
        // Observes the fragment in slot 0 so that its change notifications reach onFieldChange.
        updateRegistration(0, state);
        this.viewModel = state;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeState((LocationPermissionFragment) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(LocationPermissionFragment state, int fieldId) {
        // Only a whole-object notification (BR._all) marks the fragment dirty; notifications for
        // single properties return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear under the lock so that bits set by another thread during this pass
            // stay for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(this.callback);
        }
    }

    @Override
    public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
        // Read at tap time, so a fragment set after binding is used without a rebind; with no
        // fragment set, the tap does nothing.
        LocationPermissionFragment state = this.viewModel;
        if (state != null) {
            state.checkLocationEnabled();
        }
    }
}
