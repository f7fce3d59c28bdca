/*
 * Base binding that keeps a FilterItemViewModel for subclasses and passes its arguments unchanged
 * to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.host.FilterItemViewModel;

public abstract class FilterItemBinding extends ViewDataBinding {
  protected FilterItemViewModel viewModel;
  
  protected FilterItemBinding(Object paramObject, View paramView, int paramInt) {
    super(paramObject, paramView, paramInt);
  }
}
