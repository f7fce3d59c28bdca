/*
 * Abstract binding for a tabbed screen made of a toolbar binding, three radio-button options and a
 * view flipper for the tab contents, with a ScreenViewModel slot left to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ScreenViewModel;

public abstract class BaseTabsBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton firstOption;
    @NonNull
    public final ViewFlipper contentFlipper;
    @NonNull
    public final RadioButton secondOption;
    @NonNull
    public final RadioButton thirdOption;
    @NonNull
    public final ToolbarBinding3 toolbarBinding;
    protected ScreenViewModel viewModel;

    /**
     * Subclasses must pass views in this parameter order; the compiler cannot tell the three
     * RadioButton parameters apart.
     */
    protected BaseTabsBinding(Object bindingComponent, View root, int localFieldCount, ToolbarBinding3 toolbarBinding, RadioButton firstOption, RadioButton secondOption, RadioButton thirdOption, ViewFlipper contentFlipper) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarBinding = toolbarBinding;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.contentFlipper = contentFlipper;
    }
}
