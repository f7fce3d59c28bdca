/*
 * Binds a profile photo screen. A ProfileViewModel2 supplies a toolbar title, a photo item list
 * with its item binding, a StatefulLayout state and a selected count; these drive an action text,
 * a secondary text, a count text, a grid and an included header. setViewModel and the change
 * callbacks set bits in dirtyFlags and request a rebind. executeBindings takes and clears the
 * bits, re-reads each observable whose mask matches, moves its listener to the current object, and
 * then updates the views. The included header binding is rebound at the end of every pass and is
 * also covered by hasPendingBindings and invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.BaseFragment;
import app.viewmodel.ProfileViewModel2;
import app.item.GridItem;
import app.item.ItemViewModel;
import app.ui.binding2.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.utility.ExpandableGridView;
import com.selvevan.grizzly.view.StatefulLayout;

public class ProfileContentBinding extends ProfileBaseBinding implements ClickHandler.ClickCallback {


    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Built once per class, with the include attached to the view at index 1.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        // the "header" layout is included at binding index 7
        includedLayouts.setIncludes(1, new String[] {"header"}, new int[] {7}, new int[] {2131624180});
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RelativeLayout contentLayout;
    @NonNull
    private final TextView actionText;
    @NonNull
    private final TextView secondaryText;
    @NonNull
    private final StatefulLayout stateLayout;
    @NonNull
    private final TextView countText;
    @NonNull
    private final ExpandableGridView gridView;
    /**
     * A single ClickHandler with source id 1, attached to actionText.
     */
    private final View.OnClickListener clickListener;
    /**
     * Bits: 0x1 is the view model seen as a BaseFragment, 0x2 the header, 0x4 the title, 0x8 the
     * list, 0x10 the state, 0x20 the selected count, 0x40 the view model, and 0x80 the full
     * refresh from invalidateAll. Starts at -1, but invalidateAll in the constructor replaces it
     * with 0x80.
     */
    private long dirtyFlags = -1;

    public ProfileContentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 to 6 are this layout's views and 7 is the included header binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, sViewsWithIds));
    }

    private ProfileContentBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
        // Seven local observable slots, 0 to 6, matching the cases in onFieldChange.
        super(bindingComponent, root, 7
                , (IconTextBinding) os[7]);
        // Marks the header as contained in this binding, so its rebind requests go through this
        // one.
        this.setContainedBinding(headerBinding);
        this.rootLayout = (LinearLayout) os[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (RelativeLayout) os[1];
        this.contentLayout.setTag(null);
        this.actionText = (TextView) os[2];
        this.actionText.setTag(null);
        this.secondaryText = (TextView) os[3];
        this.secondaryText.setTag(null);
        this.stateLayout = (StatefulLayout) os[4];
        this.stateLayout.setTag(null);
        this.countText = (TextView) os[5];
        this.countText.setTag(null);
        this.gridView = (ExpandableGridView) os[6];
        this.gridView.setTag(null);
        this.setRootTag(root);
        this.clickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    /**
     * Each onChange handler below reacts only to a whole-object change (BR._all). It sets its own
     * dirty bit and returns true so a rebind is scheduled; any other property id is ignored.
     */
    private boolean onChangeItem(BaseFragment item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Setting 0x2 alone matches none of the read masks in executeBindings, so a header change
     * reaches the header only through executeBindingsOn at the end of a pass.
     */
    private boolean onChangeHeader(IconTextBinding header, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ProfileViewModel2 profile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeList(ObservableList<ItemViewModel> items, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibility(ObservableInt visibilityObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> actionObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeState(ObservableField<StatefulLayout.State> stateObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * The casts follow the slot numbers registered in setViewModel and executeBindings; an object
     * of another type in a slot fails here with a ClassCastException.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((BaseFragment) object, fieldId);
            case 1 :
                return onChangeHeader((IconTextBinding) object, fieldId);
            case 2 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeList((ObservableList<ItemViewModel>) object, fieldId);
            case 4 :
                return onChangeState((ObservableField<StatefulLayout.State>) object, fieldId);
            case 5 :
                return onChangeVisibility((ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModel((ProfileViewModel2) object, fieldId);
        }
        return false;
    }

    /**
     * Registers the view model in slot 6, replacing any previous listener, and sets 0x40. That bit
     * matches every read mask, so all observables are re-read.
     */
    public void setViewModel(ProfileViewModel2 viewModel) {
        updateRegistration(6, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are swapped out under the lock, so changes that arrive mid-pass set new bits
        // and cause another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelHTitle = null;
        boolean isEmpty = false;
        boolean viewModelListSizeGt0 = false;
        ObservableList<ItemViewModel> viewModelList = null;
        ProfileViewModel2 viewModel = this.viewModel;
        StatefulLayout.State viewModelFState = null;
        boolean isEmpteeVisible = false;
        boolean isActionVisible = false;
        ProfileViewModel2 viewModelResource = null;
        me.tatarka.bindingcollectionadapter.ItemViewSelector<GridItem> viewModelItemBinding = null;
        ObservableInt viewModelVisibility = null;

        // 0xfd is every bit except the header's 0x2, so a pass caused only by the header skips all
        // reads.
        if ((dirtyFlags & 0xfdL) != 0) {


                // The same view model is registered again in slot 0 as a BaseFragment, so one
                // change notification on it sets both 0x1 and 0x40. A null view model passes null
                // here, which removes the slot 0 listener.
                if ((dirtyFlags & 0xc1L) != 0) {
                        if (viewModel != null) {
                            viewModelResource = viewModel;
                        }
                        updateRegistration(0, viewModelResource);
            
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                    ObservableField<String> viewModelTitle = null;

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.toolbarTitle;
                    }
                    // Registering the current field moves the listener off any old one; passing
                    // null just removes it and leaves the title null.
                    updateRegistration(2, viewModelTitle);

                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelHTitle = viewModelTitle.get();
                    }
                }
                if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelList = viewModel.photoItems;
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                    }
                    updateRegistration(3, viewModelList);

                    // Example: a list of 3 makes sizeGt0 true and isEmpty false. A null list
                    // counts as size 0, so the count text shows and the grid hides.
                    int viewModelListSize = 0;
                    if (viewModelList != null) {
                        // read viewModel.items.size()
                        viewModelListSize = viewModelList.size();
                    }

                    // read viewModel.items.size() > 0
                    viewModelListSizeGt0 = viewModelListSize > 0;
                    // read viewModel.items.size() == 0
                    isEmpty = viewModelListSize == 0;


                }
                if ((dirtyFlags & 0xd0L) != 0) {
                    ObservableField<StatefulLayout.State> viewModelState = null;

                    if (viewModel != null) {
                        viewModelState = viewModel.state;
                    }
                    updateRegistration(4, viewModelState);
                    if (viewModelState != null) {
                        viewModelFState = viewModelState.get();
                    }
                }
                if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        viewModelVisibility = viewModel.selectedCount;
                    }
                    updateRegistration(5, viewModelVisibility);


                    // Example: a selected count of 2 shows actionText and hides secondaryText, and
                    // 0 does the opposite. A negative count hides both.
                    int viewModelVisibilityOrDefault = 0;
                    if (viewModelVisibility != null) {
                        viewModelVisibilityOrDefault = viewModelVisibility.get();
                    }

                    // secondary text is shown when the count is zero
                    isEmpteeVisible = viewModelVisibilityOrDefault == 0;
                    // action text is shown when the count is positive
                    isActionVisible = viewModelVisibilityOrDefault > 0;
                }
        }

        // Hands the current view model, or null when none is bound, to the header binding.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.headerBinding.setViewModel(viewModelResource);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.actionText, viewModelHTitle);
        }
        // The click listener never changes, so it is attached only on the full pass after
        // invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {

            this.actionText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xe0L) != 0) {


            BindingAdapters.setVisible(this.actionText, isActionVisible);
            BindingAdapters.setVisible(this.secondaryText, isEmpteeVisible);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // Receives null when no view model or state field is present.
            this.stateLayout.setState(viewModelFState);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            BindingAdapters.setVisible(this.countText, isEmpty);
            BindingAdapters.setVisible(this.gridView, viewModelListSizeGt0);
            // The grid gets an adapter built from the item binding and the observable list; the
            // four trailing nulls are passed for the remaining adapter options.
            me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.setAdapter(this.gridView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelItemBinding), (ObservableList) viewModelList, null, null, null, null);
        }
        // Runs after this layout's views are updated, so the header's pending changes, including
        // the view model just handed to it, are applied in the same pass.
        ViewDataBinding.executeBindingsOn(headerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also true while the included header still has pending changes.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x80 is in every mask, so the next pass rebinds
                // everything and attaches the click listener.
                dirtyFlags = 0x80L;
        }
        // The header is invalidated too, so it is fully rebound along with this layout.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only the viewModel id is accepted; any other id returns false and changes nothing.
            if (BR.viewModel == variableId) {
                setViewModel((ProfileViewModel2) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {

        final ProfileViewModel2 viewModel = this.viewModel;
        // the click is only forwarded while a view model is bound
        if (viewModel != null) {

            viewModel.deletePhotos();
        }
    }
}
