/*
 * Abstract binding base with no exposed views, holding a RatingMessageItem as the bound variable
 * that subclasses set and bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chat.item.RatingMessageItem;

public abstract class SimpleViewModelBinding extends ViewDataBinding {

  protected RatingMessageItem viewModel;

  protected SimpleViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
