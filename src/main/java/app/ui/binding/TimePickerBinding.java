/*
 * Abstract binding for a picker layout with three NumberPickers, icons, texts and nested layouts
 * as public final fields. inflate passes the default DataBindingUtil component to
 * inflateWithComponent. That method inflates a fixed layout resource through
 * ViewDataBinding.inflateInternal and returns the resulting binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.NumberPicker;

public abstract class TimePickerBinding extends ViewDataBinding {

	@NonNull
	public final NumberPicker hourPicker;
	@NonNull
	public final AppCompatImageView cancelIcon;
	@NonNull
	public final TextView titleText;
	@NonNull
	public final NumberPicker minutePicker;
	@NonNull
	public final LinearLayout buttonsLayout;
	@NonNull
	public final AppCompatImageView doneIcon;
	@NonNull
	public final TextView subtitleText;
	@NonNull
	public final ConstraintLayout pickerContainer;
	@NonNull
	public final NumberPicker secondsPicker;
	@NonNull
	public final TextView labelText;
	@NonNull
	public final TextView valueText;
	@NonNull
	public final TextView hintText;
	@NonNull
	public final LinearLayout leftLayout;
	@NonNull
	public final LinearLayout rightLayout;
	@NonNull
	public final ConstraintLayout footerLayout;

	/**
	 * Fields are filled by position. The three NumberPicker arguments become the hour, minute and
	 * seconds pickers in that order, and the two image views become cancelIcon then doneIcon. The
	 * five TextViews become titleText, subtitleText, labelText, valueText and hintText, so callers
	 * must keep this order.
	 */
	protected TimePickerBinding(Object object, View root, int index, NumberPicker numberPicker, AppCompatImageView imageView, TextView textView, NumberPicker numberPicker2, LinearLayout linearLayout, AppCompatImageView imageView2, TextView textView2, ConstraintLayout constraintLayout, NumberPicker numberPicker3, TextView textView3, TextView textView4, TextView textView5, LinearLayout linearLayout2, LinearLayout linearLayout3, ConstraintLayout constraintLayout2) {
		super(object, root, index);
		this.hourPicker = numberPicker;
		this.cancelIcon = imageView;
		this.titleText = textView;
		this.minutePicker = numberPicker2;
		this.buttonsLayout = linearLayout;
		this.doneIcon = imageView2;
		this.subtitleText = textView2;
		this.pickerContainer = constraintLayout;
		this.secondsPicker = numberPicker3;
		this.labelText = textView3;
		this.valueText = textView4;
		this.hintText = textView5;
		this.leftLayout = linearLayout2;
		this.rightLayout = linearLayout3;
		this.footerLayout = constraintLayout2;
	}

	@NonNull
	public static TimePickerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup group, boolean attachToRoot) {
		// With attachToRoot true the inflated root is added to group; group carries no non-null
		// annotation.
		return inflateWithComponent(inflater, group, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Lets a caller supply its own binding component, which is handed to inflateInternal
	 * unchanged.
	 */
	@Deprecated
	@NonNull
	public static TimePickerBinding inflateWithComponent(@NonNull LayoutInflater inflater, ViewGroup group, boolean attachToRoot, Object component) {
		// inflateInternal is generic, so its result is typed as TimePickerBinding here without a
		// cast.
		return ViewDataBinding.inflateInternal(inflater, 2131624044, group, attachToRoot, component);
	}
}
