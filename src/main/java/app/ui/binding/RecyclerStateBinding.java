/*
 * Binds an InstagramPhotoFragment to a LinearLayout root holding a StatefulLayout, a RecyclerView
 * and an included toolbar binding. setViewModel registers the model in watched slot 2.
 * executeBindings then registers its photos list (slot 3) and state field (slot 1), passes the
 * list and item binding to a recycler adapter, installs a layout manager and sends the state to
 * the StatefulLayout. Error and offline clicks on the StatefulLayout both call loadContent. The
 * toolbar binding is invalidated, checked and executed together with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.view.StatefulLayout;

import callback.ClickHandler;
import app.util.ItemObservableList;
import instagram.InstagramPhotoItem;
import app.viewmodel.InstagramPhotoFragment;

public class RecyclerStateBinding extends ListStatefulBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four binding slots. The root at slot 0 includes a layout at slot 3, whose binding
        // mapBindings creates and the base receives as the toolbar.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"toolbar_normal"}, new int[] {3}, new int[] {2131624402});
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;
    private final View.OnClickListener errorClickListener;
    private final View.OnClickListener offlineClickListener;

    /**
     * Bits: 0x1 toolbar, 0x2 state field, 0x4 view model, 0x8 photos list, 0x10 full rebind. All
     * bits stay set until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    public RecyclerStateBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecyclerStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (ToolbarBinding3) bindings[3]
            , (RecyclerView) bindings[2]
            , (com.selvevan.grizzly.view.StatefulLayout) bindings[1]
            );
        // Links the included binding to this one, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.includedToolbar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.statefulLayout.setTag(null);
        setRootTag(root);
        // listeners
        errorClickListener = new ClickHandler(this, 1);
        offlineClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        // The included toolbar is invalidated too, so a full rebind refreshes both layouts.
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, because executeBindings runs it at
        // the end of each pass.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((InstagramPhotoFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(InstagramPhotoFragment ViewModel) {
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBinding3) object, fieldId);
            case 1 :
                return onChangeState((ObservableField<StatefulLayout.State>) object, fieldId);
            case 2 :
                return onChangeViewModel((InstagramPhotoFragment) object, fieldId);
            case 3 :
                return onChangeItems((ItemObservableList<InstagramPhotoItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBinding3 Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeState(ObservableField<StatefulLayout.State> State, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(InstagramPhotoFragment ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItems(ItemObservableList<InstagramPhotoItem> Items, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.selvevan.grizzly.view.StatefulLayout.State stateGetState = null;
        InstagramPhotoFragment viewModel = this.mViewModel;
        me.tatarka.bindingcollectionadapter.ItemView viewModelItemBinding = null;
        ItemObservableList<InstagramPhotoItem> viewModelItems = null;
        ObservableField<StatefulLayout.State> viewModelStateGet = null;
        RecyclerView.LayoutManager viewModelCreateLayoutManagerRecyclerViewLayoutManager = null;

        if ((dirtyFlags & 0x1eL) != 0) {

            // Mask 0x1c: a new model, a list change or a full rebind re-reads itemBinding and
            // photos and registers the list again in slot 3.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    viewModelItemBinding = viewModel.itemBinding;
                    viewModelItems = viewModel.photos;
                }
                updateRegistration(3, viewModelItems);
            }

            // Mask 0x14: only a new model or a full rebind calls createLayoutManager, so list or
            // state changes keep the current layout manager.
            if ((dirtyFlags & 0x14L) != 0) {
                if (viewModel != null) {
                    viewModelCreateLayoutManagerRecyclerViewLayoutManager = viewModel.createLayoutManager();
                }
            }

            // Mask 0x16: the state is read again on a state change, a new model or a full rebind;
            // a null model or field gives a null state.
            if ((dirtyFlags & 0x16L) != 0) {
                if (viewModel != null) {
                    viewModelStateGet = viewModel.state;
                }
                updateRegistration(1, viewModelStateGet);
                if (viewModelStateGet != null) {
                    stateGetState = viewModelStateGet.get();
                }
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.recyclerView.setLayoutManager(viewModelCreateLayoutManagerRecyclerViewLayoutManager);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Sets up the adapter again with the model's item binding and list; with a null model
            // both are null.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelItemBinding), viewModelItems, null, null, null);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The two listener objects never change, so they are attached only on a full rebind.
            this.statefulLayout.setErrorClickHandler(this.errorClickListener);
            this.statefulLayout.setOfflineClickHandler(this.offlineClickListener);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.statefulLayout.setState(stateGetState);
        }
        // Runs the toolbar's pending bindings after this layout's own.
        ViewDataBinding.executeBindingsOn(includedToolbar);
    }

    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 is the error handler and 2 is the offline handler. Both reload content when a
        // model is set and do nothing otherwise.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                InstagramPhotoFragment viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.loadContent();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                InstagramPhotoFragment viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.loadContent();
                }
                break;
            }
        }
    }
}
