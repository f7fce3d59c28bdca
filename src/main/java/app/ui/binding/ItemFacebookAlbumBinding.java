/*
 * Binds an album view model to a row with an image, a name label and a click action. setAlbumItem
 * stores the model, sets bit 0x1 and requests a rebind, while invalidateAll sets 0x2. When either
 * bit is set, executeBindings reads the name and photo URL from the album entity. It attaches the
 * row's click listener only on a full rebind. No observables are registered, so later changes
 * inside the model reach the views only through another setAlbumItem or invalidateAll.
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

import com.selvevan.grizzly.entity.photo.FacebookAlbumEntity;

import app.ui.binding2.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.album.ViewModel;
import callback.ClickHandler;

public class ItemFacebookAlbumBinding extends ViewBinding implements ClickHandler.ClickCallback {
  
  private static final ViewDataBinding.IncludedLayouts includes;
  
  private static final SparseIntArray viewsWithIds = null;
  
  @NonNull
  
  private final ImageView imageView;
  
  @NonNull
  
  private final TextView nameText;
  
  /**
   * Bits: 0x1 model set, 0x2 full rebind; the -1 is replaced by the constructor's invalidateAll.
   */
  private long dirtyFlags = -1L;
  
  @NonNull
  
  private final LinearLayout rootLayout;
  
  private final View.OnClickListener clickListener;
  
  static {
    includes = null;
  }
  
  public ItemFacebookAlbumBinding(DataBindingComponent paramDataBindingComponent, @NonNull View paramView) {
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 3, includes, viewsWithIds));
  }
  
  @Override
  protected void executeBindings() {
    long dirty;
    synchronized (this) {
      dirty = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    ViewModel albumItem = this.viewModel;
    // 3 covers both bits, so both a new model and a full rebind refresh the image and the name.
    long albumDirty = 3L & dirty;
    String photoUrl = null;
    String name;
    if (albumDirty != 0L) {
      FacebookAlbumEntity entity;
      if (albumItem != null) {
        entity = albumItem.getAlbum();
      } else {
        entity = null;
      }
      // With no model or no entity, name and photoUrl stay null and are passed on as null.
      if (entity != null) {
        name = entity.getName();
        photoUrl = entity.getPhotoUrl();
      } else {
        name = null;
      }
    } else {
      name = null;
    }
    if ((dirty & 2L) != 0L) {
      // Attached once, because the listener looks up the current model at click time and needs no
      // re-attaching when the model changes.
      this.rootLayout.setOnClickListener(this.clickListener);
    }
    if (albumDirty != 0L) {
      BindingAdapters.setImageUrl(this.imageView, photoUrl);
      TextViewBindingAdapter.setText(this.nameText, name);
    }
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 2L;
    } 
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    // The local field count is 0, so there is no slot to handle and every change is ignored.
    return false;
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject) {
    boolean bool = true;
    // Variable id 14 is the only one accepted; setAlbumItem announces the same id through
    // notifyPropertyChanged.
    if (14 == paramInt) {
      setAlbumItem((ViewModel)paramObject);
      return bool;
    } 
    bool = false;
    return bool;
  }
  
  public void setAlbumItem(ViewModel paramViewModel) {
    this.viewModel = paramViewModel;
    synchronized (this) {
      this.dirtyFlags |= 1L;
    } 
    notifyPropertyChanged(14);
    super.requestRebind();
  }
  
  @Override
  public final void onClick(int paramInt, View paramView) {
    // With no model set, the click does nothing.
    ViewModel viewModel = this.viewModel;
    if (viewModel != null)
      viewModel.onClick(); 
  }
  
  private ItemFacebookAlbumBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // 0 local fields means nothing in this binding is observed.
    super(paramDataBindingComponent, paramView, 0);
    this.rootLayout = (LinearLayout)paramArrayOfObject[0];
    this.rootLayout.setTag(null);
    this.imageView = (ImageView)paramArrayOfObject[1];
    this.imageView.setTag(null);
    this.nameText = (TextView)paramArrayOfObject[2];
    this.nameText.setTag(null);
    setRootTag(paramView);
    this.clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }
}
