/*
 * Binds a fourteen-slot view tree to an AuthViewModel field held by ScreenOverlayBinding. The
 * public constructor has mapBindings fill an array from the root view, using viewsWithIds to place
 * each keyed view in its slot. The private constructor hands slots 1 to 13 to the superclass and
 * keeps slot 0 as the root. Dirty state is one long guarded by this: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it without setting any view from the model.
 */
package app.ui.binding;

import app.viewmodel.AuthViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.view.ImageButton;

public class ActivityWelcomeSw600dpBinding extends ScreenOverlayBinding {
  
  private static final ViewDataBinding.IncludedLayouts includes;
  
  /**
   * Holds thirteen entries, one for each of slots 1 to 13; slot 0 is the root view, which the
   * private constructor reads as the ConstraintLayout.
   */
  private static final SparseIntArray viewsWithIds;
  
  /**
   * Starts with every bit set; the private constructor's final invalidateAll replaces it with 2.
   */
  private long dirtyFlags = -1L;
  
  @NonNull
  
  private final ConstraintLayout rootLayout;
  
  static {
    includes = null;
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewsWithIds = sparseIntArray;
    sparseIntArray.put(2131427909, 1);
    viewsWithIds.put(2131427908, 2);
    viewsWithIds.put(2131427485, 3);
    viewsWithIds.put(2131427531, 4);
    viewsWithIds.put(2131427530, 5);
    viewsWithIds.put(2131427910, 6);
    viewsWithIds.put(2131428837, 7);
    viewsWithIds.put(2131427507, 8);
    viewsWithIds.put(2131427506, 9);
    viewsWithIds.put(2131427537, 10);
    viewsWithIds.put(2131427543, 11);
    viewsWithIds.put(2131427546, 12);
    viewsWithIds.put(2131428791, 13);
  }
  
  public ActivityWelcomeSw600dpBinding(DataBindingComponent paramDataBindingComponent, @NonNull View paramView) {
    // The slot count of 14 matches indices 0 through 13, which the private constructor reads.
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 14, includes, viewsWithIds));
  }
  
  private boolean onChangeControlsModel(AuthViewModel paramAuthViewModel, int paramInt) {
    // Only property id 0, which the data binding library sends for a whole-object change, marks
    // bit 0x1 dirty; any other id returns false and schedules nothing.
    if (paramInt == 0)
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
        return true;
      }  
    return false;
  }
  
  @Override
  protected void executeBindings() {
    // Clearing under the lock makes hasPendingBindings report false afterwards; no view is set
    // from the model here.
    synchronized (this) {
      this.dirtyFlags = 0L;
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
      // Overwrites rather than ORs, so earlier bits are dropped; any nonzero value keeps
      // hasPendingBindings true until executeBindings runs.
      this.dirtyFlags = 2L;
    } 
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    // Only local field 0 is routed, since the constructor declares a count of 1.
    if (paramInt1 != 0)
      return false; 
    return onChangeControlsModel((AuthViewModel)paramObject, paramInt2);
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject) {
    boolean bool = true;
    // Returns true only for BR.viewModel so the caller can tell the variable was accepted; any
    // other id gets false.
    if (BR.viewModel == paramInt) {
      setControlsModel((AuthViewModel)paramObject);
      return bool;
    } 
    bool = false;
    return bool;
  }
  
  public void setControlsModel(AuthViewModel paramAuthViewModel) {
    // Stores the model only: no listener is registered and no rebind is requested here.
    this.viewModel = paramAuthViewModel;
  }
  
  private ActivityWelcomeSw600dpBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // Slots are passed in the order the superclass constructor expects, not in index order; the 1
    // is the local field count that onFieldChange's slot 0 belongs to.
    super(paramDataBindingComponent, paramView, 1, (ImageView)paramArrayOfObject[3], (View)paramArrayOfObject[9], (View)paramArrayOfObject[8], (ImageView)paramArrayOfObject[5], (FrameLayout)paramArrayOfObject[4], (ImageButton)paramArrayOfObject[10], (ImageButton)paramArrayOfObject[11], (ImageButton)paramArrayOfObject[12], (Guideline)paramArrayOfObject[2], (Guideline)paramArrayOfObject[1], (Guideline)paramArrayOfObject[6], (TextView)paramArrayOfObject[13], (View)paramArrayOfObject[7]);
    this.rootLayout = (ConstraintLayout)paramArrayOfObject[0];
    // Clearing the root's tag and then calling setRootTag ties this binding to the view so it can
    // be found from it later.
    this.rootLayout.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
}
