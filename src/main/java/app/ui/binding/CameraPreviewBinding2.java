/*
 * Abstract base binding for a camera preview layout. It holds a guideline, three
 * AppCompatImageViews, a PreviewView and an IdRejectedViewModel slot, which concrete subclasses
 * fill and bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import idrejected.activity.IdRejectedViewModel;

public abstract class CameraPreviewBinding2 extends ViewDataBinding {
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final AppCompatImageView topLeftImage;
    @NonNull
    public final AppCompatImageView topRightImage;
    @NonNull
    public final AppCompatImageView bottomImage;
    @NonNull
    public final PreviewView preview;
    /**
     * Protected and unset here, and this class declares no setter, so a subclass has to assign it.
     */
    protected IdRejectedViewModel viewModel;

    /**
     * Hands the binding component, root view and observable slot count to ViewDataBinding
     * unchanged, then stores the views in the order given.
     */
    protected CameraPreviewBinding2(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideline, AppCompatImageView topLeftImage, AppCompatImageView topRightImage, AppCompatImageView bottomImage, PreviewView preview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.topLeftImage = topLeftImage;
        this.topRightImage = topRightImage;
        this.bottomImage = bottomImage;
        this.preview = preview;
    }
}
