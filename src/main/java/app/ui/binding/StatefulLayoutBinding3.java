/*
 * Abstract binding holding one StatefulLayout view and a protected BlockedUsersViewModel reference
 * for subclasses to fill.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.view.StatefulLayout;

import app.support.BlockedUsersViewModel;

public abstract class StatefulLayoutBinding3 extends ViewDataBinding {
    @NonNull
    public final StatefulLayout statefulLayout;

    protected BlockedUsersViewModel viewState;

    /**
     * Passes the local field count to ViewDataBinding unchanged and keeps the given layout as the
     * public statefulLayout.
     */
    protected StatefulLayoutBinding3(Object bindingComponent, View root, int localFieldCount, StatefulLayout statefulLayout) {
        super(bindingComponent, root, localFieldCount);
        this.statefulLayout = statefulLayout;
    }
}
