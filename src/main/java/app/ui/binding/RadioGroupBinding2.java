/*
 * Abstract binding base that stores a RadioGroup, its three RadioButtons and an included
 * ToolbarBinding3, along with a TypeChoiceFragment view model for subclasses. The constructor only
 * assigns the arguments it receives; reacting to a selection is left to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.TypeChoiceFragment;

public abstract class RadioGroupBinding2 extends ViewDataBinding {
    @NonNull
    public final ToolbarBinding3 includedBinding;
    @NonNull
    public final RadioButton firstRadioButton;
    @NonNull
    public final RadioButton secondRadioButton;
    @NonNull
    public final RadioButton thirdRadioButton;
    @NonNull
    public final RadioGroup radioGroup;

    /**
     * Null until a subclass assigns it.
     */
    protected TypeChoiceFragment viewModel;

    protected RadioGroupBinding2(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , ToolbarBinding3 includedBinding
            , RadioButton firstRadioButton
            , RadioButton secondRadioButton
            , RadioButton thirdRadioButton
            , RadioGroup radioGroup
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedBinding = includedBinding;
        this.firstRadioButton = firstRadioButton;
        this.secondRadioButton = secondRadioButton;
        this.thirdRadioButton = thirdRadioButton;
        this.radioGroup = radioGroup;
    }

}
