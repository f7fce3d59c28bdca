/*
 * Binds a photo-list view model to a layout made of a state layout, a grid and an included header
 * binding. Setters and observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes those bits, rereads the view model's state, item binding and photo
 * items, and pushes them into the state layout, the grid adapter and the header. Four observable
 * slots are tracked: the view model as a BaseFragment (0), its state field (1), the view model
 * itself (2) and its item list (3). The header binding shares invalidation, pending checks and
 * execution with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import app.item.ItemViewModel;
import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.ItemView;
import app.viewmodel.BaseFragment;
import app.viewmodel.PhotoListFragment;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.utility.ExpandableGridView;
import com.selvevan.grizzly.view.StatefulLayout;

public class ContentGridBinding extends StatefulScreenBinding {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout container;

  private final IconTextBinding headerLayout;

  @NonNull
  private final ExpandableGridView gridView;

  /**
   * Bit 0x1 is slot 0, 0x2 the state field, 0x4 the view model, 0x8 the item list and 0x10 full
   * invalidation; the field starts with every bit set so nothing is skipped before the first bind.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = new IncludedLayouts(4);
    // Binding index 1 hosts the included layout named header, whose binding is placed at index 3.
    sIncludes.setIncludes(1, new String[] {"header"}, new int[] {3}, new int[] {2131624180});
    sViewsWithIds = null;
  }

  public ContentGridBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once and fills four entries: the state layout at 0, the
    // container at 1, the grid at 2 and the header binding at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ContentGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 4
        , (StatefulLayout) bindings[0]
        );
    this.container = (LinearLayout) bindings[1];
    // Clears the tag the view carried while it was being mapped.
    this.container.setTag(null);
    this.headerLayout = (IconTextBinding) bindings[3];
    // Makes this binding the header's container, so the header's rebind requests go through this
    // binding.
    setContainedBinding(this.headerLayout);
    this.gridView = (ExpandableGridView) bindings[2];
    this.gridView.setTag(null);
    this.stateLayout.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings fills every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment, not OR: 0x10 is part of every mask tested in executeBindings, so it
        // alone forces each branch.
        mDirtyFlags = 0x10L;
    }
    // The header is invalidated as well, because it is only executed through executeBindingsOn at
    // the end of executeBindings.
    headerLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included header counts as pending here.
    if (headerLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (BR.viewModel == variableId) {
        setViewModel((PhotoListFragment) variable);
      }
      else {
        variableSet = false;
          }
    return variableSet;
  }

  public void setViewModel(@Nullable PhotoListFragment ViewModel) {
    // Slot 2 moves its listener to the new view model, or drops it for null, so later
    // notifications from the view model arrive in onChangeViewModel.
    updateRegistration(2, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Dispatches by the slot number used in updateRegistration; each handler reacts only to
    // BR._all and returns whether it marked something dirty.
    switch (localFieldId) {
      case 0 :
        return onChangeSelectionState((BaseFragment) object, fieldId);
      case 1 :
        return onChangeHeaderState((ObservableField<StatefulLayout.State>) object, fieldId);
      case 2 :
        return onChangeViewModel((PhotoListFragment) object, fieldId);
      case 3 :
        return onChangeGridItems((ObservableList<ItemViewModel>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSelectionState(BaseFragment object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHeaderState(ObservableField<StatefulLayout.State> object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(PhotoListFragment object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeGridItems(ObservableList<ItemViewModel> object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are read and cleared under the lock, so a change that arrives while views are being
      // set marks a new rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PhotoListFragment ViewModel = this.viewModel;
    ObservableList<ItemViewModel> ViewModelGridItems = null;
    ItemView ViewModelItemBinding = null;
    StatefulLayout.State headerLayoutGStateG0 = null;
    PhotoListFragment viewModel2 = null;
    ObservableField<StatefulLayout.State> viewModelState = null;

    if ((dirtyFlags & 0x1fL) != 0) {


      // 0x15 = 0x10|0x4|0x1: the header gets the view model again when it is replaced, when slot 0
      // notifies, or on full invalidation.
      if ((dirtyFlags & 0x15L) != 0) {
        if(ViewModel != null){
          viewModel2 = ViewModel;
        }
        updateRegistration(0, viewModel2);
      }
      // 0x16 = 0x10|0x4|0x2. With a null view model the state stays null and slot 1 is cleared.
      if ((dirtyFlags & 0x16L) != 0) {

            if(ViewModel != null){
              // read viewModel.state
              viewModelState = ViewModel.state;
            }
        updateRegistration(1, viewModelState);


        if (viewModelState != null) {
          // read viewModel.state.get()
          headerLayoutGStateG0 = viewModelState.get();
        }
      }
      // 0x1c = 0x10|0x8|0x4. Example: a notification from the item list sets only 0x8, so only
      // this branch and the adapter update run, and the header and state layout are left as they
      // were.
      if ((dirtyFlags & 0x1cL) != 0) {
          if (ViewModel != null) {
            // read viewModel.itemBinding
            ViewModelItemBinding = ViewModel.itemBinding;
            // read viewModel.photoItems
            ViewModelGridItems = ViewModel.photoItems;
          }
          updateRegistration(3, ViewModelGridItems);
      }
    }
    if ((dirtyFlags & 0x15L) != 0) {
      this.headerLayout.setViewModel(viewModel2);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      // The item binding and the list are both null when no view model is set.
      BindingCollectionAdapters.setAdapter(this.gridView, ItemViewArg.of(ViewModelItemBinding), ViewModelGridItems, null, null, null,  null);
    }
    if ((dirtyFlags & 0x16L) != 0) {
      this.stateLayout.setState(headerLayoutGStateG0);
    }
    // Runs the header's own pending bindings after its view model was set above.
    executeBindingsOn(headerLayout);
  }
}
