package app.ui.binding;

import android.view.View;

import app.chat.item.SnapMessageItem;

/**
 * Base for bindings of a layout whose only variable is a SnapMessageItem.
 */
public abstract class SingleViewModelBinding extends androidx.databinding.ViewDataBinding {
  protected SnapMessageItem viewModel;

  protected SingleViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
