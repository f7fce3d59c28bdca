/*
 * Binds a picker layout of three NumberPicker views with add and remove controls, and gives two of
 * its layouts gradient backgrounds built from color and dimension resources. It has no variables
 * and observes nothing. The only binding work is the background pass that runs after each full
 * invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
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

public class NumberPickerBinding extends TimePickerBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Named ids fill slots 3 to 11 and four numeric resource ids fill slots 12 to 15; slots 0
        // to 2 come from the root and the views tagged for binding.
        VIEW_IDS.put(R.id.hoursScroller, 3);
        VIEW_IDS.put(R.id.hoursTitle, 4);
        VIEW_IDS.put(R.id.minutesTitle, 5);
        VIEW_IDS.put(R.id.add_hours, 6);
        VIEW_IDS.put(R.id.add_minutes, 7);
        VIEW_IDS.put(R.id.minutesScroller, 8);
        VIEW_IDS.put(R.id.remove_hours, 9);
        VIEW_IDS.put(R.id.remove_hours_button, 10);
        VIEW_IDS.put(R.id.remove_minutes, 11);
        VIEW_IDS.put(2131427601, 12);
        VIEW_IDS.put(2131427843, 13);
        VIEW_IDS.put(2131427842, 14);
        VIEW_IDS.put(2131427957, 15);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public NumberPickerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, INCLUDES, VIEW_IDS));
    }

    private NumberPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no local fields, which matches an onFieldChange that handles none; the slots
        // are passed in the superclass constructor's order.
        super(bindingComponent, root, 0, (NumberPicker) bindings[12], (AppCompatImageView) bindings[6], (TextView) bindings[7], (NumberPicker) bindings[14]
                , (LinearLayout) bindings[13], (AppCompatImageView) bindings[9], (TextView) bindings[10], (ConstraintLayout) bindings[11], (NumberPicker) bindings[15]
                , (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[4], (LinearLayout) bindings[2], (LinearLayout) bindings[8]
                , (ConstraintLayout) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags are cleared on the root and on the two layouts that executeBindings styles.
        this.leftLayout.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only bit executeBindings checks, so each full invalidation re-applies
            // both backgrounds.
            dirtyFlags = 1;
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
        // Reports true for every variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Nothing but invalidateAll sets 0x1, so this runs once per invalidation. Colors and
        // dimensions are resolved through each view's own resources at that moment.
        if ((dirtyFlags & 0x1L) != 0) {

                // leftLayout gets a fill color and the same dimension in the second and fourth of
                // the five float slots, with zeros in the others and nulls in every trailing
                // argument.
                GradientBackground.applyBackground(this.leftLayout, ViewDataBinding.getColorFromResource(this.leftLayout, 2131101241), null,
                        0f,
                        this.leftLayout.getResources().getDimension(2131165381),
                        0f,
                        this.leftLayout.getResources().getDimension(2131165381),
                        0f,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null);
                // footerLayout gets no fill color and the dimension only in the first float slot.
                // After the floats come a second color resource and a second dimension, then
                // nulls.
                GradientBackground.applyBackground(this.footerLayout, null, null,
                        this.footerLayout.getResources().getDimension(2131165381),
                        0f,
                        0f,
                        0f,
                        0f,
                        ViewDataBinding.getColorFromResource(this.footerLayout, 2131100719),
                        this.footerLayout.getResources().getDimension(2131165379),
                        null,
                        null,
                        null,
                        null,
                        null);
        }
    }
}
