/*
 * Binds a fixed layout of fifteen views that has no bindable variables and observes no fields, so
 * its only work is styling two containers. The constructor maps the views into an array, passes
 * most of them to the parent binding, clears the tags of three and then calls invalidateAll. That
 * sets a single dirty bit and schedules a rebind. executeBindings later reads and clears the flags
 * under the lock and, when the bit is set, applies gradient backgrounds to pickerLayout and
 * containerLayout.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.GradientBackground;
import android.widget.NumberPicker;
import com.selvevan.grizzly.R;

public class EditProfileBinding2 extends NumberPickerDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids to slots 3 to 14 of the bindings array. Slots 0 to 2 have no entry here and
     * are found by their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout2;
    private long mDirtyFlags;


    public EditProfileBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots is the highest index used, 14, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private EditProfileBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[12], (EditText) bindings[13], (AppCompatImageView) bindings[6], (TextView) bindings[7], (AppCompatImageView) bindings[9], (TextView) bindings[10], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[14], (LinearLayout) bindings[2], (LinearLayout) bindings[8], (ConstraintLayout) bindings[1], (NumberPicker) bindings[11]);
        // Every bit starts set until invalidateAll replaces them with 1.
        this.mDirtyFlags = -1L;
        this.rootLayout2 = (LinearLayout) bindings[0];
        // Removes the tags that were used to find the three tag-mapped views during mapping.
        this.rootLayout2.setTag((Object) null);
        this.pickerLayout.setTag((Object) null);
        this.containerLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag. It drives the one-time background setup in executeBindings().
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Because the flags are copied and cleared inside the lock, a request that arrives
            // while the views update sets new bits for the next pass and is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        if ((dirtyFlags & 1L) != 0L) {
            // The same dimension value fills two argument slots here and one slot in the next
            // call. Each color is resolved through the view's own resources.
            GradientBackground.applyBackground(this.pickerLayout, ViewDataBinding.getColorFromResource(this.pickerLayout, 2131101241), null, 0.0F, this.pickerLayout.getResources().getDimension(2131165381), 0.0F, this.pickerLayout.getResources().getDimension(2131165381), 0.0F, null, null, null, null, null, null, null);
            GradientBackground.applyBackground(this.containerLayout, null, null, this.containerLayout.getResources().getDimension(2131165381), 0.0F, 0.0F, 0.0F, 0.0F, ViewDataBinding.getColorFromResource(this.containerLayout, 2131100719), this.containerLayout.getResources().getDimension(2131165379), null, null, null, null, null);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.picker_layout, 3);
        sViewsWithIds.put(R.id.dp_picker_layout, 4);
        sViewsWithIds.put(R.id.date_picker, 5);
        sViewsWithIds.put(R.id.dp_cancel_image, 6);
        sViewsWithIds.put(R.id.dp_cancel_text, 7);
        sViewsWithIds.put(R.id.dp_save_image, 8);
        sViewsWithIds.put(R.id.dp_save_text, 9);
        sViewsWithIds.put(R.id.dp_header_text, 10);
        sViewsWithIds.put(R.id.dp_date_text, 11);
        sViewsWithIds.put(R.id.dp_title_text, 12);
        sViewsWithIds.put(R.id.dp_month_text, 13);
        sViewsWithIds.put(R.id.container_layout, 14);
    }

}
