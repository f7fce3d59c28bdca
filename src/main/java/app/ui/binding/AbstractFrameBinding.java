/*
 * Holds the single FrameLayout of a data-binding layout, set once in the constructor, and the
 * OnboardingFragment variable that subclasses bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import app.viewmodel.OnboardingFragment;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ActivityOnboardingBinding: its views and variables.
 */
public abstract class AbstractFrameBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frame;
    protected OnboardingFragment frameModel;

    protected AbstractFrameBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout frame) {
        super(bindingComponent, root, localFieldCount);
        this.frame = frame;
    }
}
