/*
 * Abstract binding base for a summary row with a container, a divider view, a title and a value
 * text, plus an abstract setter for a SummaryViewModel. Its static inflate methods do not inflate
 * anything; they bind an existing view through ViewDataBinding.bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.SummaryViewModel;

public abstract class SummaryBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    protected SummaryViewModel viewModel;
    protected SummaryBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout container, View divider, TextView titleText, TextView valueText) {
        super(bindingComponent, view, localFieldCount);
        this.container = container;
        this.divider = divider;
        this.titleText = titleText;
        this.valueText = valueText;
    }
    public static SummaryBinding inflate(@NonNull android.view.View view) {
        // Uses the application-wide default component from DataBindingUtil.
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static SummaryBinding inflate(@NonNull android.view.View view, Object bindingComponent) {
        // The fixed id tells ViewDataBinding which layout's binding to create for the view; the
        // result is cast to this base type.
        return (SummaryBinding) ViewDataBinding.bind(bindingComponent, view, 2131624112);
    }

    public abstract void setViewModel(SummaryViewModel viewModel);

}
