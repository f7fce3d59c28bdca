/*
 * Binds a scroll view and its button to one View.OnClickListener variable with id 12, attaching it
 * to the button on the first pass and whenever it is replaced. With no observables, changes arrive
 * only through setClickListener and invalidateAll, which set bits 0x1 and 0x2; executeBindings
 * snapshots and clears them under a lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ScrollButtonBindingImpl extends ScrollButtonBinding {
  @Nullable private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * With no id map, mapBindings fills both slots, 0 and 1, on its own.
   */
  @Nullable private static final SparseIntArray viewIdsMap = null;

  private long dirtyFlags = -1;

  public ScrollButtonBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIdsMap));
  }

  private ScrollButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ScrollView) bindings[0], (AppCompatButton) bindings[1]);
    this.scrollView.setTag(null);
    this.button.setTag(null);
    setRootTag(root);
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
    // The literal 12 must match the id passed to notifyPropertyChanged below; any other id returns
    // false as unhandled.
    if (12 == variableId) {
      setClickListener((View.OnClickListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.clickListener = ClickListener;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is ever registered, so there is never a change to mark.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    View.OnClickListener clickListener = this.clickListener;

    // Mask 0x3 re-applies the listener on a new value (0x1) or a full invalidation (0x2); a null
    // listener is passed through as is.
    if ((dirtyFlags & 0x3L) != 0) {
      this.button.setOnClickListener(clickListener);
    }
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): clickListener
      flag 1 (0x2L): null
    flag mapping end*/
}
