/*
 * Binds an ItemViewModel to a toolbar with a cover image and two selection indicators. The item
 * and three of its observables are registered as local fields, and each notification sets its own
 * bit: 0x1 getVisible, 0x2 getEnabled, 0x4 the item, 0x8 getDisplayName, while invalidateAll sets
 * 0x10. executeBindings snapshots and clears the bits, reads selection mode first and adds 0x40 or
 * 0x20 to decide whether the selected observable is read, then sets the image URL, the click
 * listener and the indicators. Tapping the cover image calls openEditProfile on the current item.
 */
package app.ui.binding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.BindingAdapters;
import callback.ClickHandler;
import app.viewmodel.ItemViewModel;
import com.selvevan.grizzly.BR;

public class ToolbarImageBinding extends ToolbarBinding2 implements ClickHandler.ClickCallback {


  private static final IncludedLayouts includes = null;


  /**
   * The TextView in slot 4 has no binding tag, so it is found by resource id through this table.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  @NonNull
  private final ImageView coverImage;
  @NonNull
  private final ImageView checkedIcon;
  @NonNull
  private final ImageView selectedIcon;

  private final View.OnClickListener clickListener;
  // runtime
  private long dirtyFlags = -1L;

  static {
    viewsWithIds.put(2131428807, 4);
  }



  public ToolbarImageBinding(DataBindingComponent bindingComponent,
    @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding
      .mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }


  private ToolbarImageBinding(DataBindingComponent bindingComponent,
    View root, Object[] bindings) {
    // Four local fields: 0 getVisible, 1 getEnabled, 2 the item, 3 getDisplayName; the toolbar is
    // slot 0 and the untagged TextView slot 4.
    super(bindingComponent, root, 4,
      (Toolbar) bindings[0],
      (TextView) bindings[4]);

    this.coverImage = (ImageView) bindings[1];
    this.coverImage.setTag(null);

    this.checkedIcon = (ImageView) bindings[2];
    this.checkedIcon.setTag(null);

    this.selectedIcon = (ImageView) bindings[3];
    this.selectedIcon.setTag(null);

    this.toolbar.setTag(null);

    setRootTag(root);

    clickListener = new ClickHandler(this, 1);


    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    ItemViewModel viewModel = this.model;
    boolean viewModelSelectedState = false;
    boolean viewModelSelectionModeGet;
    String viewModelCoverImageGet;


    // 0x1F is every notification bit plus 0x10; 0x20 and 0x40 are never set from outside and are
    // only added to the local copy below.
    if ((dirtyFlags & 0x1FL) != 0) {

      // 0x17 leaves out only 0x8, so a display-name change alone does not touch selection state or
      // the indicators.
      long selectionDirty = dirtyFlags & 0x17L;
      if (selectionDirty != 0) {
        ObservableBoolean viewModelSelectionMode;
        if (viewModel != null) {
          viewModelSelectionMode = viewModel.getVisible();
        } else {
          viewModelSelectionMode = null;
        }

        // Re-registering each relevant pass moves the observer to the item's current observable,
        // or drops it when the item is null.
        updateRegistration(0, viewModelSelectionMode);

        if (viewModelSelectionMode != null) {
          viewModelSelectionModeGet = viewModelSelectionMode.get();
        } else {
          viewModelSelectionModeGet = false;
        }

        // 0x40 means the selected state has to be read, 0x20 that it is skipped
        if (selectionDirty != 0) {
          if (viewModelSelectionModeGet) {
            dirtyFlags |= 0x40L;
          } else {
            dirtyFlags |= 0x20L;
          }
        }
      } else {
        viewModelSelectionModeGet = false;
      }

      // 0x1c is 0x4, 0x8 and 0x10: the image URL is reread when the item, its display-name field
      // or everything changes, but not for selection bits.
      if ((dirtyFlags & 0x1cL) != 0) {
        ObservableField<String> viewModelCoverImage;
        if (viewModel != null) {
          viewModelCoverImage = viewModel.getDisplayName();
        } else {
          viewModelCoverImage = null;
        }

        updateRegistration(3, viewModelCoverImage);

        if (viewModelCoverImage != null) {
          viewModelCoverImageGet = viewModelCoverImage.get();
        } else {
          viewModelCoverImageGet = null;
        }
      } else {
        viewModelCoverImageGet = null;
      }
    } else {
      viewModelSelectionModeGet = false;
      viewModelCoverImageGet = null;
    }

    boolean viewModelSelectedGet;
    // 0x40 is added above only when selection mode is on; otherwise the selected value is taken as
    // false without reading or re-registering it.
    if ((dirtyFlags & 0x40L) != 0) {
      ObservableBoolean viewModelSelected;
      if (viewModel != null) {
        viewModelSelected = viewModel.getEnabled();
      } else {
        viewModelSelected = null;
      }

      updateRegistration(1, viewModelSelected);

      if (viewModelSelected != null) {
        viewModelSelectedGet = viewModelSelected.get();
      } else {
        viewModelSelectedGet = false;
      }
    } else {
      viewModelSelectedGet = false;
    }

    // Example: mode true and selected true give state true, so the check icon gets true and
    // selectedIcon is shown; mode false leaves state at false whatever selected holds.
    long selectionDirty = dirtyFlags & 0x17L;
    if (selectionDirty != 0 && viewModelSelectionModeGet) {
      viewModelSelectedState = viewModelSelectedGet;
    }

    // 0x10 comes only from invalidateAll, so the click listener is attached once per full
    // invalidation.
    if ((dirtyFlags & 0x10L) != 0) {
      this.coverImage.setOnClickListener(clickListener);
    }

    if ((dirtyFlags & 0x1cL) != 0) {
      BindingAdapters.setImageUrl(this.coverImage, viewModelCoverImageGet);
    }

    // A change only to the selected observable (0x2) lies inside 0x17, so it refreshes both
    // indicators but leaves the image alone.
    if (selectionDirty != 0) {
      BindingAdapters.setCheckIcon(this.checkedIcon, viewModelSelectedState);

      BindingAdapters.setVisible(this.selectedIcon, viewModelSelectedState);
    }
  }



  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Plain assignment of 0x10 is enough because 0x10 passes the 0x1F, 0x17 and 0x1c masks, so
      // every value is reread.
      dirtyFlags = 0x10L;
    }

    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }

    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each registered slot maps to one handler and one dirty bit; each handler accepts only
    // BR._all, and anything else returns false so no rebind is requested.
    switch (localFieldId) {
      case 0:
        return onChangeViewModelSelectionMode((ObservableBoolean) object, fieldId);
      case 1:
        return onChangeViewModelSelected((ObservableBoolean) object, fieldId);
      case 2:
        return onChangeViewModel((ItemViewModel) object, fieldId);
      case 3:
        return onChangeViewModelCoverImage((ObservableField) object, fieldId);
    }
    return false;
  }


  private boolean onChangeViewModelSelectionMode(ObservableBoolean viewModelSelectionMode, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {

        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }


  private boolean onChangeViewModelSelected(ObservableBoolean viewModelSelected, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {

        dirtyFlags |= 0x2L;

      }
      return true;
    }
    return false;
  }


  private boolean onChangeViewModel(ItemViewModel viewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {

        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }



  private boolean onChangeViewModelCoverImage(ObservableField<String> viewModelCoverImage, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {

        dirtyFlags |= 0x8L;
      }

      return true;
    }
    return false;
  }



  @Override
  public boolean setVariable(int variableId, Object variableValue) {
    boolean returnValue = true;

    // BR.viewModel is the only variable accepted; other ids return false.
    if (BR.viewModel == variableId) {
      setModel((ItemViewModel) variableValue);
    } else {

      returnValue = false;
    }
    return returnValue;
  }



  @Override
  public void setModel(ItemViewModel viewModel) {

    // Registering the item in slot 2 makes its BR._all notifications set 0x4, which rereads all
    // three observables.
    updateRegistration(2, viewModel);
    this.model = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);

    super.requestRebind();

  }


  @Override
  public final void onClick(int variableId, View viewId) {
    // The item is read at tap time; with no item bound the tap is ignored.
    ItemViewModel viewModel = this.model;

   
    if (viewModel != null) {
      viewModel.openEditProfile();
    }
  }


}
