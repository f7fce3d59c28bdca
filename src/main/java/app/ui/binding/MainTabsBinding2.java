/*
 * Binds a home view model to a tab screen and shows two observable counts as badges on a bottom
 * bar. setStatus and the observable callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings then rereads only the counts whose bits are set and hands them to the badge
 * adapters. Slots 0 and 1 follow the two ObservableInt counts and slot 2 follows the view model,
 * three slots in all, as passed to the superclass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.FragmentContainerView;

import app.ui.binding2.BindingAdapters;
import app.viewmodel.HomeViewModel;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.view.bottombar.BottomBar;

public class MainTabsBinding2 extends MainBinding {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Bit 0x1 is the notification count, 0x2 the visitor count, 0x4 the view model and 0x8 full
   * invalidation.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Views with no binding expressions are found by id and placed at binding indices 2 to 5;
    // indices 0 and 1 are not in this map.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.host_fragment, 2);
    sViewsWithIds.put(R.id.floating_tabs_button, 3);
    sViewsWithIds.put(R.id.matchBottomLeft, 4);
    sViewsWithIds.put(R.id.header_layout, 5);
  }

  public MainTabsBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private MainTabsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes the six views to the superclass in the order its constructor takes, which is not
    // binding-index order.
    super(bindingComponent, root, 3
        , (BottomBar) bindings[1]
        , (FrameLayout) bindings[4]
        , (FrameLayout) bindings[0]
        , (LinearLayout) bindings[3]
        , (FragmentContainerView) bindings[2]
        , (FrameLayout) bindings[5]
        );
    this.bottomBar.setTag(null);
    this.contentFrame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is part of both badge masks, so it alone refreshes both badges.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (BR.viewModel == variableId) {
        // The variable named viewModel is routed to setStatus.
        setStatus((HomeViewModel) variable);
      }
      else {
        variableSet = false;
          }
    return variableSet;
  }

  public void setStatus(@Nullable HomeViewModel Status) {
    // Slot 2 listens to the new view model and replaces any listener on the previous one.
    updateRegistration(2, Status);
    this.viewModel = Status;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeFirstCount((ObservableInt) object, fieldId);
      case 1 :
        return onChangeSecondCount((ObservableInt) object, fieldId);
      case 2 :
        return onChangeStatus((HomeViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFirstCount(ObservableInt object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSecondCount(ObservableInt object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStatus(HomeViewModel object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    HomeViewModel viewModel = this.viewModel;
    ObservableInt viewModelNotificationCount = null;
    ObservableInt viewModelVisitorCount = null;
    int firstCountG0 = 0;
    int secondCountG0 = 0;

    if ((dirtyFlags & 0xfL) != 0) {


      // 0xd = 0x8|0x4|0x1. Example: when only the visitor count fires, dirtyFlags is 0x2, this
      // branch is skipped and the notification badge is left untouched.
      if ((dirtyFlags & 0xdL) != 0) {

            if(viewModel != null){
              // read viewModel.notificationCount
              viewModelNotificationCount = viewModel.getNotificationCount();
            }
        updateRegistration(0, viewModelNotificationCount);


        // With a null view model or count the value stays 0, and the badge is set with 0.
        if (viewModelNotificationCount != null) {
          // read viewModel.notificationCount.get()
          firstCountG0 = viewModelNotificationCount.get();
        }
      }
      // 0xe = 0x8|0x4|0x2. Example: the visitor count changes to 5, 0x2 is set, and 5 goes to
      // setBottomBarBadgeNoHighlight.
      if ((dirtyFlags & 0xeL) != 0) {

            if(viewModel != null){
              // read viewModel.visitorCount
              viewModelVisitorCount = viewModel.getVisitorCount();
            }
        updateRegistration(1, viewModelVisitorCount);


        if (viewModelVisitorCount != null) {
          // read viewModel.visitorCount.get()
          secondCountG0 = viewModelVisitorCount.get();
        }
      }
    }
    if ((dirtyFlags & 0xdL) != 0) {
      BindingAdapters.setBottomBarBadge(this.bottomBar, firstCountG0);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      BindingAdapters.setBottomBarBadgeNoHighlight(this.bottomBar, secondCountG0);
    }
  }
}
