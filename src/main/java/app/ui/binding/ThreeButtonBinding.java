/*
 * Abstract data-binding base that holds three buttons, passed in already resolved and fixed at
 * construction; it carries no view model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeButtonBinding extends ViewDataBinding {
    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final Button thirdButton;

    /**
     * Initialises ViewDataBinding with the component, root and observed-field count before storing
     * the buttons.
     */
    protected ThreeButtonBinding(Object component, View root, int localFieldCount,
                                 Button firstButton, Button secondButton, Button thirdButton) {
        super(component, root, localFieldCount);

        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;

    }

}
