/*
 * Abstract binding for a square frame-layout tile that carries an EncounterViewModel for
 * subclasses to bind; the constructor only stores the frame reference.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.itemviewmodel.grid.EncounterViewModel;

import com.selvevan.grizzly.view.SquareFrameLayout;

public abstract class BaseSquareBinding extends ViewDataBinding {
    @NonNull
    public final SquareFrameLayout imageView;
    protected EncounterViewModel viewModel;

    protected BaseSquareBinding(Object bindingComponent, View root, int localFieldCount, SquareFrameLayout imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }
}
