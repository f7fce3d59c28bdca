/*
 * Abstract binding holder for a label TextView and a RangeSeekBar, with a WeightPickerModel
 * variable slot that subclasses set and bind. The constructor runs base setup, then keeps both
 * views in public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.WeightPickerModel;

import com.selvevan.grizzly.view.RangeSeekBar;

public abstract class RangeSeekBaseBinding extends ViewDataBinding {


    // variables
    protected WeightPickerModel mViewModel;


    // views
    @NonNull
    public final TextView labelText;
    @NonNull
    public final RangeSeekBar rangeBar;


    protected RangeSeekBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
                , TextView labelText
                , RangeSeekBar rangeBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);

            this.labelText = labelText;
            this.rangeBar = rangeBar;

    }

}
