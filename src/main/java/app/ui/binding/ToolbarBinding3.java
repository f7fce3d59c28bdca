/*
 * Abstract base for a binding whose layout has one Toolbar, kept as a public field for callers to
 * configure.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding3 extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;

    protected ToolbarBinding3(Object component, View root, int viewCount, Toolbar toolbar) {
        super(component, root, viewCount);
        this.toolbar = toolbar;
    }
}
