/*
 * Holds typed references to a camera screen's guideline, back and capture image buttons and camera
 * preview, plus a protected CameraViewModel slot, on top of ViewDataBinding's rebinding machinery.
 * The protected constructor only stores the views it is handed, so subclasses must supply them and
 * decide how viewModel gets bound.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.Guideline;

import app.base.CameraViewModel;

public abstract class CameraBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatImageView captureButton;

    @NonNull
    public final PreviewView previewView;

    protected CameraViewModel viewModel;

    protected CameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Guideline guideline, AppCompatImageView backButton, AppCompatImageView captureButton,
            PreviewView previewView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.backButton = backButton;
        this.captureButton = captureButton;
        this.previewView = previewView;
    }
}
