/*
 * Binds a layout holding one EditText and no binding expressions or variables, on top of
 * EditTextBinding. The constructor maps the root LinearLayout by tag and the EditText by resource
 * id through viewsWithIds, passes the EditText to the superclass and clears the root tag. Binding
 * only toggles one dirty bit: invalidateAll sets it and requests a rebind, executeBindings clears
 * it, and hasPendingBindings reports whether it is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleEditTextFormBinding extends EditTextBinding {


  private static final IncludedLayouts includes = null;


  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1L;

  static {
    viewsWithIds.put(2131427759, 1);
  }



  public SingleEditTextFormBinding(DataBindingComponent bindingComponent,
    @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding
      .mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
  }


  private SingleEditTextFormBinding(DataBindingComponent bindingComponent,
    View root, Object[] bindings) {
    // Local field count 0: nothing is registered for notifications, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0,
      (EditText) bindings[1]);


    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);

    setRootTag(root);

    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }



  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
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
    return false;
  }




  /**
   * No variables are stored; every id is answered with true.
   */
  @Override
  public boolean setVariable(int variableId, Object variableValue) {
    boolean returnValue = true;
    return returnValue;
  }






}
