/*
 * Binds a height-picker layout to a HeightPickerViewModel. It shows the model's heightText and
 * inchesText strings and switches text and label visibility from two observable booleans,
 * atMinHeight and useMetric. Four observable fields are registered in slots 0 to 3, and each sets
 * its own bit in dirtyFlags; setModel sets 0x10 and invalidateAll sets 0x20. executeBindings
 * snapshots the bits and reads only the fields whose masks match. It also adds branch bits to its
 * local copy, so a later step can read atMinHeight even when only useMetric changed. The model
 * object itself has no observable slot.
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

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.view.RangeSeekBar;

import app.ui.binding2.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.viewmodel.HeightPickerViewModel;

public class RangeBinding extends RangeSeekBarBinding2 {

    /**
     * There are no includes; two views found by id fill slots 6 and 7 and go to the superclass as
     * a TextView and a RangeSeekBar.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131427717, 6);
        viewsWithIds.put(2131427916, 7);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final TextView minLabel;
    @NonNull
    private final TextView maxLabel;
    @NonNull
    private final TextView rangeValueText;
    /**
     * Dirty bits: 0x1 inchesText, 0x2 useMetric, 0x4 atMinHeight, 0x8 heightText, 0x10 model, 0x20
     * full rebind. Bits 0x40 to 0x200 are set only on executeBindings' local copy, to record which
     * branch a condition took.
     */
    private long dirtyFlags = -1;

    public RangeBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private RangeBinding(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // 4 local observable slots, ids 0 to 3, one for each field read in executeBindings.
        super(bindingComponent, root, 4
                , (TextView) bindings[6]
                , (RangeSeekBar) bindings[7]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.minLabel = (TextView) bindings[3];
        this.minLabel.setTag(null);
        this.maxLabel = (TextView) bindings[4];
        this.maxLabel.setTag(null);
        this.rangeValueText = (TextView) bindings[5];
        this.rangeValueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every read and write mask in executeBindings includes 0x20, so this one bit
            // refreshes all views.
            dirtyFlags = 0x20L;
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
            setModel((HeightPickerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(HeightPickerViewModel Model) {
        this.viewModel = Model;
        synchronized (this) {
            // 0x10 is in every field mask, so a new model re-reads all four fields on the next
            // pass.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids follow the updateRegistration calls in executeBindings: 0 inchesText, 1
        // useMetric, 2 atMinHeight, 3 heightText. Each handler reacts only to a BR._all
        // notification.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeMinFlag((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeMaxFlag((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMinFlag(ObservableBoolean MinFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMaxFlag(ObservableBoolean MaxFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(ObservableField<String> Subtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A local copy keeps one model for the whole pass, even if setModel runs meanwhile.
        HeightPickerViewModel model = this.viewModel;
        ObservableField<String> modelInchesText = null;
        android.content.res.Resources subtitleTextResources = null;
        String modelInchesTextGet = null;
        ObservableBoolean modelAtMinHeight = null;
        ObservableBoolean modelUseImperial = null;
        boolean viewVISIBILITYUNKNOWNViewGONEAtMinHeight = false;
            boolean modelAtMinHeightGet = false;
        ObservableField<String> modelHeightText = null;
        boolean modelUseImperialGetBooleanAtMinHeightGet = false;
        String modelCmGet = null;
        boolean modelUseImperialGetBooleanInchesTextGetBooleanTwoStringTwoStringModelCmGetBooleanModelInchesTextGet = false;
        ObservableBoolean modelAtMinHeight1 = null;
        boolean modelUseImperialGet2 = false;
        String subtitleTextResourcesModelUseImperialGetGetVar = null;
        int subtitleTextResourcesModelUseImperialGetVar = 0;

        // 0x3f is any bit below 0x40: any field, the model or a full rebind.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is inchesText 0x1, model 0x10 and full 0x20.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (model != null) {
                        // read model.inchesText
                        modelInchesText = model.inchesText;
                    }
                    updateRegistration(0, modelInchesText);


                if (modelInchesText != null) {
                    // read model.inchesText.get()
                    modelInchesTextGet = modelInchesText.get();
                }
            }
            // 0x36 covers useMetric, atMinHeight and the model and full bits, because the min and
            // max label visibility depends on both flags.
            if ((dirtyFlags & 0x36L) != 0) {

                    if (model != null) {
                        // The model keeps the metric flag; imperial is its negation.
                        modelUseImperial = model.useMetric;
                    }
                    updateRegistration(1, modelUseImperial);


                // A null useMetric field leaves this flag false, so the code below treats the
                // screen as metric.
                if (modelUseImperial != null) {
                    // read model.useImperial.get()
                    modelUseImperialGetBooleanInchesTextGetBooleanTwoStringTwoStringModelCmGetBooleanModelInchesTextGet = !modelUseImperial.get();
                }
                // Records the subtitle branch on the local flags: 0x200 for imperial, 0x100 for
                // metric.
                if((dirtyFlags & 0x32L) != 0) {
                    if(modelUseImperialGetBooleanInchesTextGetBooleanTwoStringTwoStringModelCmGetBooleanModelInchesTextGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // With 0x32 matched, imperial picks the first of the two string resources and
                // metric the second, both looked up through the subtitle view's Resources.
                if ((dirtyFlags & 0x32L) != 0) {



                    // pick the subtitle string resource by model.useImperial.get()
                    subtitleTextResourcesModelUseImperialGetVar = ((modelUseImperialGetBooleanInchesTextGetBooleanTwoStringTwoStringModelCmGetBooleanModelInchesTextGet) ? (2132017694) : (2132017717));
                    // read subtitleText.getResources()
                    subtitleTextResources = subtitleText.getResources();
                    // read the chosen subtitle string
                    subtitleTextResourcesModelUseImperialGetGetVar = subtitleTextResources.getString(subtitleTextResourcesModelUseImperialGetVar);
                }
                // read !model.useImperial.get()
                modelUseImperialGet2 = !modelUseImperialGetBooleanInchesTextGetBooleanTwoStringTwoStringModelCmGetBooleanModelInchesTextGet;
                // When metric is on, 0x80 is set so the block after this section reads
                // atMinHeight. If only useMetric changed, the 0x34 block below is skipped, and
                // without this bit atMinHeight would keep its false default.
                if((dirtyFlags & 0x36L) != 0) {
                    if(modelUseImperialGet2) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
            // 0x34 is atMinHeight 0x4 plus the model and full bits.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (model != null) {
                        // read model.atMinHeight
                        modelAtMinHeight = model.atMinHeight;
                    }
                    updateRegistration(2, modelAtMinHeight);


                if (modelAtMinHeight != null) {
                    // read model.atMinHeight.get()
                    modelAtMinHeightGet = modelAtMinHeight.get();
                }
                // read !model.atMinHeight.get()
                modelUseImperialGetBooleanAtMinHeightGet = !modelAtMinHeightGet;
            }
            // 0x38 is heightText plus the model and full bits; the value feeds titleText.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (model != null) {
                        // read model.heightText
                        modelHeightText = model.heightText;
                    }
                    updateRegistration(3, modelHeightText);


                if (modelHeightText != null) {
                    // read model.heightText.get()
                    modelCmGet = modelHeightText.get();
                }
            }
        }
        // Example: useMetric becomes true with nothing else dirty (flags 0x2). 0x36 matches and
        // metric is on, so 0x80 is set; here atMinHeight is read and registered, and if it is
        // false the labels become visible. With metric off this block is skipped and the labels
        // hide without atMinHeight being read.
        if ((dirtyFlags & 0x80L) != 0) {

                if (model != null) {
                    // read model.atMinHeight
                    modelAtMinHeight1 = model.atMinHeight;
                }
                updateRegistration(2, modelAtMinHeight1);


                if (modelAtMinHeight1 != null) {
                    // read model.atMinHeight.get()
                    modelAtMinHeightGet = modelAtMinHeight1.get();
                }
                // read !model.atMinHeight.get()
                modelUseImperialGetBooleanAtMinHeightGet = !modelAtMinHeightGet;
        }
        // The min and max labels show only in metric mode and away from the minimum height;
        // imperial hides them whatever atMinHeight holds.
        if((dirtyFlags & 0x36L) != 0) {
            // read [!model.useImperial.get()] ? [!model.atMinHeight.get()] : [false]
            viewVISIBILITYUNKNOWNViewGONEAtMinHeight = ((modelUseImperialGet2) ? (modelUseImperialGetBooleanAtMinHeightGet) : false);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // titleText shows the model's heightText.
            TextViewBindingAdapter.setText(this.titleText, modelCmGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            BindingAdapters.setVisible(this.titleText, modelUseImperialGetBooleanAtMinHeightGet);
            BindingAdapters.setVisible(this.subtitleText, modelUseImperialGetBooleanAtMinHeightGet);
            // rangeValueText gets the opposite flag to titleText and subtitleText, so it shows
            // only at the minimum height.
            BindingAdapters.setVisible(this.rangeValueText, modelAtMinHeightGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The subtitle string is computed under the same 0x32 mask that guards this write, so
            // an unrelated change never overwrites it with null.
            TextViewBindingAdapter.setText(this.subtitleText, subtitleTextResourcesModelUseImperialGetGetVar);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // minLabel shows the model's inchesText.
            TextViewBindingAdapter.setText(this.minLabel, modelInchesTextGet);
        }
        if ((dirtyFlags & 0x36L) != 0) {

            BindingAdapters.setVisible(this.minLabel, viewVISIBILITYUNKNOWNViewGONEAtMinHeight);
            BindingAdapters.setVisible(this.maxLabel, viewVISIBILITYUNKNOWNViewGONEAtMinHeight);
        }
    }
}
