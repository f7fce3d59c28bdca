/*
 * Abstract binding base that exposes a SquareFrameLayout view and a protected EncounterViewModel
 * field for subclasses to fill; getAvatar returns that field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.itemviewmodel.grid.EncounterViewModel;
import com.selvevan.grizzly.view.SquareFrameLayout;

public abstract class SquareFrameBinding extends ViewDataBinding {

    @NonNull
    public final SquareFrameLayout square;

    protected EncounterViewModel viewModel;

    /**
     * Passes the local field count on to ViewDataBinding and keeps the square view supplied by the
     * subclass.
     */
    protected SquareFrameBinding(Object _bindingComponent, View _root, int _localFieldCount, SquareFrameLayout square) {
        super(_bindingComponent, _root, _localFieldCount);

        this.square = square;
    }

    /**
     * The cell's encounter; null until a subclass assigns it.
     */
    public EncounterViewModel getAvatar() {
        return viewModel;
    }
}
