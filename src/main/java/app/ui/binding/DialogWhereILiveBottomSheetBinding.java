/*
 * Binds a bottom sheet holding a map view, title and subtitle texts, a locate button and save and
 * close buttons, all handed to the base class. It accepts a ResidenceSettingsFragment as its
 * viewModel variable and has one local field slot for it. Binding passes only clear the dirty
 * flags and write nothing into the views.
 */
package app.ui.binding;

import app.viewmodel.ResidenceSettingsFragment;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;

public class DialogWhereILiveBottomSheetBinding extends MapBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 6 are filled by these ids and slot 0 is the root, which the constructor passes as
     * buttonContainer.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.subtitle, 2);
        sViewsWithIds.put(R.id.locateButton, 3);
        sViewsWithIds.put(R.id.mapView2, 4);
        sViewsWithIds.put(R.id.saveButton, 5);
        sViewsWithIds.put(R.id.closeButton, 6);
    }

    private long mDirtyFlags = -1L;

    public DialogWhereILiveBottomSheetBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogWhereILiveBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, matching the single id 0 that onFieldChange handles.
        super(bindingComponent, root, 1, (Button)bindings[6], (ImageButton)bindings[3], (Button)bindings[5], (LinearLayout)bindings[0], (MapView)bindings[4], (TextView)bindings[2], (TextView)bindings[1]);
        this.buttonContainer.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Field id 0 sets bit 1; any other id returns false.
     */
    private boolean onMapModelChanged(ResidenceSettingsFragment field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        else {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 marks that a pass is due; requestRebind schedules it.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        case 0:
            return this.onMapModelChanged((ResidenceSettingsFragment)object, fieldId);
        default:
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; any other id returns false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((ResidenceSettingsFragment)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ResidenceSettingsFragment viewModel) {
        this.mViewModel = viewModel;
    }
}
