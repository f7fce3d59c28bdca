/*
 * Binding whose view references live in the superclass fields plus a NestedScrollView root; it
 * applies no binding expressions to any view. Four views are found by id and passed up as a
 * button, an edit text and two text views. pendingFlags only tracks whether a rebind is
 * outstanding, with bit 1 for a model notification and bit 2 for full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.viewmodel.ViewModel;
import com.selvevan.grizzly.BR;

public class ProfileEditBinding2 extends CommentInputBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    // Dirty bits of the bindings that still have to be executed
    private long pendingFlags;

    @NonNull
    private final NestedScrollView scrollView;

    static {
        // Maps four view ids to slots 1 to 4 of the bindings array, the slots the constructor
        // hands to the superclass; slot 0 is the root.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(2131428725, 1);
        viewsWithIds.put(2131427674, 2);
        viewsWithIds.put(2131427619, 3);
        viewsWithIds.put(2131427549, 4);
    }

    public ProfileEditBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    /**
     * Treats local field 0 as a ViewModel; a BR._all notification sets bit 1 and returns true so a
     * rebind is requested.
     */
    private boolean onChangeViewModel(ViewModel object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.pendingFlags |= 1;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, this only clears the bits, which makes
        // hasPendingBindings return false afterwards.
        synchronized (this) {
            this.pendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags == 0L) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any slot other than 0, or a field id other than BR._all, returns false.
        return localFieldId == 0 && this.onChangeViewModel((ViewModel) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            this.setViewModel((ViewModel) variable);
            return true;
        } else {
            return false;
        }
    }

    public void setViewModel(ViewModel viewModel) {
        // Only stores the reference: it neither registers the model as local field 0 nor sets a
        // flag or requests a rebind.
        this.viewModel = viewModel;
    }

    private ProfileEditBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes the button, slot 3 the edit text, and slots 2 and 1 the two text views; 1
        // is the local field count.
        super(bindingComponent, root, 1, (MaterialButton) bindings[4], (AppCompatEditText) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        this.pendingFlags = -1;
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
