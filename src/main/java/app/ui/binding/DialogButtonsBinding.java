/*
 * Gives typed access to a dialog layout's title and message texts and its negative and positive
 * buttons. The constructor forwards the component, root and observable-slot count to
 * ViewDataBinding and stores the four views; no variable is declared, so text and click wiring
 * belong to subclasses or callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class DialogButtonsBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    protected DialogButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button negativeButton, Button positiveButton, TextView titleText, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.titleText = titleText;
        this.messageText = messageText;
    }
}
