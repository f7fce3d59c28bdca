/*
 * Holds the views a radio-choice screen binds, all passed in ready-made through the constructor:
 * an included toolbar binding, three radio buttons and the group, plus a TypeChoiceFragment model.
 * The view fields are final and set once, so a subclass only adds the binding logic on top.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import app.viewmodel.TypeChoiceFragment;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of RadioGroupBinding: its views and variables.
 */
public abstract class RadioGroupBindingBase extends ViewDataBinding {

    @NonNull
    public final ToolbarBinding3 toolbarInclude;
    @NonNull
    public final RadioButton japaneseTextCheckBox;
    @NonNull
    public final RadioButton englishTextCheckBox;
    @NonNull
    public final RadioButton romajiTextCheckBox;
    @NonNull
    public final RadioGroup radioGroup;
    /**
     * The constructor never sets it, so it stays null until a subclass or same-package code
     * assigns it.
     */
    protected TypeChoiceFragment viewModel;

    protected RadioGroupBindingBase(Object bindingComponent, View root, int localFieldCount,
            ToolbarBinding3 toolbarInclude,
            RadioButton japaneseTextCheckBox,
            RadioButton englishTextCheckBox,
            RadioButton romajiTextCheckBox,
            RadioGroup radioGroup) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarInclude = toolbarInclude;
        this.japaneseTextCheckBox = japaneseTextCheckBox;
        this.englishTextCheckBox = englishTextCheckBox;
        this.romajiTextCheckBox = romajiTextCheckBox;
        this.radioGroup = radioGroup;
    }
}
