/*
 * Binds a WeightPickerModel to three text views, plus a label and a range seek bar held by
 * RangeSeekBaseBinding. The model itself is not watched. Instead, executeBindings registers three
 * of its observables, unitsMetric, isAtMinEdge and selectedValue, in slots 0 to 2, and their
 * callbacks set bits 0x1, 0x2 and 0x4. Bit 0x8 marks a new model and 0x10 a full rebind. Each
 * group of views is refreshed only when its own bit, 0x8 or 0x10 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.BindingAdapters;
import app.viewmodel.WeightPickerModel;
import com.selvevan.grizzly.BR;

public class RangeSeekBinding extends RangeSeekBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 4 and 5 are found through these keys and go to the base class; slots 0 to 3 are
        // the root and the three text views kept here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131427717, 4);
        sViewsWithIds.put(2131428866, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView unitText;
    @NonNull
    private final TextView valueText;

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x10.
     */
    private long dirtyFlags = -1L;

    public RangeSeekBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RangeSeekBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (TextView) bindings[4]
            , (com.selvevan.grizzly.view.RangeSeekBar) bindings[5]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.unitText = (TextView) bindings[2];
        this.unitText.setTag(null);
        this.valueText = (TextView) bindings[3];
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setRange((WeightPickerModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRange(WeightPickerModel Range) {
        // The model is stored without being registered. Its observables are registered during
        // executeBindings, so after a new model the next pass moves all three watches onto it.
        this.mViewModel = Range;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelected((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeValue((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelected(ObservableBoolean Selected, int fieldId) {
        // Each handler reacts only to BR._all, the id ObservableBoolean and ObservableField report
        // when their value is set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisible(ObservableBoolean Visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeValue(ObservableField<Integer> Value, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean valueSeekBarViewModelIsAtMinEdgeGet = false;
        WeightPickerModel valueSeekBar = this.mViewModel;
        ObservableBoolean valueSeekBarUnitsMetric = null;
        boolean valueSeekBarUnitsMetricGet = false;
        ObservableBoolean valueSeekBarViewModelIsAtMinEdge = null;
        boolean valueSeekBarViewModelIsAtMinEdgeGetValueSeekBarViewModelIsAtMinEdgeApplyValueJavaLangObjectNotNullValueSeekBarViewModelIsAtMinEdgeGet = false;
        java.lang.String valueOfSafeUnboxValueSeekBarViewModelSelectedValueGet = null;
        java.lang.String valueSeekBarUnitsMetricGetValueSeekBarUnitsMetricApplyValueJavaLangObjectNotNullGetUnitResInt11618 = null;
        ObservableField<Integer> valueSeekBarViewModelSelectedValueGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // Mask 0x19 is 0x10 | 0x08 | 0x01, so the unit string is rebuilt on a full rebind, a
            // new model or a unitsMetric change.
            if ((dirtyFlags & 0x19L) != 0) {
                if (valueSeekBar != null) {
                    valueSeekBarUnitsMetric = valueSeekBar.unitsMetric;
                }
                // With no model the metric flag stays false and the second of the two strings is
                // used.
                updateRegistration(0, valueSeekBarUnitsMetric);
                if (valueSeekBarUnitsMetric != null) {
                    valueSeekBarUnitsMetricGet = valueSeekBarUnitsMetric.get();
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(valueSeekBarUnitsMetricGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // unit label depends on the metric flag
                valueSeekBarUnitsMetricGetValueSeekBarUnitsMetricApplyValueJavaLangObjectNotNullGetUnitResInt11618 = this.valueText.getResources().getString(valueSeekBarUnitsMetricGet ? 2132017735 : 2132017738);
            }
            // Mask 0x1a covers a full rebind, a new model or an isAtMinEdge change. The negated
            // flag drives two of the three visibility calls.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (valueSeekBar != null) {
                    valueSeekBarViewModelIsAtMinEdge = valueSeekBar.isAtMinEdge;
                }
                updateRegistration(1, valueSeekBarViewModelIsAtMinEdge);
                if (valueSeekBarViewModelIsAtMinEdge != null) {
                    valueSeekBarViewModelIsAtMinEdgeGet = valueSeekBarViewModelIsAtMinEdge.get();
                }
                    valueSeekBarViewModelIsAtMinEdgeGetValueSeekBarViewModelIsAtMinEdgeApplyValueJavaLangObjectNotNullValueSeekBarViewModelIsAtMinEdgeGet = !valueSeekBarViewModelIsAtMinEdgeGet;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (valueSeekBar != null) {
                    valueSeekBarViewModelSelectedValueGet = valueSeekBar.selectedValue;
                }
                updateRegistration(2, valueSeekBarViewModelSelectedValueGet);

                    // safeUnbox turns a missing observable or a null value into 0. For example,
                    // selectedValue holding 72 gives "72" and a null model gives "0". The text
                    // goes to titleText.
                    valueOfSafeUnboxValueSeekBarViewModelSelectedValueGet = java.lang.String.valueOf(ViewDataBinding.safeUnbox(valueSeekBarViewModelSelectedValueGet != null ? valueSeekBarViewModelSelectedValueGet.get() : null));
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, valueOfSafeUnboxValueSeekBarViewModelSelectedValueGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // At the min edge unitText receives true while titleText and valueText receive false;
            // away from the edge it is the reverse.
            BindingAdapters.setVisible(this.titleText, valueSeekBarViewModelIsAtMinEdgeGetValueSeekBarViewModelIsAtMinEdgeApplyValueJavaLangObjectNotNullValueSeekBarViewModelIsAtMinEdgeGet);
            BindingAdapters.setVisible(this.unitText, valueSeekBarViewModelIsAtMinEdgeGet);
            BindingAdapters.setVisible(this.valueText, valueSeekBarViewModelIsAtMinEdgeGetValueSeekBarViewModelIsAtMinEdgeApplyValueJavaLangObjectNotNullValueSeekBarViewModelIsAtMinEdgeGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, valueSeekBarUnitsMetricGetValueSeekBarUnitsMetricApplyValueJavaLangObjectNotNullGetUnitResInt11618);
        }
    }
}
