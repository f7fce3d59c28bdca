// Stands in for CameraX's PreviewView (not served here): the view the camera preview is shown in.
// The stand-in camera sends no frames, so it stays an empty frame.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.Preview;

public final class PreviewView extends FrameLayout {
    /**
     * This provider never receives surface requests, unlike CameraX's PreviewView, whose provider
     * supplies the surface the camera frames are drawn on.
     */
    private final Preview.SurfaceProvider surfaceProvider = new Preview.SurfaceProvider() {
    };

    public PreviewView(@NonNull Context context) {
        super(context);
    }

    public PreviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @NonNull
    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    // The preview settings callers choose; the stand-in has no surface, so they only hold the choice.
    public enum ImplementationMode { PERFORMANCE, COMPATIBLE }

    public enum ScaleType { FILL_START, FILL_CENTER, FILL_END, FIT_START, FIT_CENTER, FIT_END }

    private ImplementationMode implementationMode = ImplementationMode.PERFORMANCE;
    private ScaleType scaleType = ScaleType.FILL_CENTER;

    @NonNull
    public ImplementationMode getImplementationMode() {
        return implementationMode;
    }

    public void setImplementationMode(@NonNull ImplementationMode implementationMode) {
        this.implementationMode = implementationMode;
    }

    @NonNull
    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(@NonNull ScaleType scaleType) {
        this.scaleType = scaleType;
    }
}
