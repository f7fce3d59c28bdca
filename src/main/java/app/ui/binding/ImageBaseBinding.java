/*
 * Abstract binding with no view fields that only holds an EmoticonItem view model for subclasses.
 */
package app.ui.binding;

import android.view.View;

import app.chat.EmoticonItem;

public abstract class ImageBaseBinding extends androidx.databinding.ViewDataBinding {
  protected EmoticonItem viewModel;

  protected ImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
