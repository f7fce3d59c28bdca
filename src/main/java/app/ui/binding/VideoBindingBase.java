/*
 * Abstract data binding exposing an exomedia VideoView and a nested toolbar binding, both set once
 * by the subclass constructor, plus a SnapUrlFragment view-model variable for subclasses to store
 * and bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

import app.viewmodel.SnapUrlFragment;

public abstract class VideoBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final VideoView videoView;
    @NonNull
    public final ToolbarBinding3 toolbar;
    // variables
    protected SnapUrlFragment viewModel;

    protected VideoBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , VideoView videoView
        , ToolbarBinding3 toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoView = videoView;
        this.toolbar = toolbar;
    }

}
