/*
 * Holds the fourteen views of a number picker dialog as public final fields and provides static
 * factories to build the binding. inflate supplies the default binding component to
 * inflateWithComponent, which asks ViewDataBinding.inflateInternal to create the binding and casts
 * it to this type. The fields are plain references: this class attaches no listeners and sets no
 * values. It links none of the picker, the text input and the increment and decrement icons to
 * each other.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.NumberPicker;

/** Generated-style data binding for the number picker dialog layout. */
public abstract class NumberPickerDialogBinding extends ViewDataBinding {
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final EditText valueInput;
    @NonNull public final AppCompatImageView incrementIcon;
    @NonNull public final TextView pickerTitleText;
    @NonNull public final AppCompatImageView decrementIcon;
    @NonNull public final TextView unitText;
    @NonNull public final TextView minText;
    @NonNull public final TextView maxText;
    @NonNull public final TextView labelText;
    @NonNull public final TextView hintText;
    @NonNull public final LinearLayout pickerLayout;
    @NonNull public final LinearLayout buttonsLayout;
    @NonNull public final ConstraintLayout containerLayout;
    @NonNull public final NumberPicker numberPicker;

    protected NumberPickerDialogBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout rootLayout, EditText valueInput, AppCompatImageView incrementIcon,
            TextView pickerTitleText, AppCompatImageView decrementIcon, TextView unitText, TextView minText,
            TextView maxText, TextView labelText, TextView hintText, LinearLayout pickerLayout, LinearLayout buttonsLayout,
            ConstraintLayout containerLayout, NumberPicker numberPicker) {
        // Arguments are assigned in parameter order. The five consecutive TextViews from unitText
        // through hintText share a type, so swapping two of them still compiles but binds the
        // wrong views.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.valueInput = valueInput;
        this.incrementIcon = incrementIcon;
        this.pickerTitleText = pickerTitleText;
        this.decrementIcon = decrementIcon;
        this.unitText = unitText;
        this.minText = minText;
        this.maxText = maxText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.pickerLayout = pickerLayout;
        this.buttonsLayout = buttonsLayout;
        this.containerLayout = containerLayout;
        this.numberPicker = numberPicker;
    }

    @NonNull
    public static NumberPickerDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NumberPickerDialogBinding inflateWithComponent(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        // The integer literal is the layout argument of inflateInternal. The cast holds only if
        // the library produces a subclass of this type for that layout.
        return (NumberPickerDialogBinding) ViewDataBinding.inflateInternal(inflater, 2131624046, parent, attachToParent, bindingComponent);
    }
}
