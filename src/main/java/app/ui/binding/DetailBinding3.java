/*
 * Abstract data-binding base for a layout whose only bound variable is a DetailViewModel, held for
 * subclasses.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import detail.DetailViewModel;

public abstract class DetailBinding3 extends ViewDataBinding {

  protected DetailViewModel viewModel;

  protected DetailBinding3(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
