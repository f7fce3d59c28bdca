/*
 * Abstract base binding for a layout with a TextView label and a RangeSeekBar, plus a
 * HeightPickerViewModel slot that subclasses set. This class only stores the views and binds
 * nothing itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.HeightPickerViewModel;

import com.selvevan.grizzly.view.RangeSeekBar;

public abstract class RangeSeekBarBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView label;
    @NonNull
    public final RangeSeekBar seekBar;
    protected HeightPickerViewModel viewModel;

    protected RangeSeekBarBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView label, RangeSeekBar seekBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.seekBar = seekBar;
    }
}
