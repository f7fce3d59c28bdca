/*
 * Binds a layout holding a logo image, a user-name text and a fragment container to a
 * ListItemModel, whose handleBack() runs when the logo is tapped. Changes are kept as bits in
 * dirtyFlags, which invalidateAll, setItem and observable callbacks set under a lock.
 * executeBindings reads and clears those bits in one step and acts only on the full-invalidation
 * bit, by attaching the click listener to the logo. Taps go through a ClickHandler that calls back
 * into onClick on this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;

import callback.ClickHandler;
import app.picker.ListItemModel;

public class FragmentHostBinding extends FragmentContainerBinding6 implements ClickHandler.ClickCallback {
  @Nullable private static final IncludedLayouts includes = null;

  /**
   * Slots 2, 3 and 4 are found by id through this map; slots 0 and 1 are not listed here, and the
   * constructor reads them as the root layout and the logo.
   */
  @Nullable private static final SparseIntArray viewIdsMap = new SparseIntArray();

  private long dirtyFlags = -1;

  @NonNull private final ConstraintLayout rootLayout;

  @NonNull private final ImageView logoImage;

  private final View.OnClickListener openClickListener;

  static {
    viewIdsMap.put(R.id.image_view_logo, 2);
    viewIdsMap.put(R.id.text_view_user_name, 3);
    viewIdsMap.put(R.id.fragment_host_fragment, 4);
  }

  public FragmentHostBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots are allocated, matching indices 0 through 4 read by the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdsMap));
  }

  private FragmentHostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(
        bindingComponent,
        root,
        1,
        (FrameLayout) bindings[2],
        (FragmentContainerView) bindings[4],
        (TextView) bindings[3]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.logoImage = (ImageView) bindings[1];
    this.logoImage.setTag(null);
    setRootTag(root);
    // listeners
    openClickListener = new ClickHandler(this, 1);
    // Replaces the initial -1 with just the 0x2 bit, so the first executeBindings attaches the
    // logo listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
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
      setItem((ListItemModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable ListItemModel Item) {
    // Slot 0 must match case 0 in onFieldChange; registering again replaces the listener on any
    // item set earlier.
    updateRegistration(0, Item);
    this.viewModel = Item;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeItem((ListItemModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeItem(ListItemModel Item, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Only the 0x2 bit from invalidateAll reaches the view; an item change sets 0x1 but needs no
    // rebinding here, because onClick reads the current viewModel at tap time.
    if ((dirtyFlags & 0x2L) != 0) {
      this.logoImage.setOnClickListener(openClickListener);
    }
  }
  // callback impls
  @Override
  public final void onClick(int mSourceId, View callbackArg_0) {
    // viewModel
    ListItemModel viewModel = this.viewModel;

    // mSourceId is ignored since 1 is the only listener id; a tap with no item set does nothing.
    if (viewModel != null) {

      // viewModel.handleBack()
      viewModel.handleBack();
    }
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
