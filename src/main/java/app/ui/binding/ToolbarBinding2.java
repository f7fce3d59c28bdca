/*
 * Provides an abstract binding base for a toolbar with a title view. Subclasses implement setModel
 * to store and bind an item view model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;

import app.viewmodel.ItemViewModel;

public abstract class ToolbarBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final Toolbar toolbar;
    protected ItemViewModel model;

    protected ToolbarBinding2(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    public abstract void setModel(ItemViewModel model);

    /**
     * Binds a toolbar that is already inflated (the root of an include) instead of inflating one.
     */
    public static ToolbarBinding2 bind(@NonNull View view) {
        // Uses the default binding component and the toolbar_avatar layout id, so the cast holds
        // only when that layout's binding class extends this one.
        return (ToolbarBinding2) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.toolbar_avatar);
    }
}
