/*
 * Binds a ReportUserViewModel to a scrolling screen with a list and a submit button whose enabled
 * state follows the model's hasSelection flag. The model is observed in slot 1 and hasSelection in
 * slot 0; their changes set bits 0x2 and 0x1, and invalidateAll sets 0x4. executeBindings reads
 * the flags once and re-reads hasSelection when any of the three is set. It attaches the click
 * listener and a linear layout manager only on a full rebind. A submit click calls submitReport on
 * the current model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.viewmodel.ReportUserViewModel;
import callback.ClickHandler;
import com.selvevan.grizzly.BR;

public class FragmentReportUserReasonBinding extends ButtonListBinding implements ClickHandler.ClickCallback {
  
  private static final ViewDataBinding.IncludedLayouts includes;
  
  /**
   * The one keyed entry places the container in slot 3; the private constructor also reads slots 0
   * to 2.
   */
  private static final SparseIntArray viewsWithIds;
  
  private final View.OnClickListener clickListener;
  
  /**
   * Bits: 0x1 hasSelection, 0x2 model, 0x4 full rebind.
   */
  private long dirtyFlags = -1L;
  
  @NonNull
  
  private final NestedScrollView scrollView;
  
  static {
    includes = null;
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewsWithIds = sparseIntArray;
    sparseIntArray.put(2131427636, 3);
  }
  
  public FragmentReportUserReasonBinding(DataBindingComponent paramDataBindingComponent, @NonNull View paramView) {
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 4, includes, viewsWithIds));
  }
  
  private boolean onChangeFormViewModel(ReportUserViewModel paramReportUserViewModel, int paramInt) {
    // Bit 0x2 lies inside the 7 mask, so a whole-model change makes the next pass re-read
    // hasSelection.
    if (paramInt == 0)
      synchronized (this) {
        this.dirtyFlags |= 0x2L;
        return true;
      }  
    return false;
  }
  
  private boolean onChangeFormViewModelHasSelection(ObservableBoolean paramObservableBoolean, int paramInt) {
    if (paramInt == 0)
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
        return true;
      }  
    return false;
  }
  
  @Override
  protected void executeBindings() {
    long dirty;
    synchronized (this) {
      dirty = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    ReportUserViewModel viewModel = this.formViewModel;
    // 7 covers all three bits. For example, a hasSelection change sets 0x1, so 7 & 0x1 is nonzero
    // and the button updates, while the 0x4 block is skipped.
    long selectionDirty = 7L & dirty;
    boolean hasSelection = false;
    if (selectionDirty != 0L) {
      ObservableBoolean hasSelectionObservable;
      if (viewModel != null) {
        hasSelectionObservable = viewModel.hasSelection;
      } else {
        hasSelectionObservable = null;
      }
      // Moves the slot-0 listener to the current model's field, or removes it when there is no
      // model.
      updateRegistration(0, hasSelectionObservable);
      if (hasSelectionObservable != null) {
        // Stays false when the model or the field is null, which leaves the button disabled.
        hasSelection = hasSelectionObservable.get();
      }
    }
    if (selectionDirty != 0L) {
      this.submitButton.setEnabled(hasSelection);
    }
    if ((dirty & 0x4L) != 0L) {
      // Done only on a full rebind because neither step depends on the model.
      this.submitButton.setOnClickListener(this.clickListener);
      me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter.LayoutManagers.linear());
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
      // Overwrites pending bits with 0x4, which the 7 mask also covers, so the next pass does both
      // the setup and the enabled update.
      this.dirtyFlags = 4L;
    } 
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    // Slot 1 is the model itself and slot 0 its hasSelection field; other slots return false.
    if (paramInt1 != 0) {
      if (paramInt1 != 1)
        return false; 
      return onChangeFormViewModel((ReportUserViewModel)paramObject, paramInt2);
    } 
    return onChangeFormViewModelHasSelection((ObservableBoolean)paramObject, paramInt2);
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject) {
    boolean bool = true;
    if (BR.viewModel == paramInt) {
      setFormViewModel((ReportUserViewModel)paramObject);
      return bool;
    } 
    bool = false;
    return bool;
  }
  
  @Override
  public final void onClick(int paramInt, View paramView) {
    // The click id is ignored; with no model the click does nothing.
    ReportUserViewModel reportUserViewModel = this.formViewModel;
    if (reportUserViewModel != null)
      reportUserViewModel.submitReport(); 
  }
  
  public void setFormViewModel(ReportUserViewModel paramReportUserViewModel) {
    // Registers the new model in slot 1, replacing any listener on the previous one, before
    // storing it.
    updateRegistration(1, paramReportUserViewModel);
    this.formViewModel = paramReportUserViewModel;
    synchronized (this) {
      this.dirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  
  private FragmentReportUserReasonBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // The 2 is the local field count for slots 0 and 1; views go to the superclass in the order
    // container, button, list.
    super(paramDataBindingComponent, paramView, 2, (LinearLayout)paramArrayOfObject[3], (MaterialButton)paramArrayOfObject[2], (RecyclerView)paramArrayOfObject[1]);
    this.scrollView = (NestedScrollView)paramArrayOfObject[0];
    this.scrollView.setTag(null);
    this.submitButton.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(paramView);
    // The id 1 is passed back to onClick, which does not check it.
    this.clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }
}
