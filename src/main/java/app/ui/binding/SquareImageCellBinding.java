/*
 * Binds a click action to a square image cell, where the frame and the clickable area are binding
 * indices 0 and 1 and the icon, mapped by id, is index 2. The click listener is attached on full
 * invalidation. Each click on the clickable area reaches onClick, which calls bind on the current
 * action. Setting the action stores it and requests a rebind but observes nothing, so the local
 * field count is zero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.photos.item.ClickActionHandler;
import callback.ClickHandler;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.view.SquareImageView;

public class SquareImageCellBinding extends SquareImageItemBinding implements ClickHandler.ClickCallback  {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final FrameLayout cellContainer;

  @NonNull
  private final RelativeLayout clickableArea;

  private final View.OnClickListener clickListener;


  /**
   * Bit 0x1 is set by setItemAction and bit 0x2 by invalidateAll.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon, 2);
  }

  public SquareImageCellBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private SquareImageCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (SquareImageView) bindings[2]
        );
    this.cellContainer = (FrameLayout) bindings[0];
    this.cellContainer.setTag(null);
    this.clickableArea = (RelativeLayout) bindings[1];
    this.clickableArea.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
        setItemAction((ClickActionHandler) variable);
      }
      else {
        variableSet = false;
          }
    return variableSet;
  }

  public void setItemAction(@Nullable ClickActionHandler ItemAction) {
    this.viewModel = ItemAction;
    synchronized(this) {
        // Bit 0x1 is recorded but executeBindings does not act on it; onClick reads the current
        // view model when the click happens, so a new action applies at once.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only full invalidation attaches the listener, so a changed action needs no rebinding of the
    // view.
    if ((dirtyFlags & 0x2L) != 0) {
      this.clickableArea.setOnClickListener(this.clickListener);
    }
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0){
    // With no action set, the click is ignored.
    if (viewModel != null){
      viewModel.bind();
    }
  }
}
