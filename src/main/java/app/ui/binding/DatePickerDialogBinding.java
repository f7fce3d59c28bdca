/*
 * Gives typed access to a dialog layout holding a DatePicker and three text views, and inflates
 * that layout through the data binding library. The inflate overloads delegate to the base class,
 * which builds the concrete subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DatePickerDialogBinding extends ViewDataBinding {

    @NonNull
    public final DatePicker datePicker;

    @NonNull
    public final TextView headerView;

    @NonNull
    public final TextView bodyView;

    @NonNull
    public final TextView footerView;

    protected DatePickerDialogBinding(Object component, View root, int fieldCount, DatePicker datePicker


            , TextView headerView, TextView bodyView, TextView footerView
    ) {
        super(component, root, fieldCount);
        this.datePicker = datePicker;
        this.headerView = headerView;
        this.bodyView = bodyView;
        this.footerView = footerView;
    }

    /**
     * Uses the application-wide default binding component.
     */
    @NonNull
    public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the fixed layout with no parent and without attaching, so the caller must add the
     * root view to a dialog or container itself.
     */
    @Deprecated
    @NonNull
    public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, 2131624393, null, false, component);
    }
}
