/*
 * Abstract data-binding holder for a screen layout. It stores one image view, six frame containers
 * and a StatefulLayout as public final references, plus a protected view-model slot typed
 * ProfilePhotosFragment for subclasses to fill. The constructor only forwards the binding
 * component, root and observed-slot count to ViewDataBinding and assigns the given views; nothing
 * here reads or changes them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.view.StatefulLayout;

import app.viewmodel.ProfilePhotosFragment;

public abstract class BaseScreenBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final FrameLayout topFrame;
    @NonNull
    public final FrameLayout bottomFrame;
    @NonNull
    public final FrameLayout leftFrame;
    @NonNull
    public final FrameLayout rightFrame;
    @NonNull
    public final FrameLayout centerFrame;
    @NonNull
    public final FrameLayout footerFrame;
    @NonNull
    public final StatefulLayout stateLayout;
    // variables
    protected ProfilePhotosFragment viewModel;

    protected BaseScreenBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView imageView
            , FrameLayout topFrame
            , FrameLayout bottomFrame
            , FrameLayout leftFrame
            , FrameLayout rightFrame
            , FrameLayout centerFrame
            , FrameLayout footerFrame
            , StatefulLayout stateLayout
    ) {
        // localFieldCount sizes ViewDataBinding's table of observed slots, so a concrete subclass
        // must pass a count covering every slot index it later hands to updateRegistration.
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.centerFrame = centerFrame;
        this.footerFrame = footerFrame;
        this.stateLayout = stateLayout;
    }

}
