/*
 * Binds an EncounterUserItem to a square encounter tile: photo, online, offline and favorite
 * badges, display name, an optional status row and a new-user label. setViewModel and change
 * notifications set bits in dirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock and pushes only the affected values to the views through
 * BindingAdapters and TextViewBindingAdapter. Bit 0x1 marks the whole item, 0x2 its property 25
 * and 0x4 full invalidation, which also wires the tile click listener. Taps on the frame reach
 * onClick through ClickHandler and are forwarded to the current item.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.BindingAdapters;
import callback.ClickHandler;
import encounters.EncounterUserItem;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.view.SquareFrameLayout;

public class EncounterItemBinding extends SquareFrameBinding3 implements
  ClickHandler.ClickCallback {


  /**
   * No included layouts and no id-only views, so every view in the bindings array is located
   * through its binding tag.
   */
  private static final IncludedLayouts includes = null;


  private static final SparseIntArray viewsWithIds = null;
  // views
  @NonNull
  private final ImageView photoView;
  @NonNull
  private final ImageView onlineView;
  @NonNull
  private final ImageView offlineView;
  @NonNull
  private final ImageView favoriteView;
  @NonNull
  private final TextView displayNameView;
  @NonNull
  private final LinearLayout statusContainer;
  @NonNull
  private final TextView statusNameView;
  @NonNull
  private final TextView newUserView;

  /**
   * One ClickHandler with id 1, created once in the constructor and attached to the frame only on
   * passes where bit 0x4 is set.
   */
  private final View.OnClickListener clickListener;
  // runtime
  private long dirtyFlags = -1L;



  /**
   * mapBindings collects the frame and eight tagged child views into a 9-slot array, in the index
   * order the private constructor reads.
   */
  public EncounterItemBinding(DataBindingComponent bindingComponent,
    @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding
      .mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
  }


  private EncounterItemBinding(DataBindingComponent bindingComponent,
    View root, Object[] bindings) {
    // Local field count 1: slot 0 holds the EncounterUserItem that setViewModel registers for
    // notifications; bindings[0] becomes the superclass frame.
    super(bindingComponent, root, 1,
      (SquareFrameLayout) bindings[0]);


    // Binding tags are cleared once the views are found; setRootTag then stores this binding on
    // the root so it can be looked up from the view.
    frame.setTag(null);

    this.photoView = (ImageView) bindings[1];
    this.photoView.setTag(null);

    this.onlineView = (ImageView) bindings[2];
    this.onlineView.setTag(null);

    this.offlineView = (ImageView) bindings[3];
    this.offlineView.setTag(null);

    this.favoriteView = (ImageView) bindings[4];
    this.favoriteView.setTag(null);

    this.displayNameView = (TextView) bindings[5];
    this.displayNameView.setTag(null);

    this.statusContainer = (LinearLayout) bindings[6];
    this.statusContainer.setTag(null);

    this.statusNameView = (TextView) bindings[7];
    this.statusNameView.setTag(null);

    this.newUserView = (TextView) bindings[8];
    this.newUserView.setTag(null);

    setRootTag(root);

    // listeners

    clickListener = new ClickHandler(this, 1);

    // Overwrites the initial -1 with bit 0x4 and schedules the first pass, which both wires the
    // listener and reads the item, null if none is set yet.
    invalidateAll();
  }


  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Snapshot and reset under the lock so bits set by another thread while binding runs are kept
    // for the next pass instead of being lost.
    synchronized (this) {
      // local copy and reset
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    EncounterUserItem viewModel = item;

    long viewModelDirty = dirtyFlags & 0x7L;

    String viewModelPhotoUrl = null;
    boolean viewModelPhotoBlurred = false;
    String viewModelStatusText;
    String userEntityDisplayName;
    boolean userEntityOnline;
    boolean userEntityIsNewUser;
    boolean userEntityOffline;
    boolean viewModelHasStatus;
    boolean userEntityIsFavorite;


    // 0x5 covers the view model itself, 0x2 only its photo properties
    if (viewModelDirty != 0) {

      // Bits 0x1 or 0x4 reread the status and user; a change only to property 25 (0x2) skips this,
      // and the defaults set below are never applied because the view step uses the same 0x5 mask.
      if ((dirtyFlags & 0x5L) != 0) {
        EncounterUserEntity userEntity;
        if (viewModel != null) {
          viewModelStatusText = viewModel.getStatusText();
          userEntity = viewModel.getUser();
        } else {
          viewModelStatusText = null;
          userEntity = null;
        }

        // The status row is shown whenever the status text is non-null, so an empty string still
        // shows it.
        viewModelHasStatus = viewModelStatusText != null;

        if (userEntity != null) {
          userEntityDisplayName = userEntity.getDisplayName();
          userEntityIsNewUser = userEntity.isNewUser();
          userEntityIsFavorite = userEntity.isFavorite();
          userEntityOnline = userEntity.isOnline();
        } else {
          userEntityDisplayName = null;
          userEntityOnline = false;
          userEntityIsNewUser = false;
          userEntityIsFavorite = false;
        }

        // Offline is the negation of online, so exactly one of the two badges is visible; with a
        // null item or user, online is false and offline true.
        userEntityOffline = !userEntityOnline;
      } else {
        viewModelStatusText = null;
        userEntityDisplayName = null;
        userEntityOnline = false;
        viewModelHasStatus = false;
        userEntityIsNewUser = false;
        userEntityIsFavorite = false;
        userEntityOffline = false;
      }

      // Photo values are read for any of the three bits, so a property-25 change refreshes the
      // photo alone.
      if (viewModel != null) {
        viewModelPhotoBlurred = viewModel.isPhotoVisible();
        viewModelPhotoUrl = viewModel.getPhotoUrl();
      }
    } else {
      viewModelStatusText = null;
      userEntityDisplayName = null;
      userEntityOffline = false;
      userEntityOnline = false;
      userEntityIsFavorite = false;
      viewModelHasStatus = false;
      userEntityIsNewUser = false;
    }


    // Bit 0x4 is set only by invalidateAll, so the listener is attached on the first pass and
    // after full invalidation, not on each item change.
    if ((dirtyFlags & 0x4L) != 0) {


      this.frame.setOnClickListener(clickListener);
    }


    if (viewModelDirty != 0) {
      // Example: after a property-25 notification dirtyFlags is 0x2, so only this call runs and
      // the badges, name and status keep their previous values.
      BindingAdapters.loadOptionalRoundedImage(this.photoView, viewModelPhotoUrl, viewModelPhotoBlurred);
    }


    if ((dirtyFlags & 0x5L) != 0) {
      BindingAdapters.setVisible(this.onlineView, userEntityOnline);

      BindingAdapters.setVisible(this.offlineView, userEntityOffline);

      BindingAdapters.setVisible(this.favoriteView, userEntityIsFavorite);

      TextViewBindingAdapter.setText(this.displayNameView, userEntityDisplayName);

      BindingAdapters.setVisible(this.statusContainer, viewModelHasStatus);

      TextViewBindingAdapter.setText(this.statusNameView, viewModelStatusText);

      BindingAdapters.setVisible(this.newUserView, userEntityIsNewUser);

    }


  }



  @Override
  public void invalidateAll() {

    synchronized (this) {
      // Plain assignment rather than OR is enough, since 0x4 alone already passes both the 0x7 and
      // 0x5 masks in executeBindings.
      dirtyFlags = 4L;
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
  protected boolean onFieldChange(int localFieldId, Object object,
    int fieldId) {
    // Only local field 0, the registered item, is observed; any other slot is reported as
    // unhandled.
    switch (localFieldId) {
      case 0:
        return onChangeViewModel((EncounterUserItem) object, fieldId);
    }
    return false;
  }



  private boolean onChangeViewModel(EncounterUserItem viewModel, int fieldId) {

    // BR._all means any property may have changed and maps to 0x1, property 25 maps to 0x2; other
    // property ids return false, so no rebind is requested.
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }

    else if (fieldId == 25) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variableValue) {

    boolean returnValue = true;

    // Variable id 14 is the only one this layout accepts; other ids return false.
    if (14 == variableId) {
      setViewModel((EncounterUserItem) variableValue);
    } else {
      returnValue = false;
    }

    return returnValue;
  }



  public void setViewModel(EncounterUserItem viewModel) {
    // Registering under slot 0 replaces the previous registration, so notifications from an
    // earlier item stop reaching this binding.
    updateRegistration(0, viewModel);
    this.item = viewModel;

    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);

    super.requestRebind();

  }


  @Override
  public final void onClick(int variable, View view) {
    // The item is read at tap time, so a tap after rebinding goes to the new item; with no item
    // the tap is ignored.
    EncounterUserItem viewModel = item;

    if (null != viewModel) {
      viewModel.onItemClick();
    }

  }


}
