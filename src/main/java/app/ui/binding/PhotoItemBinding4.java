/*
 * Binds a photo grid cell to an ItemViewModel. The cell has a background, a square image loaded
 * from the photo's square URL, check, select and favorite icons, and a click on the image that is
 * forwarded to the item. setItem stores the item, sets bit 0 and requests a rebind.
 * executeBindings then takes and clears the dirty flags under the lock and derives every
 * visibility from two facts: whether the item has a photo and whether it is selected. The click
 * listener is a ClickHandler that calls back into onClick.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.entity.photo.PhotoEntity;
import com.selvevan.grizzly.view.SquareImageView;

import app.item.ItemViewModel;
import callback.ClickHandler;
import app.ui.binding2.BindingAdapters;

public class PhotoItemBinding4 extends BaseItemBinding implements ClickHandler.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Null, so no view is looked up by id; the six bound views are reached by their slot index.
   */
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final FrameLayout frame;

  @NonNull
  private final ImageView background;

  @NonNull
  private final SquareImageView squareImage;

  @NonNull
  private final ImageView checkIcon;

  @NonNull
  private final ImageView selectIcon;

  @NonNull
  private final ImageView favoriteIcon;

  private final View.OnClickListener clickListener;

  // bit 0: item changed, bit 1: full rebind
  private long dirtyFlags = -1L;

  public PhotoItemBinding4(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock, so a change arriving during this pass sets fresh
    // bits and causes another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ItemViewModel itemViewModel = this.primaryView;
    // Bit 0x1 (item set) and bit 0x2 (full rebind) both lead to recomputing every value.
    long itemDirty = dirtyFlags & 0x3L;
    String photoViewModelSquareUrl = null;
    PhotoEntity photoEntity;
    boolean itemViewModelSelected;
    boolean photoEntityMissing;
    boolean photoEntityPresent;
    if (itemDirty != 0) {
      if (itemViewModel != null) {
        photoEntity = itemViewModel.getPhoto();
        itemViewModelSelected = itemViewModel.isSelected();
      } else {
        photoEntity = null;
        itemViewModelSelected = false;
      }
      photoEntityPresent = photoEntity != null;
      photoEntityMissing = photoEntity == null;
      if (itemDirty != 0) {
        // Bits 0x4 to 0x80 are markers that exist only in this local copy and record which branch
        // each conditional needs. With a photo, the flags gain 0x88 here and 0x10 below, so 0x80
        // allows the square URL to be read and 0x8 allows notSelected to be computed. Without a
        // photo, they gain 0x44 and 0x20.
        dirtyFlags |= photoEntityPresent ? 0x88L : 0x44L;
      }
      if ((dirtyFlags & 0x3L) != 0) {
        dirtyFlags |= photoEntityMissing ? 0x20L : 0x10L;
      }
    } else {
      photoEntity = null;
      itemViewModelSelected = false;
      photoEntityMissing = false;
      photoEntityPresent = false;
    }
    // Reads the URL only when the 0x80 marker is set, which happens only when the item has a
    // photo.
    String photoEntitySquare = (dirtyFlags & 0x80L) != 0 && photoEntity != null ? photoEntity.getSquare() : null;
    boolean notSelected;
    // The mask 0x28 is set in both the photo and the no-photo case, so notSelected is computed
    // whenever the item is dirty.
    if ((dirtyFlags & 0x28L) != 0) {
      notSelected = !itemViewModelSelected;
    } else {
      notSelected = false;
    }
    long bindFlags = dirtyFlags & 0x3L;
    boolean backgroundVisible;
    boolean checkVisible;
    if (bindFlags != 0) {
      // Example: with a photo and not selected, the background is shown, the check is hidden, the
      // select icon is hidden, and the favorite icon is shown and selected. Without a photo and
      // not selected, the background is hidden and the check is shown.
      backgroundVisible = photoEntityPresent ? notSelected : false;
      checkVisible = photoEntityMissing ? notSelected : false;
      if (photoEntityPresent) {
        // With no item or no photo, the URL stays null, and that null is passed to setImageUrl.
        photoViewModelSquareUrl = photoEntitySquare;
      }
    } else {
      backgroundVisible = false;
      checkVisible = false;
    }
    if (bindFlags != 0) {
      BindingAdapters.setVisible(this.background, backgroundVisible);
      BindingAdapters.setImageUrl(this.squareImage, photoViewModelSquareUrl);
      BindingAdapters.setVisible(this.checkIcon, checkVisible);
      BindingAdapters.setVisible(this.selectIcon, itemViewModelSelected);
      BindingAdapters.setVisible(this.favoriteIcon, photoEntityPresent);
      BindingAdapters.setSelected(this.favoriteIcon, photoEntityPresent);
    }
    // The listener is attached only on a full-rebind pass (0x2, set by invalidateAll); setItem
    // alone does not attach it again.
    if ((dirtyFlags & 0x2L) != 0) {
      this.squareImage.setOnClickListener(this.clickListener);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since the local field count is 0 and nothing is observed.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setItem((ItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * Does not register the item for change callbacks, so a later change inside the item shows only
   * after another setItem or invalidateAll.
   */
  public void setItem(@Nullable ItemViewModel Item) {
    this.primaryView = Item;
    synchronized(this) {
      this.dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  /**
   * Ignores sourceViewId, since one ClickHandler exists. Reading the field once into a local keeps
   * a concurrent setItem from nulling it between the check and the call.
   */
  @Override
  public final void onClick(int sourceViewId, android.view.View callbackArg_0) {
    // localize variables for thread safety
      ItemViewModel item = this.primaryView;
    boolean androidDatabindingViewDataBindingSafeUnboxItem = false;

    // item.onItemClick(view)
    androidDatabindingViewDataBindingSafeUnboxItem = (item) != (null);
    if (androidDatabindingViewDataBindingSafeUnboxItem) {
      item.onItemClick(callbackArg_0);
    }
  }

  private PhotoItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.frame = (FrameLayout) bindings[0];
    this.frame.setTag(null);
    this.background = (ImageView) bindings[1];
    this.background.setTag(null);
    this.squareImage = (SquareImageView) bindings[2];
    this.squareImage.setTag(null);
    this.checkIcon = (ImageView) bindings[3];
    this.checkIcon.setTag(null);
    this.selectIcon = (ImageView) bindings[4];
    this.selectIcon.setTag(null);
    this.favoriteIcon = (ImageView) bindings[5];
    this.favoriteIcon.setTag(null);
    setRootTag(root);
    // The id 1 is handed back as sourceViewId in onClick.
    this.clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }
}
