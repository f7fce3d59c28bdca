/*
 * Provides an abstract data-binding base for a layout with an image, a frame container and a
 * fragment container view. Subclasses pass the already-mapped views into the constructor and may
 * bind the stored item view model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.viewmodel.ItemViewModel2;

public abstract class FragmentContainerBinding4 extends ViewDataBinding {

    @NonNull
    public final ImageView image;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    protected ItemViewModel2 model;

    protected FragmentContainerBinding4(Object bindingComponent, View root, int localFieldCount, ImageView image, FrameLayout container, FragmentContainerView fragmentContainer) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.container = container;
        this.fragmentContainer = fragmentContainer;
    }

}
