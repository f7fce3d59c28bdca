/*
 * Abstract binding holder for a screen with a toolbar, title, subtitle and caption texts, an
 * action button, and a grid of six icons, each inside its own frame. It declares a
 * ContentViewModel variable slot for subclasses to fill. It does no binding work itself: the
 * constructor only stores each view it is given in a public final field after base setup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ContentViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class ContentBaseBinding extends ViewDataBinding {


    // variables
    protected ContentViewModel mViewModel;


    // views
    @NonNull
    public final TextView captionText;
    /**
     * The six icons and six frames follow a One to Six naming, but the constructor takes them in
     * the order Five, Four, One, Six, Three, Two.
     */
    @NonNull
    public final ImageView iconFive;
    @NonNull
    public final ImageView iconFour;
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconSix;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final GridLayout gridLayout;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final FrameLayout frameFive;
    @NonNull
    public final FrameLayout frameFour;
    @NonNull
    public final FrameLayout frameOne;
    @NonNull
    public final FrameLayout frameSix;
    @NonNull
    public final FrameLayout frameThree;
    @NonNull
    public final FrameLayout frameTwo;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Toolbar toolbar;


    /**
     * Arguments are stored purely by position, and several share a type (six ImageViews, six
     * FrameLayouts, three TextViews). A subclass that swaps two of them still compiles but wires
     * the wrong view to a field.
     */
    protected ContentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
                , TextView captionText
                , ImageView iconFive
                , ImageView iconFour
                , ImageView iconOne
                , ImageView iconSix
                , ImageView iconThree
                , ImageView iconTwo
                , GridLayout gridLayout
                , MaterialButton actionButton
                , FrameLayout frameFive
                , FrameLayout frameFour
                , FrameLayout frameOne
                , FrameLayout frameSix
                , FrameLayout frameThree
                , FrameLayout frameTwo
                , TextView subtitleText
                , TextView titleText
                , Toolbar toolbar
    ) {
        // The base class must be set up before any field is assigned. _localFieldCount sizes the
        // set of observable slots the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);

            this.captionText = captionText;
            this.iconFive = iconFive;
            this.iconFour = iconFour;
            this.iconOne = iconOne;
            this.iconSix = iconSix;
            this.iconThree = iconThree;
            this.iconTwo = iconTwo;
            this.gridLayout = gridLayout;
            this.actionButton = actionButton;
            this.frameFive = frameFive;
            this.frameFour = frameFour;
            this.frameOne = frameOne;
            this.frameSix = frameSix;
            this.frameThree = frameThree;
            this.frameTwo = frameTwo;
            this.subtitleText = subtitleText;
            this.titleText = titleText;
            this.toolbar = toolbar;

    }

}
