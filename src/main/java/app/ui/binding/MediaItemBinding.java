/*
 * Binds a square media tile to an ImageModel. The media url is loaded into two image views, and
 * the visibility of panels, a badge, a play image and a menu icon follows the model's
 * isSelectable, isSnap and getSelected values and whether it has media. Four observables are
 * registered in slots 0–3, so their changes set bits 0x1–0x8; setViewModel sets 0x10 and
 * invalidateAll sets 0x20. executeBindings snapshots and clears the bits, recomputes only values
 * whose mask overlaps them, adds branch bits from 0x40 up, and pushes results through
 * BindingAdapters. Every click listener ends in the model's onItemClick.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.myprofile.RecentMediaEntity;
import com.selvevan.grizzly.view.SquareImageView;
import com.selvevan.grizzly.view.SquareLinearLayout;

import app.ui.binding2.BindingAdapters;
import callback.ClickHandler;
import app.media.ImageModel;

public class MediaItemBinding extends ThreeImagesBinding implements ClickHandler.ClickCallback {
  @Nullable private static final IncludedLayouts includes = null;

  @Nullable private static final SparseIntArray viewIdsMap = new SparseIntArray();

  /**
   * Starts with all bits set; the constructor's invalidateAll narrows it to 0x20 before any
   * binding runs.
   */
  private long dirtyFlags = -1;

  @NonNull private final FrameLayout rootFrame;

  @NonNull private final SquareImageView firstImage;

  @NonNull private final ImageView badgeImage;

  @NonNull private final SquareImageView playImage;

  @NonNull private final SquareLinearLayout topPanel;

  @NonNull private final SquareLinearLayout bottomPanel;

  @NonNull private final TextView captionText;

  @NonNull private final AppCompatImageView menuImage;

  private final View.OnClickListener thumbClickListener;

  private final View.OnClickListener previewClickListener;

  private final View.OnClickListener deleteClickListener;

  private final View.OnClickListener shareClickListener;

  static {
    // Only the top panel is located by id, at slot 10; mapBindings fills the other ten slots
    // without this map.
    viewIdsMap.put(R.id.top_panel, 10);
  }

  public MediaItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIdsMap));
  }

  private MediaItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(
        bindingComponent,
        root,
        4,
        (SquareImageView) bindings[3],
        (SquareImageView) bindings[10],
        (SquareImageView) bindings[2]);
    this.imageOne.setTag(null);
    this.imageThree.setTag(null);
    this.rootFrame = (FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    this.firstImage = (SquareImageView) bindings[1];
    this.firstImage.setTag(null);
    this.badgeImage = (ImageView) bindings[4];
    this.badgeImage.setTag(null);
    this.playImage = (SquareImageView) bindings[5];
    this.playImage.setTag(null);
    this.topPanel = (SquareLinearLayout) bindings[6];
    this.topPanel.setTag(null);
    this.bottomPanel = (SquareLinearLayout) bindings[7];
    this.bottomPanel.setTag(null);
    this.captionText = (TextView) bindings[8];
    this.captionText.setTag(null);
    this.menuImage = (AppCompatImageView) bindings[9];
    this.menuImage.setTag(null);
    setRootTag(root);
    // listeners
    thumbClickListener = new ClickHandler(this, 4);
    previewClickListener = new ClickHandler(this, 2);
    deleteClickListener = new ClickHandler(this, 3);
    shareClickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets only 0x20, yet that bit lies inside each mask 0x30, 0x31, 0x32, 0x34 and 0x38, so a
      // full invalidation recomputes every model-derived value and re-attaches the four click
      // listeners.
      dirtyFlags = 0x20L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((ImageModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ImageModel ViewModel) {
    // No observable is registered here; 0x10 makes each slot's block in executeBindings run and
    // register the new model's observables.
    this.viewModel = ViewModel;
    synchronized (this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the updateRegistration calls: 0 is the icon, 1 is isSnap, and 2 and 3
    // both watch getSelected.
    switch (localFieldId) {
      case 0:
        return onChangeProgress((ObservableInt) object, fieldId);
      case 1:
        return onChangeTitle((ObservableBoolean) object, fieldId);
      case 2:
        return onChangeStatus((ObservableBoolean) object, fieldId);
      case 3:
        return onChangeEntity((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  private boolean onChangeProgress(ObservableInt Progress, int fieldId) {
    // Only the field id compared here marks the bit and reports a change; any other field id
    // returns false and leaves the flags alone, and the three handlers below follow the same rule.
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeTitle(ObservableBoolean Title, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeStatus(ObservableBoolean Status, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeEntity(ObservableBoolean ViewModelEntity, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so a change signalled while views are being updated sets
    // fresh bits for another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ImageModel viewModel = this.viewModel;
    java.lang.Boolean viewModelReady = null;
    java.lang.String viewModelCaption = null;
    RecentMediaEntity viewModelEntity = null;
    boolean readyGet = false;
    boolean captionNotNull = false;
    boolean entityNull = false;
    int progressGet = 0;
    boolean titleGet = false;
    boolean titleNotSet = false;
    boolean statusNotSet = false;
    boolean entityFlagGet = false;

    // Example: a progress-only change leaves the snapshot at 0x1, so only the 0x31 block runs and
    // only the menu icon is rebound.
    if ((dirtyFlags & 0x3fL) != 0) {

      // Values read straight from the model rather than from observables are recomputed only when
      // the model is replaced or everything is invalidated.
      if ((dirtyFlags & 0x30L) != 0) {
        if (viewModel != null) {
          viewModelReady = viewModel.isSelectable();
          viewModelEntity = viewModel.getMedia();
          // The thumbnail is the media's own url.
          viewModelCaption = viewModelEntity != null ? viewModelEntity.getUrl() : null;
        }

        // safeUnbox turns a null Boolean, as when no model is set, into false.
        readyGet = ViewDataBinding.safeUnbox(viewModelReady);
        captionNotNull = viewModelCaption != null;
        entityNull = viewModelEntity == null;

        // Records the isSelectable branch, 0x2000 for true and 0x1000 for false; menuVisible below
        // tests 0x2000.
        if ((dirtyFlags & 0x30L) != 0) {
          if (readyGet) {
            dirtyFlags |= 0x2000L;
          } else {
            dirtyFlags |= 0x1000L;
          }
        }
        if ((dirtyFlags & 0x30L) != 0) {
          if (captionNotNull) {
            dirtyFlags |= 0x200L;
          } else {
            dirtyFlags |= 0x100L;
          }
        }
      }
      if ((dirtyFlags & 0x31L) != 0) {
        ObservableInt viewModelProgress = null;
        if (viewModel != null) {
          viewModelProgress = viewModel.getIcon();
        }
        // Re-registering on each pass keeps slot 0 on the icon of the current model; passing null
        // clears the slot.
        updateRegistration(0, viewModelProgress);

        if (viewModelProgress != null) {
          progressGet = viewModelProgress.get();
        }
      }
      if ((dirtyFlags & 0x32L) != 0) {
        ObservableBoolean viewModelTitle = null;
        if (viewModel != null) {
          viewModelTitle = viewModel.isSnap();
        }
        updateRegistration(1, viewModelTitle);

        if (viewModelTitle != null) {
          titleGet = viewModelTitle.get();
        }
        titleNotSet = !titleGet;

        // 0x80 marks isSnap as false, which makes a later step look up the media to decide the
        // play image.
        if ((dirtyFlags & 0x32L) != 0) {
          if (!titleGet) {
            dirtyFlags |= 0x80L;
          } else {
            dirtyFlags |= 0x40L;
          }
        }
      }
      if ((dirtyFlags & 0x34L) != 0) {
        ObservableBoolean viewModelStatus = null;
        if (viewModel != null) {
          viewModelStatus = viewModel.getSelected();
        }
        updateRegistration(2, viewModelStatus);

        boolean statusGet = false;
        if (viewModelStatus != null) {
          statusGet = viewModelStatus.get();
        }
        statusNotSet = !statusGet;

        if ((dirtyFlags & 0x34L) != 0) {
          if (!statusGet) {
            dirtyFlags |= 0x800L;
          } else {
            dirtyFlags |= 0x400L;
          }
        }
      }
      // Slot 3 watches the same getSelected observable as slot 2, so a selection change can set
      // both 0x4 and 0x8 and refresh the top panel along with the bottom views.
      if ((dirtyFlags & 0x38L) != 0) {
        ObservableBoolean viewModelEntityFlag = null;
        if (viewModel != null) {
          viewModelEntityFlag = viewModel.getSelected();
        }
        updateRegistration(3, viewModelEntityFlag);

        if (viewModelEntityFlag != null) {
          entityFlagGet = viewModelEntityFlag.get();
        }
      }
    }
    // the status views are shown only while the status is unset and the item is not ready
    boolean statusVisible = false;
    // 0x800 is set only when getSelected is false; isSelectable is read again here because on a
    // status-only pass the 0x30 block did not run. Example: snapshot 0x4 with selected false and
    // selectable false gives statusVisible true, so the bottom panel and caption show.
    if ((dirtyFlags & 0x800L) != 0) {
      readyGet = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.isSelectable() : viewModelReady);
      if ((dirtyFlags & 0x30L) != 0) {
        if (readyGet) {
          dirtyFlags |= 0x2000L;
        } else {
          dirtyFlags |= 0x1000L;
        }
      }
      statusVisible = !readyGet;
    }
    boolean entityNotNull = false;
    // On a title-only pass viewModelEntity is still null, so the media is fetched again before the
    // play-image decision.
    if ((dirtyFlags & 0x80L) != 0) {
      if (viewModel != null) {
        viewModelEntity = viewModel.getMedia();
      }
      entityNotNull = viewModelEntity != null;
    }
    java.lang.String caption = null;
    if ((dirtyFlags & 0x30L) != 0) {
      caption = captionNotNull ? viewModelCaption : null;
    }
    boolean playVisible = false;
    if ((dirtyFlags & 0x32L) != 0) {
      // The play image shows only when isSnap is false and the model has media.
      playVisible = titleNotSet ? entityNotNull : false;
    }
    // statusVisible is kept only when a status input changed and getSelected is false; otherwise
    // it is forced off.
    if ((dirtyFlags & 0x34L) == 0 || !statusNotSet) {
      statusVisible = false;
    }
    boolean menuVisible = false;
    if ((dirtyFlags & 0x30L) != 0) {
      // Example: selectable true sets 0x2000, so the menu shows when getMedia is non-null;
      // selectable false hides it whatever the media.
      menuVisible =
          readyGet
              ? ((dirtyFlags & 0x2000L) != 0 ? viewModelEntity != null : entityNotNull)
              : false;
    }
    // Listeners are attached only on full invalidation; setViewModel needs no re-attach because
    // onClick reads the current model at tap time.
    if ((dirtyFlags & 0x20L) != 0) {
      this.imageOne.setOnClickListener(deleteClickListener);
      this.imageThree.setOnClickListener(previewClickListener);
      this.firstImage.setOnClickListener(shareClickListener);
      this.playImage.setOnClickListener(thumbClickListener);
    }
    if ((dirtyFlags & 0x30L) != 0) {
      // imageOne and the badge show only when there is no media, while both image views receive
      // the same url, which may be null.
      BindingAdapters.setVisible(this.imageOne, entityNull);
      BindingAdapters.setImageUrl(this.imageThree, caption);
      BindingAdapters.setImageUrl(this.firstImage, caption);
      BindingAdapters.setVisible(this.badgeImage, entityNull);
      BindingAdapters.setVisible(this.menuImage, menuVisible);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      // Exactly one of imageThree and firstImage is visible, chosen by isSnap.
      BindingAdapters.setVisible(this.imageThree, titleNotSet);
      BindingAdapters.setVisible(this.firstImage, titleGet);
      BindingAdapters.setVisible(this.playImage, playVisible);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      BindingAdapters.setVisible(this.topPanel, entityFlagGet);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      BindingAdapters.setVisible(this.bottomPanel, statusVisible);
      BindingAdapters.setVisible(this.captionText, statusVisible);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      // 0 is passed when the model or its icon observable is null.
      BindingAdapters.setImageResourceId(this.menuImage, progressGet);
    }
  }

  // callback impls
  @Override
  public final void onClick(int mSourceId, View callbackArg_0) {
    // A null model turns every case into a no-op.
    switch (mSourceId) {
      case 4:
      {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ImageModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          // viewModel.onItemClick()
          viewModel.onItemClick();
        }
        break;
      }
      case 2:
      {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ImageModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          // viewModel.onItemClick()
          viewModel.onItemClick();
        }
        break;
      }
      case 3:
      {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ImageModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          // viewModel.onItemClick()
          viewModel.onItemClick();
        }
        break;
      }
      case 1:
      {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ImageModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          // viewModel.onItemClick()
          viewModel.onItemClick();
        }
        break;
      }
    }
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): viewModel.progress
      flag 1 (0x2L): viewModel.title
      flag 2 (0x4L): viewModel.status
      flag 3 (0x8L): viewModel.entityFlag
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): null
      flag 6 (0x40L): viewModel.title.get() is true
      flag 7 (0x80L): viewModel.title.get() is false
      flag 8 (0x100L): viewModel.caption is null
      flag 9 (0x200L): viewModel.caption is not null
      flag 10 (0x400L): viewModel.status.get() is true
      flag 11 (0x800L): viewModel.status.get() is false
      flag 12 (0x1000L): viewModel.ready is false
      flag 13 (0x2000L): viewModel.ready is true
    flag mapping end*/
}
