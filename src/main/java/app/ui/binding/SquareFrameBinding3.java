/*
 * Provides an abstract binding base for a square frame layout that stores an encounter user item
 * and exposes it through getItem.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import encounters.EncounterUserItem;

import com.selvevan.grizzly.view.SquareFrameLayout;

public abstract class SquareFrameBinding3 extends ViewDataBinding {

    @NonNull
    public final SquareFrameLayout frame;
    protected EncounterUserItem item;

    protected SquareFrameBinding3(Object bindingComponent, View root, int localFieldCount, SquareFrameLayout frame) {
        super(bindingComponent, root, localFieldCount);
        this.frame = frame;
    }

    public EncounterUserItem getItem() {
        return this.item;
    }
}
