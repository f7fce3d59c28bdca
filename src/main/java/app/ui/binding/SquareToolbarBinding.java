/*
 * Abstract binding base holding a SquareFrameLayout and a Toolbar, both stored once by the
 * constructor. Its nullable UserSearchViewModel field is never assigned or read in this class.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.view.SquareFrameLayout;

import app.viewmodel.UserSearchViewModel;

public abstract class SquareToolbarBinding extends ViewDataBinding {
    @NonNull
    public final SquareFrameLayout squareLayout;
    @NonNull
    public final Toolbar toolbar;
    @Nullable
    protected UserSearchViewModel viewModel;

    protected SquareToolbarBinding(Object bindingComponent, View view, int viewId, SquareFrameLayout squareLayout, Toolbar toolbar) {
        super(bindingComponent, view, viewId);

        this.squareLayout = squareLayout;
        this.toolbar = toolbar;
    }
}
