/*
 * Abstract binding for a layout with three CheckedTextView options, a LinearLayout container and
 * four TextView labels, plus a TypeSelectionHelper view model. bind attaches an already inflated
 * view through the default component, and subclasses implement setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.TypeSelectionHelper;

public abstract class RemindersBinding extends ViewDataBinding {

    @NonNull
    public final CheckedTextView firstOption;
    @NonNull
    public final CheckedTextView secondOption;
    @NonNull
    public final CheckedTextView thirdOption;
    @NonNull
    public final LinearLayout optionsContainer;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView thirdLabel;
    @NonNull
    public final TextView fourthLabel;

    protected TypeSelectionHelper viewModel;

    protected RemindersBinding(Object index, View componentTag, int firstOption, CheckedTextView secondOption, CheckedTextView thirdOption, CheckedTextView optionsContainer, LinearLayout firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel, TextView thirtyLabel) {
        // The parameter names are shifted from the fields they fill. The int named firstOption is
        // the observable field count, and each later argument fills the field one place earlier in
        // the list, so thirtyLabel becomes fourthLabel.
        super(index, componentTag, firstOption);
        this.firstOption = secondOption;
        this.secondOption = thirdOption;
        this.thirdOption = optionsContainer;
        this.optionsContainer = firstLabel;
        this.firstLabel = secondLabel;
        this.secondLabel = thirdLabel;
        this.thirdLabel = fourthLabel;
        this.fourthLabel = thirtyLabel;
    }

    public static RemindersBinding bind(@NonNull View view) {
        // Delegates with the default component set through DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RemindersBinding bind(@NonNull View view, Object index) {
        // The binding is created through data binding's mapper for the given layout id, and the
        // cast assumes that layout maps to a RemindersBinding.
        return (RemindersBinding) ViewDataBinding.bind(index, view, 2131624110);
    }

    public TypeSelectionHelper getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(TypeSelectionHelper helper);
}
