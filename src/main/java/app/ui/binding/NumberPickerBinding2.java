/*
 * Gives typed access to a picker layout with hour and minute NumberPickers, a flexbox tag area,
 * containers and four text views. It also inflates that layout through the data binding library.
 * Each view reference is handed in already resolved and fixed for the binding's life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import android.widget.NumberPicker;

public abstract class NumberPickerBinding2 extends ViewDataBinding {
    @NonNull
    public final LinearLayout timeContainer;

    @NonNull
    public final FlexboxLayout tagsLayout;

    @NonNull
    public final LinearLayout pickerContainer;

    @NonNull
    public final NumberPicker hourPicker;

    @NonNull
    public final NumberPicker minutePicker;


    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView confirmText;

    /**
     * The parameter order differs from the field order: the flexbox layout comes first and the
     * time container comes after the two pickers. Callers must pass views in exactly this order.
     */
    protected NumberPickerBinding2(Object bindingComponent, View root, int localFieldCount, FlexboxLayout tagsLayout, LinearLayout pickerContainer, NumberPicker hourPicker, NumberPicker minutePicker
    , LinearLayout timeContainer, TextView titleText, TextView subtitleText, TextView cancelText, TextView confirmText) {
        super(bindingComponent, root, localFieldCount);
        this.tagsLayout = tagsLayout;
        this.pickerContainer = pickerContainer;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.timeContainer = timeContainer;


        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    @NonNull
    public static NumberPickerBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Uses the application-wide default binding component.
        return inflate(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NumberPickerBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToRoot, Object component) {
        // Inflates the fixed layout into the given parent; attachToRoot decides whether the root
        // view is added to that parent right away.
        return ViewDataBinding.inflateInternal(inflater, 2131624045, parent, attachToRoot, component);
    }
}
