/*
 * Holds an action button, two text views, a preview image and a ResultFragment reference; the
 * views are set once by the constructor and the reference is left for subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import app.viewmodel.ResultFragment;
import com.google.android.material.button.MaterialButton;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ClickableCardBinding: its views and variables.
 */
public abstract class ClickableCardBaseBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton actionButton;
    /**
     * Typed as TextView, like resultContainer, so only text view calls apply to it.
     */
    @NonNull
    public final TextView videoPreview;
    @NonNull
    public final AppCompatImageView preview;
    @NonNull
    public final TextView resultContainer;
    protected ResultFragment viewModel;

    /**
     * Argument order matches field order; videoPreview and resultContainer are both TextViews, so
     * swapping them still compiles.
     */
    protected ClickableCardBaseBinding(Object bindingComponent, View root, int localFieldCount,
            MaterialButton actionButton,
            TextView videoPreview,
            AppCompatImageView preview,
            TextView resultContainer) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.videoPreview = videoPreview;
        this.preview = preview;
        this.resultContainer = resultContainer;
    }
}
