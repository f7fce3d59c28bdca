/*
 * Abstract binding that holds a SquareFrameLayout as its root view, plus an EncounterViewModel in
 * avatarState that callers read through getAvatar.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.selvevan.grizzly.view.SquareFrameLayout;

import com.selvevan.grizzly.itemviewmodel.grid.EncounterViewModel;

public abstract class SquareFrameBinding2 extends androidx.databinding.ViewDataBinding {

    protected EncounterViewModel avatarState;

    protected SquareFrameBinding2(Object _bindingComponent, View _root, int _localFieldCount, SquareFrameLayout root_) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root_;
    }

    /**
     * Returns null until avatarState is assigned, which never happens in this class.
     */
    public EncounterViewModel getAvatar() {
        return avatarState;
    }

    @NonNull
    public final SquareFrameLayout root;

}
