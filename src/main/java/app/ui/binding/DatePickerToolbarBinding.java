/*
 * Abstract binding that exposes a date picker, a material button, a text view and a toolbar as
 * final public fields, and keeps a DatePickerViewModel for subclasses to bind. The constructor
 * only forwards the binding arguments and stores the four views.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import datepicker.DatePickerViewModel;

public abstract class DatePickerToolbarBinding extends ViewDataBinding {

    /**
     * Protected and not assigned here; subclasses set it.
     */
    protected DatePickerViewModel mViewModel;
    @NonNull
    public final android.widget.DatePicker datePicker;
    @NonNull
    public final com.google.android.material.button.MaterialButton button;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    protected  DatePickerToolbarBinding(Object component , android.view.View root , int localFieldCount , android.widget.DatePicker datePicker, com.google.android.material.button.MaterialButton button, androidx.appcompat.widget.AppCompatTextView textView, androidx.appcompat.widget.Toolbar toolbar ) {
        super(component, root, localFieldCount);
        this.datePicker = datePicker;
        this.button = button;
        this.textView = textView;
        this.toolbar = toolbar;
    }
}
