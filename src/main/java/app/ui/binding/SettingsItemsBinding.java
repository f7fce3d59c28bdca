/*
 * Holds the views of a settings screen with three radio options and a save button, and binds no
 * variables or observable fields. All sixteen views are located once through the id map and handed
 * to the superclass. invalidateAll and executeBindings only set and clear a single dirty bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.selvevan.grizzly.R;

public class SettingsItemsBinding extends OptionsBinding {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Maps view ids to binding indices 1 to 15; index 0, the root layout, is not in this map.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.backIcon, 1);
    sViewsWithIds.put(R.id.optionOneContainer, 2);
    sViewsWithIds.put(R.id.optionOne, 3);
    sViewsWithIds.put(R.id.optionOneName, 4);
    sViewsWithIds.put(R.id.optionOneDescription, 5);
    sViewsWithIds.put(R.id.optionTwo, 6);
    sViewsWithIds.put(R.id.optionTwoContainer, 7);
    sViewsWithIds.put(R.id.optionTwoName, 8);
    sViewsWithIds.put(R.id.optionTwoDescription, 9);
    sViewsWithIds.put(R.id.optionThree, 10);
    sViewsWithIds.put(R.id.optionThreeContainer, 11);
    sViewsWithIds.put(R.id.optionThreeName, 12);
    sViewsWithIds.put(R.id.optionThreeDescription, 13);
    sViewsWithIds.put(2131428234, 14);
    sViewsWithIds.put(R.id.save, 15);
  }

  public SettingsItemsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private SettingsItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, since nothing is observed. The views go to the superclass in the order
    // its constructor takes, not in index order.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ConstraintLayout) bindings[3]
        , (RadioButton) bindings[6]
        , (TextView) bindings[4]
        , (ConstraintLayout) bindings[7]
        , (RadioButton) bindings[10]
        , (TextView) bindings[8]
        , (ConstraintLayout) bindings[0]
        , (ConstraintLayout) bindings[11]
        , (RadioButton) bindings[14]
        , (TextView) bindings[12]
        , (MaterialButton) bindings[15]
        , (TextView) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[9]
        , (TextView) bindings[13]
        );
    this.optionThree.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Keeps hasPendingBindings true until the next executeBindings clears the bit.
        mDirtyFlags = 0x1L;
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
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no registered observables there is never a change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
