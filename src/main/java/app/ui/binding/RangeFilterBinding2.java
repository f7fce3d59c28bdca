/*
 * Abstract binding base for a range filter layout with cancel and apply buttons in a buttons row
 * and a RangeSeekBar. It holds an AgeRangeViewModel for subclasses to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.view.RangeSeekBar;
import app.viewmodel.AgeRangeViewModel;

public abstract class RangeFilterBinding2 extends ViewDataBinding {

	@NonNull
	public final Button cancelButton;
	@NonNull
	public final Button applyButton;
	@NonNull
	public final LinearLayout buttonsLayout;
	@NonNull
	public final RangeSeekBar rangeBar;
	protected AgeRangeViewModel viewModel;

	/**
	 * The first Button argument is stored as cancelButton and the second as applyButton, so
	 * argument order decides which is which.
	 */
	protected RangeFilterBinding2(Object object, View root, int index, Button button, Button button2, LinearLayout linearLayout, RangeSeekBar rangeSeekBar) {
		super(object, root, index);
		this.cancelButton = button;
		this.applyButton = button2;
		this.buttonsLayout = linearLayout;
		this.rangeBar = rangeSeekBar;
	}
}
