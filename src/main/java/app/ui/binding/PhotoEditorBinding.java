/*
 * Binds an overlay layout whose views (accept and discard controls, editing icons, guidelines and
 * a heading) are all looked up by id and handed to the ScreenOverlayBinding base class. An
 * AuthViewModel can be set through setVariable or setViewModel, but no view reads from it:
 * executeBindings only clears the dirty mask. The binding's work is therefore the view lookup done
 * at construction, and the dirty bits only drive hasPendingBindings.
 */
package app.ui.binding;

import app.viewmodel.AuthViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.view.ImageButton;

public class PhotoEditorBinding extends ScreenOverlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdsMap = new SparseIntArray();

    static {
        // Slot numbers index the array mapBindings returns; the private constructor casts each
        // slot to the type the base class expects, and slot 0 is the root layout.
        viewIdsMap.put(R.id.guideline2, 1);
        viewIdsMap.put(R.id.guideline1, 2);
        viewIdsMap.put(R.id.accept_button, 3);
        viewIdsMap.put(R.id.discard_icon, 4);
        viewIdsMap.put(R.id.discard_layout, 5);
        viewIdsMap.put(R.id.flip_vertical_icon, 6);
        viewIdsMap.put(R.id.flip_horizontal_icon, 7);
        viewIdsMap.put(R.id.crop_icon, 8);
        viewIdsMap.put(R.id.redo_icon, 9);
        viewIdsMap.put(R.id.undo_icon, 10);
        viewIdsMap.put(R.id.guideline3, 11);
        viewIdsMap.put(R.id.heading, 12);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public PhotoEditorBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The 13 sizes the bindings array for slots 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13,
                includes, viewIdsMap));
    }

    private PhotoEditorBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 1 reserves one observable slot, which onFieldChange handles as slot 0; the trailing
        // null passes no view for the base class's last view argument.
        super(bindingComponent, root, 1
                , (ImageView) bindings[3]
                , (View) bindings[8]
                , (View) bindings[7]
                , (ImageView) bindings[5]
                , (FrameLayout) bindings[4]
                , (ImageButton) bindings[9]
                , (ImageButton) bindings[10]
                , (ImageButton) bindings[11]
                , (Guideline) bindings[2]
                , (Guideline) bindings[1]
                , (Guideline) bindings[6]
                , (TextView) bindings[12]
                , null
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets 0x2 so the binding reports pending work until the first executeBindings clears it.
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
            setViewModel((AuthViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AuthViewModel ViewModel) {
        // Only the field is stored: no slot is registered, no dirty bit is set and no rebind is
        // requested here.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((AuthViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(AuthViewModel ViewModel, int fieldId) {
        // A whole-object notification sets 0x1, which, like 0x2, only keeps hasPendingBindings
        // true until the next pass clears the mask.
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
        // nothing is bound in this layout, only the pending flags are cleared
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
