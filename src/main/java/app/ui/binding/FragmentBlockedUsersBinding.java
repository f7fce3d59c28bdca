/*
 * Binds a BlockedUsersViewModel to a StatefulLayout root and its RecyclerView, re-running only the
 * view updates whose inputs changed. Each observable the model exposes is registered in a numbered
 * slot, and a change in slot n sets one bit in dirtyFlags. executeBindings snapshots and clears
 * the bits under the lock, then tests masks to choose which of three groups to refresh: endless
 * scrolling, the list adapter and the layout state. Bit 0x80, set by invalidateAll, also triggers
 * one-time setup of the layout manager and click handlers. Offline and error clicks both reach
 * onClick, which reloads the list.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.view.StatefulLayout;

import app.support.BlockedUsersViewModel;
import app.support.SelectorViewModel;
import app.ui.binding2.BindingAdapters;
import action.ActionCallback;
import callback.ClickHandler;

public class FragmentBlockedUsersBinding extends StatefulLayoutBinding3 implements ClickHandler.ClickCallback {
  
  private static final ViewDataBinding.IncludedLayouts includes;
  
  /**
   * No keyed views; slots 0 and 1, read by the private constructor, are the only ones used.
   */
  private static final SparseIntArray viewsWithIds = null;
  
  /**
   * Created lazily on the first pass with a non-null model, then reused and re-pointed at
   * whichever model is current.
   */
  private RetryHandler retryHandler;
  
  private final View.OnClickListener errorClickListener;
  
  private final View.OnClickListener offlineClickListener;
  
  /**
   * Bits: 0x1 getLoading, 0x2 getItemCount, 0x4 getPageSize, 0x8 view state, 0x10 model, 0x20
   * getSpanCount, 0x40 items, 0x80 full rebind; the -1 lasts only until the constructor's
   * invalidateAll.
   */
  private long dirtyFlags = -1L;
  
  @NonNull
  private final RecyclerView recyclerView;
  
  static {
    includes = null;
  }
  
  public FragmentBlockedUsersBinding(DataBindingComponent paramDataBindingComponent, @NonNull View paramView) {
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 2, includes, viewsWithIds));
  }
  
  private boolean onChangeViewModel(BlockedUsersViewModel paramBlockedUsersViewModel, int paramInt) {
    // Property id 0 means the whole model changed, so bit 0x10 is set; it falls in all three masks
    // in executeBindings, so every group is refreshed.
    if (paramInt == 0)
      synchronized (this) {
        this.dirtyFlags |= 0x10L;
        return true;
      }  
    return false;
  }
  
  private boolean onChangeViewStateHeaderState(ObservableInt paramObservableInt, int paramInt) {
    // Handles slot 1, which executeBindings registers to the model's getItemCount value; bit 0x2
    // affects only the endless-scroll group.
    if (paramInt == 0)
      synchronized (this) {
        this.dirtyFlags |= 0x2L;
        return true;
      }  
    return false;
  }
  
  private boolean onChangeViewStateIsLoadingMore(ObservableInt paramObservableInt, int paramInt) {
    // Slot 5 holds getSpanCount; bit 0x20 affects only the endless-scroll group.
    if (paramInt == 0)
      synchronized (this) {
        this.dirtyFlags |= 0x20L;
        return true;
      }  
    return false;
  }
  
  private boolean onChangeViewStateIsRefreshing(ObservableBoolean paramObservableBoolean, int paramInt) {
    // Slot 0 holds getLoading; bit 0x1 affects only the endless-scroll group.
    if (paramInt == 0)
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
        return true;
      }  
    return false;
  }
  
  private boolean onChangeViewStateItemCount(ObservableInt paramObservableInt, int paramInt) {
    // Slot 2 holds getPageSize; bit 0x4 affects only the endless-scroll group.
    if (paramInt == 0)
      synchronized (this) {
        this.dirtyFlags |= 0x4L;
        return true;
      }  
    return false;
  }
  
  private boolean onChangeViewStateStateObservable(ObservableField<StatefulLayout.State> paramObservableField, int paramInt) {
    // Slot 3 holds the view state field; bit 0x8 is only in mask 0x98, so just setState re-runs.
    if (paramInt == 0)
      synchronized (this) {
        this.dirtyFlags |= 0x8L;
        return true;
      }  
    return false;
  }
  
  private boolean onChangeViewStateSuggestions(ObservableList<SelectorViewModel> paramObservableList, int paramInt) {
    // Slot 6 holds the item list; bit 0x40 is only in mask 0xd0, so just the adapter is rebound.
    if (paramInt == 0)
      synchronized (this) {
        this.dirtyFlags |= 0x40L;
        return true;
      }  
    return false;
  }
  
  public void setViewModel(BlockedUsersViewModel paramBlockedUsersViewModel) {
    // Registering slot 4 first drops any listener on a previous model and listens to the new one,
    // so later whole-model changes reach onChangeViewModel.
    updateRegistration(4, paramBlockedUsersViewModel);
    this.viewState = paramBlockedUsersViewModel;
    synchronized (this) {
      this.dirtyFlags |= 0x10L;
    } 
    notifyPropertyChanged(BR.viewModel);
    // Only schedules a pass; the views change when executeBindings later runs.
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings() {
    long dirty;
    // Copying and clearing in one locked step means changes that arrive during the rest of the
    // method set fresh bits and cause another pass instead of being lost.
    synchronized (this) {
      dirty = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    BlockedUsersViewModel viewModel = this.viewState;
    ObservableList<SelectorViewModel> suggestions;
    StatefulLayout.State state;
    boolean refreshing;
    int itemCount;
    int loadingMore;
    RetryHandler retry;
    int headerState;
    me.tatarka.bindingcollectionadapter.ItemView itemBinding;
    // 0xff covers every bit; when no bit is set, all locals take defaults and none of the guarded
    // blocks below runs.
    if ((dirty & 0xffL) != 0L) {
      // 0xb7 is 0x1, 0x2, 0x4, 0x10, 0x20 and 0x80: the four scroll inputs, the model and a full
      // rebind. For example, a loading change sets only 0x1, so this group runs while the 0xd0 and
      // 0x98 tests stay false.
      if ((dirty & 0xb7L) != 0L) {
        ObservableBoolean isRefreshing;
        ObservableInt headerStateValue;
        ObservableInt itemCountValue;
        ObservableInt loadingMoreValue;
        if (viewModel != null) {
          isRefreshing = viewModel.getLoading();
          headerStateValue = viewModel.getItemCount();
          // bindViewModel returns null when given null, but the model is non-null here, so retry
          // is the handler itself.
          RetryHandler handler = this.retryHandler;
          if (handler == null) {
            handler = new RetryHandler();
            this.retryHandler = handler;
          }
          retry = handler.bindViewModel(viewModel);
          itemCountValue = viewModel.getPageSize();
          loadingMoreValue = viewModel.getSpanCount();
        } else {
          isRefreshing = null;
          itemCountValue = null;
          loadingMoreValue = null;
          retry = null;
          headerStateValue = null;
        }
        // Re-registering each value in its slot moves listeners to the current observables; a null
        // argument removes the slot's old listener.
        updateRegistration(0, isRefreshing);
        updateRegistration(1, headerStateValue);
        updateRegistration(2, itemCountValue);
        updateRegistration(5, loadingMoreValue);
        // Missing observables fall back to false and 0, so bindEndlessScroll always gets defined
        // primitives.
        if (isRefreshing != null) {
          refreshing = isRefreshing.get();
        } else {
          refreshing = false;
        }
        if (headerStateValue != null) {
          headerState = headerStateValue.get();
        } else {
          headerState = 0;
        }
        if (itemCountValue != null) {
          itemCount = itemCountValue.get();
        } else {
          itemCount = 0;
        }
        if (loadingMoreValue != null) {
          loadingMore = loadingMoreValue.get();
        } else {
          loadingMore = 0;
        }
      } else {
        // These defaults are never applied, because the scroll call below is guarded by the same
        // 0xb7 mask.
        refreshing = false;
        itemCount = 0;
        loadingMore = 0;
        retry = null;
        headerState = 0;
      }
      // 0xd0 is 0x10, 0x40 and 0x80: model, items or full rebind.
      if ((dirty & 0xd0L) != 0L) {
        if (viewModel != null) {
          itemBinding = viewModel.getItemBinding();
          suggestions = viewModel.getItems();
        } else {
          itemBinding = null;
          suggestions = null;
        }
        // Only the item list is observed; the item binding is read once per pass and has no slot.
        updateRegistration(6, suggestions);
      } else {
        itemBinding = null;
        suggestions = null;
      }
      // 0x98 is 0x8, 0x10 and 0x80: view state, model or full rebind.
      if ((dirty & 0x98L) != 0L) {
        ObservableField<StatefulLayout.State> stateObservable;
        if (viewModel != null) {
          stateObservable = viewModel.getViewState();
        } else {
          stateObservable = null;
        }
        updateRegistration(3, stateObservable);
        if (stateObservable != null) {
          state = stateObservable.get();
        } else {
          state = null;
        }
      } else {
        state = null;
      }
    } else {
      state = null;
      itemBinding = null;
      suggestions = null;
      retry = null;
      loadingMore = 0;
      itemCount = 0;
      headerState = 0;
      refreshing = false;
    }
    // 0x80 is set by invalidateAll and marks a full rebind
    if ((dirty & 0x80L) != 0L) {
      // Runs only on a full rebind because none of these depends on the model; the listeners
      // already exist from the constructor.
      me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter.LayoutManagers.linear());
      this.statefulLayout.setOfflineClickHandler(this.offlineClickListener);
      this.statefulLayout.setErrorClickHandler(this.errorClickListener);
    }
    if ((dirty & 0xb7L) != 0L) {
      // With a null model this receives a null retry, zero counts and false.
      BindingAdapters.bindEndlessScroll(this.recyclerView, retry, loadingMore, itemCount, headerState, refreshing, true);
    }
    if ((dirty & 0xd0L) != 0L) {
      // With a null model both the item binding and the list passed here are null.
      me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(itemBinding), suggestions, null, null, null);
    }
    if ((dirty & 0x98L) != 0L) {
      // state is null when the model or its state field is null.
      this.statefulLayout.setState(state);
    }
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit counts as pending.
      if (this.dirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces every pending bit with 0x80 alone; since 0x80 is in all three masks, the next
      // pass refreshes everything and repeats the one-time setup.
      this.dirtyFlags = 128L;
    } 
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    // Dispatches by the slot numbers used in setViewModel and executeBindings; slot 0 breaks out
    // and is handled by the loading handler after the switch.
    switch (paramInt1) {
      default:
        return false;
      case 6:
        return onChangeViewStateSuggestions((ObservableList<SelectorViewModel>)paramObject, paramInt2);
      case 5:
        return onChangeViewStateIsLoadingMore((ObservableInt)paramObject, paramInt2);
      case 4:
        return onChangeViewModel((BlockedUsersViewModel)paramObject, paramInt2);
      case 3:
        return onChangeViewStateStateObservable((ObservableField<StatefulLayout.State>)paramObject, paramInt2);
      case 2:
        return onChangeViewStateItemCount((ObservableInt)paramObject, paramInt2);
      case 1:
        return onChangeViewStateHeaderState((ObservableInt)paramObject, paramInt2);
      case 0:
        break;
    } 
    return onChangeViewStateIsRefreshing((ObservableBoolean)paramObject, paramInt2);
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject) {
    boolean bool = true;
    // Only BR.viewModel is accepted; other ids return false.
    if (BR.viewModel == paramInt) {
      setViewModel((BlockedUsersViewModel)paramObject);
      return bool;
    } 
    bool = false;
    return bool;
  }
  
  /**
   * Adapts ActionCallback to the model's loadBlockedUsers and is handed to bindEndlessScroll as
   * its retry action.
   */
  public static class RetryHandler implements ActionCallback {
    private BlockedUsersViewModel value;
    
    @Override
    public void onAction() {
      // Needs value to be non-null, which holds whenever bindViewModel returned this rather than
      // null.
      this.value.loadBlockedUsers();
    }
    
    public RetryHandler bindViewModel(BlockedUsersViewModel param1BlockedUsersViewModel) {
      this.value = param1BlockedUsersViewModel;
      // Returning null for a null model lets the caller pass no action at all rather than a
      // handler with nothing to call.
      return param1BlockedUsersViewModel == null ? null : this;
    }
  }
  
  @Override
  public final void onClick(int paramInt, View paramView) {
    BlockedUsersViewModel blockedUsersViewModel;
    // Id 1 comes from the offline listener and 2 from the error listener; both reload, and any
    // other id does nothing.
    if (paramInt != 1) {
      if (paramInt == 2) {
        blockedUsersViewModel = this.viewState;
        if (blockedUsersViewModel != null)
          blockedUsersViewModel.loadBlockedUsers(); 
      } 
    } else {
      blockedUsersViewModel = this.viewState;
      if (blockedUsersViewModel != null)
        blockedUsersViewModel.loadBlockedUsers(); 
    } 
  }
  
  private FragmentBlockedUsersBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // 7 is the local field count, matching slots 0 to 6; array slot 0 is the StatefulLayout root
    // and slot 1 the list.
    super(paramDataBindingComponent, paramView, 7, (StatefulLayout)paramArrayOfObject[0]);
    this.recyclerView = (RecyclerView)paramArrayOfObject[1];
    this.recyclerView.setTag(null);
    this.statefulLayout.setTag(null);
    setRootTag(paramView);
    // The ids 1 and 2 given here are the values onClick switches on.
    this.offlineClickListener = new ClickHandler(this, 1);
    this.errorClickListener = new ClickHandler(this, 2);
    // Called last so the first pass sees every field set; it replaces the initial -1 with 0x80.
    invalidateAll();
  }
}
