/*
 * Holds the views a concrete subclass binds and the protected viewModel field it reads; no binding
 * logic lives in this class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.SnapFragment;

/**
 * Abstract binding with two progress bars, the included toolbar and an image, driven by a SnapFragment
 * held in viewModel.
 */
public abstract class ProgressImageBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ToolbarBinding3 toolbar;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ProgressBar footerProgressBar;
    // variables
    protected SnapFragment viewModel;

    /**
     * Forwards the binding component, root and local field count unchanged to ViewDataBinding,
     * then stores the four references in declaration order.
     */
    protected ProgressImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressBar0
        , ToolbarBinding3 toolbar1
        , ImageView image2
        , ProgressBar footerProgressBar3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar0;
        this.toolbar = toolbar1;
        this.image = image2;
        this.footerProgressBar = footerProgressBar3;
    }

}
