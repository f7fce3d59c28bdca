/*
 * Provides an abstract binding base for a filter screen, holding four range sliders, cancel, save
 * and clear buttons, and a nested toolbar binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import app.location.FilterFragment;

import com.google.android.material.button.MaterialButton;
import com.selvevan.grizzly.view.RangeSeekBar;

public abstract class RangeFilterBinding extends ViewDataBinding {

    @NonNull
    public final RangeSeekBar ageSlider;
    @NonNull
    public final MaterialButton cancelButton;
    @NonNull
    public final RangeSeekBar distanceSlider;
    @NonNull
    public final RangeSeekBar heightSlider;
    @NonNull
    public final MaterialButton saveButton;
    @NonNull
    public final RangeSeekBar weightSlider;
    /**
     * A nested binding for the included toolbar, not a plain view.
     */
    @NonNull
    public final ToolbarBinding3 toolbarBinding;
    @NonNull
    public final AppCompatButton clearButton;
    protected FilterFragment filterModel;

    /**
     * The constructor takes its views in a different order from the field declarations. Subclasses
     * must match this parameter order, since two views of the same type passed in swapped places
     * would still compile.
     */
    protected RangeFilterBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton cancelButton, MaterialButton saveButton, ToolbarBinding3 toolbarBinding, RangeSeekBar ageSlider, RangeSeekBar heightSlider, RangeSeekBar weightSlider, RangeSeekBar distanceSlider, AppCompatButton clearButton) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.toolbarBinding = toolbarBinding;
        this.ageSlider = ageSlider;
        this.heightSlider = heightSlider;
        this.weightSlider = weightSlider;
        this.distanceSlider = distanceSlider;
        this.clearButton = clearButton;
    }
}
