/*
 * Abstract binding holder for a row of two image buttons with a label and left and right texts.
 * The buttons use a non-platform ImageButton type. A MediaViewModel variable slot is left for
 * subclasses to set. The constructor runs base setup and then stores each passed view unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import media.MediaViewModel;

import com.selvevan.grizzly.view.ImageButton;

public abstract class ImageButtonsBaseBinding extends ViewDataBinding {


    // variables
    protected MediaViewModel mViewModel;


    // views
    @NonNull
    public final ImageButton firstButton;
    @NonNull
    public final ImageButton secondButton;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final LinearLayout buttonRow;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView rightText;


    /**
     * Arguments are stored by position. The three TextView parameters share a type, so passing
     * them in another order compiles but binds the wrong text view to each field.
     */
    protected ImageButtonsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
                , ImageButton firstButton
                , ImageButton secondButton
                , TextView labelText
                , LinearLayout buttonRow
                , TextView leftText
                , TextView rightText
    ) {
        super(_bindingComponent, _root, _localFieldCount);

            this.firstButton = firstButton;
            this.secondButton = secondButton;
            this.labelText = labelText;
            this.buttonRow = buttonRow;
            this.leftText = leftText;
            this.rightText = rightText;

    }

}
