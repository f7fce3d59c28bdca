/*
 * Binds a grid screen to a RecentMediaFragment. The model's items fill an ExpandableGridView
 * through an item-view adapter, and its selected count toggles a delete action or a secondary
 * label. Its state drives a StatefulLayout, and the model itself is passed to an included header
 * binding. Each observable read in executeBindings is registered under a local id whose change
 * sets one bit in dirtyFlags, so later passes touch only the affected views. invalidateAll,
 * hasPendingBindings and executeBindings each forward to the header binding, and the action
 * button's click calls deleteSelected.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.BindingAdapters;
import callback.ClickHandler;
import app.item.GridItem;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.viewmodel.BaseFragment;
import app.viewmodel.RecentMediaFragment;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.utility.ExpandableGridView;
import com.selvevan.grizzly.view.StatefulLayout;

public class StatefulGridBinding2 extends StatefulGridBaseBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots. The include named header inside the view at slot 1 is inflated from
        // R.layout.header, and its binding goes to slot 7. There are no id-only views, so
        // sViewsWithIds is null.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[] {"header"}, new int[] {7}, new int[] {R.layout.header});
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RelativeLayout contentLayout;
    @NonNull
    private final TextView actionButton;
    @NonNull
    private final TextView secondaryLabel;
    @NonNull
    private final StatefulLayout statefulLayout;
    @NonNull
    private final TextView emptyLabel;
    @NonNull
    private final ExpandableGridView itemGrid;

    /**
     * Bits: 0x1 model as header input, 0x2 header binding, 0x4 items, 0x8 action label, 0x10
     * state, 0x20 selected count, 0x40 view model, 0x80 full rebind with listener. It starts at -1
     * until the constructor's invalidateAll sets 0x80.
     */
    private long dirtyFlags = -1L;
    private final View.OnClickListener deleteClickListener;

    public StatefulGridBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * This handler and the ones below count only BR._all; other field ids return false and
     * schedule nothing.
     */
    private boolean onHeaderChanged(BaseFragment object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 is in none of the masks executeBindings checks, so a header-binding change alone
     * refreshes no view of this layout. The header still runs its own pending bindings at the end
     * of executeBindings.
     */
    private boolean onHeaderBindingChanged(IconTextBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onViewModelFieldChanged(RecentMediaFragment object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onItemsChanged(ObservableList<GridItem> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onCountChanged(ObservableInt object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onStateChanged(ObservableField<StatefulLayout.State> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RecentMediaFragment viewModel = this.viewModel;
        ObservableList<GridItem> itemsGet = null;
        me.tatarka.bindingcollectionadapter.ItemViewSelector<GridItem> itemBinding = null;
        int itemsGetSizeI = 0;
        RecentMediaFragment viewModel1 = null;
        ObservableInt count = null;
        int countGet = 0;
        ObservableField<String> title = null;
        String titleGet = null;
        boolean countGetI = false;
        boolean itemsGetSizeI1 = false;
        ObservableField<StatefulLayout.State> state = null;
        StatefulLayout.State stateGet = null;
        boolean countGetI1 = false;
        // 0xfd is every bit except 0x2, so when only the header changed, no model value is read.
        if ((dirtyFlags & 0xfdL) != 0) {
            // Each mask pairs one field's bit with 0x40 and 0x80, so a new model or a full rebind
            // reads every value again; for example, 0xc1 is 0x1 | 0x40 | 0x80.
            if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    viewModel1 = viewModel;
                }
                // The model is registered a second time, under id 0, as the header's input;
                // setViewModel registers it under id 6.
                updateRegistration(0, viewModel1);
            }
            // Items and itemBinding are read together because the adapter needs both.
            if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModel != null) {
                        // read viewModel.items
                        itemsGet = viewModel.items;
                        // read viewModel.itemBinding
                        itemBinding = viewModel.itemBinding;
                    }


                    updateRegistration(2, itemsGet);


                    // A null model or list keeps the size at 0, so the empty label is shown in
                    // that case too.
                    if (itemsGet != null) {
                        // read itemsGet.size()
                        itemsGetSizeI = itemsGet.size();
                    }


                // read itemsGetSizeI == 0
                itemsGetSizeI1 = (itemsGetSizeI) == (0);
            }
            // The action button's text comes from the model's deleteLabel field, which is
            // registered under id 3.
            if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.deleteSelectedLabel
                    title = viewModel.deleteLabel;
                }
                updateRegistration(3, title);


                if (title != null) {
                    // read viewModel.deleteSelectedLabel.get()
                    titleGet = title.get();
                }
            }
            // A null model or state field leaves stateGet null, and that null is passed to
            // setState.
            if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getState()
                    state = viewModel.getState();
                }
                updateRegistration(4, state);


                if (state != null) {
                    // read viewModel.getState().get()
                    stateGet = state.get();
                }
            }
            // For example, count 3 makes countGetI false and countGetI1 true, so the action button
            // shows and the secondary label hides; count 0 reverses them. A negative count makes
            // both false and hides both.
            if ((dirtyFlags & 0xe0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.count
                    count = viewModel.selectedCount;
                }
                updateRegistration(5, count);


                if (count != null) {
                    countGet = count.get();
                }


                // read viewModel.count.get() == 0
                countGetI = (countGet) == (0);
                // read viewModel.count.get() > 0
                countGetI1 = (countGet) > (0);
            }
            }
        // Hands the model to the header, which applies it when executeBindingsOn runs at the end
        // of this method.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.headerInclude.setViewModel(viewModel1);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.actionButton, titleGet);
        }
        // The delete listener is attached only on a full rebind.
        if ((dirtyFlags & 0x80L) != 0) {

            this.actionButton.setOnClickListener(deleteClickListener);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            BindingAdapters.setVisible(this.actionButton, countGetI1);
            BindingAdapters.setVisible(this.secondaryLabel, countGetI);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.statefulLayout.setState(stateGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            BindingAdapters.setVisible(this.emptyLabel, itemsGetSizeI1);
            // Sets the grid's adapter from the current item-view selector and list, passing null
            // for the remaining adapter arguments.
            me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.setAdapter(this.itemGrid, me.tatarka.bindingcollectionadapter.ItemViewArg.of(itemBinding), itemsGet, null, null, null, null);
        }
        // Runs the header's pending bindings after this layout's, including the model just handed
        // to it.
        ViewDataBinding.executeBindingsOn(this.headerInclude);
    }

    /**
     * Pending if this layout has bits set or the header binding does.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets 0x80, which every mask includes, and invalidates the header as well, so both fully
     * rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x80L;
        }
        headerInclude.invalidateAll();
        requestRebind();
    }

    /**
     * Local ids: 0 model as header input, 1 header binding, 2 items, 3 action label, 4 state, 5
     * selected count, 6 view model. Unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onHeaderChanged((BaseFragment) object, fieldId);
        case 1 :
            return onHeaderBindingChanged((IconTextBinding) object, fieldId);
        case 2 :
            return onItemsChanged((ObservableList<GridItem>) object, fieldId);
        case 3 :
            return onTitleChanged((ObservableField<String>) object, fieldId);
        case 4 :
            return onStateChanged((ObservableField<StatefulLayout.State>) object, fieldId);
        case 5 :
            return onCountChanged((ObservableInt) object, fieldId);
        case 6 :
            return onViewModelFieldChanged((RecentMediaFragment) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((RecentMediaFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only one click listener exists, so sourceId is ignored; a null model drops the click.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        RecentMediaFragment viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.deleteSelected();
        }
    }
    /**
     * Registering under id 6 routes whole-model changes to bit 0x40, which every value mask
     * includes.
     */
    public void setViewModel(@Nullable RecentMediaFragment viewModel) {
        updateRegistration(6, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Passes 7 local ids and the header binding from slot 7 to the base class.
     */
    private StatefulGridBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (IconTextBinding) bindings[7]
            );
        // Makes the header a contained binding of this one before any rebind is requested.
        setContainedBinding(this.headerInclude);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find each bound view.
        this.rootLayout.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.actionButton = (TextView) bindings[2];
        this.actionButton.setTag(null);
        this.secondaryLabel = (TextView) bindings[3];
        this.secondaryLabel.setTag(null);
        this.statefulLayout = (StatefulLayout) bindings[4];
        this.statefulLayout.setTag(null);
        this.emptyLabel = (TextView) bindings[5];
        this.emptyLabel.setTag(null);
        this.itemGrid = (ExpandableGridView) bindings[6];
        this.itemGrid.setTag(null);
        setRootTag(root);
        // listeners
        deleteClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }
}
