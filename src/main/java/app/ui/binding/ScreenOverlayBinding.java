/*
 * Holds fixed references to the views of an overlay screen, plus an AuthViewModel slot for
 * subclasses: background and avatar images, top and bottom bars, a content frame, back, close and
 * menu buttons, three guidelines, a title and a divider. The constructor passes the component,
 * root and field count to the base class, then stores each view once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.view.ImageButton;

import app.viewmodel.AuthViewModel;

public abstract class ScreenOverlayBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final View topBar;
    @NonNull
    public final View bottomBar;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final FrameLayout contentFrame;
    public final View divider;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final ImageButton menuButton;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline centerGuideline;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final TextView titleText;
    /**
     * Null until a subclass assigns it; nothing here reads it.
     */
    protected AuthViewModel viewModel;

    /**
     * The divider comes last in the parameter list, after the title, unlike its place among the
     * fields, so callers must pass the views in exactly this order.
     */
    protected ScreenOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ImageView backgroundImage, View topBar, View bottomBar, ImageView avatarImage, FrameLayout contentFrame, ImageButton backButton, ImageButton closeButton, ImageButton menuButton, Guideline startGuideline, Guideline centerGuideline, Guideline endGuideline, TextView titleText, View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.avatarImage = avatarImage;
        this.contentFrame = contentFrame;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.menuButton = menuButton;
        this.startGuideline = startGuideline;
        this.centerGuideline = centerGuideline;
        this.endGuideline = endGuideline;
        this.titleText = titleText;
        this.divider = divider;
    }
}
