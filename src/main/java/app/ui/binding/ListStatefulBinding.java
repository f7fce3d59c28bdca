/*
 * Abstract binding holder for a list screen: an included toolbar binding, a RecyclerView and a
 * StatefulLayout, plus a view-model variable slot for subclasses. The constructor only stores
 * these after base setup.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.InstagramPhotoFragment;

import com.selvevan.grizzly.view.StatefulLayout;

public abstract class ListStatefulBinding extends ViewDataBinding {


    // variables
    protected InstagramPhotoFragment mViewModel;


    // views
    @NonNull
    public final ToolbarBinding3 includedToolbar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final StatefulLayout statefulLayout;


    /**
     * includedToolbar is a nested binding object rather than a View, so the toolbar's own views
     * are reached through it.
     */
    protected ListStatefulBinding(Object _bindingComponent, View _root, int _localFieldCount
                , ToolbarBinding3 includedToolbar
                , RecyclerView recyclerView
                , StatefulLayout statefulLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);

            this.includedToolbar = includedToolbar;
            this.recyclerView = recyclerView;
            this.statefulLayout = statefulLayout;

    }

}
