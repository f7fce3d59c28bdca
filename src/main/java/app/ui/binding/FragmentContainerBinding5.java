/*
 * Binds a fragment-container layout so that tapping its image calls handleBack on the bound model.
 * The constructor maps the root ConstraintLayout and the image by tag and two further views by
 * resource id, and hands the image, the FrameLayout and the FragmentContainerView to the
 * superclass. invalidateAll sets bit 0x2, which executeBindings uses to attach the single click
 * listener; setViewModel stores and registers the model and sets bit 0x1. onClick reads the model
 * at tap time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import callback.ClickHandler;
import app.viewmodel.BaseFragment;
import app.viewmodel.ItemViewModel2;
import com.selvevan.grizzly.BR;

public class FragmentContainerBinding5 extends FragmentContainerBinding4 implements ClickHandler.ClickCallback {


  private static final IncludedLayouts includes = null;


  /**
   * Views without binding tags are found by resource id and placed in the listed slots of the
   * bindings array.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  @NonNull
  private final ConstraintLayout rootLayout;

  private final View.OnClickListener clickListener;
  // runtime
  private long dirtyFlags = -1L;

  static {
    viewsWithIds.put(2131428509, 2);
    viewsWithIds.put(2131428510, 3);
  }



  public FragmentContainerBinding5(DataBindingComponent bindingComponent,
    @NonNull View root) {
    // Four slots: 0 root layout, 1 image, 2 and 3 the views found through viewsWithIds.
    this(bindingComponent, root, ViewDataBinding
      .mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }


  private FragmentContainerBinding5(DataBindingComponent bindingComponent,
    View root, Object[] bindings) {
    super(bindingComponent, root, 1,
      (ImageView) bindings[1],
      (FrameLayout) bindings[2],
      (FragmentContainerView) bindings[3]);


    // Only the tagged views have their tags cleared; the views in slots 2 and 3 are left as found.
    this.image.setTag(null);


    this.rootLayout = (ConstraintLayout) bindings[0];

    this.rootLayout.setTag(null);

    setRootTag(root);

    // listener

    clickListener = new ClickHandler(this, 1);

    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // reset
      this.dirtyFlags = 0;
    }


    // Bit 0x2 comes only from invalidateAll; the listener reads the model on each tap, so a new
    // model needs no new listener.
    if ((dirtyFlags & 0x2L) != 0) {
      image.setOnClickListener(clickListener);
    }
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeViewModel((ItemViewModel2) object, fieldId);
    }
    return false;
  }


  private boolean onChangeViewModel(ItemViewModel2 viewModel, int fieldId) {
    // Only BR._all from the model is handled, mapped to 0x1; other property ids return false and
    // request no rebind.
    if (fieldId == BR._all) {
      synchronized (this) {

        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }


  @Override
  public boolean setVariable(int variableId, Object variableValue) {
    boolean returnValue = true;

    // BR.viewModel is the only variable accepted; any other id returns false.
    if (BR.viewModel == variableId) {
      setViewModel((ItemViewModel2) variableValue);
    } else {

      returnValue = false;
    }
    return returnValue;
  }

  public void setViewModel(ItemViewModel2 viewModel) {

    // Registering under slot 0 replaces any earlier model's registration.
    updateRegistration(0, viewModel);
    this.model = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);

    super.requestRebind();

  }


  @Override
  public final void onClick(int variableId, View viewId) {
    BaseFragment viewModel = this.model;

    // With no model bound the tap does nothing.
    if (viewModel != null) {
      viewModel.handleBack();
    }

  }


}
