/*
 * Abstract base for a binding whose layout holds a SquareFrameLayout. It keeps that view and an
 * EncounterUserItem model, which getModel returns.
 */
package app.ui.binding;

import android.view.View;

import encounters.EncounterUserItem;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.view.SquareFrameLayout;

public abstract class SquareFrameBinding4 extends ViewDataBinding {
    @NonNull
    public final SquareFrameLayout frameLayout;
    protected EncounterUserItem mModel;

    protected SquareFrameBinding4(Object component, View root, int viewCount, SquareFrameLayout frameLayout) {
        super(component, root, viewCount);
        this.frameLayout = frameLayout;
    }

    public EncounterUserItem getModel() {
        return mModel;
    }
}
