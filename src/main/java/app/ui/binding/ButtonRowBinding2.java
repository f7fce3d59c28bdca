/*
 * Concrete binding for a layout with a title, a subtitle and two buttons, tied to a
 * UserReportFragment view model. The public constructor maps the inflated view tree into a
 * five-slot array, and the private constructor unpacks that array into the base-class fields. It
 * then calls invalidateAll to mark the binding dirty. A change notification from the view model
 * only sets a dirty bit, and executeBindings just clears the flags, so this class writes nothing
 * from the model into the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;

import app.viewmodel.UserReportFragment;

public class ButtonRowBinding2 extends TwoButtonsBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 holds the root ConstraintLayout,
   * which the private constructor reads.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.titleText, 1);
    sViewsWithIds.put(R.id.subtitleText, 2);
    sViewsWithIds.put(R.id.secondButton, 3);
    sViewsWithIds.put(R.id.firstButton, 4);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with all bits set so hasPendingBindings reports work before the first invalidateAll
   * runs.
   */
  private long dirtyFlags = -1L;

  public ButtonRowBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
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
        // Assigns rather than ORs, so any bit set earlier is replaced by the single full-rebind
        // bit 0x2.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeViewModel((UserReportFragment) object, fieldId);
    }
    return false;
  }

  /**
   * Only the whole-object notification (BR._all) sets bit 0x1 and returns true; a notification for
   * any single property returns false.
   */
  private boolean onChangeViewModel(UserReportFragment viewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((UserReportFragment) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * Stores the view model without setting a dirty bit or requesting a rebind.
   */
  public void setViewModel(@Nullable UserReportFragment ViewModel) {
    this.viewModel = ViewModel;
  }

  /**
   * The local field count 1 reserves observed slot 0, which onFieldChange routes to
   * onChangeViewModel. In the base class, firstButton gets slot 4, secondButton slot 3,
   * primaryText slot 2 (subtitleText) and secondaryText slot 1 (titleText).
   */
  private ButtonRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (MaterialButton) bindings[4], (MaterialButton) bindings[3],
        (TextView) bindings[2], (TextView) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the tag that mapBindings read from the root, and setRootTag then links the root view
    // to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
