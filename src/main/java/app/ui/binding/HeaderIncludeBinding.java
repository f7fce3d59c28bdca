/*
 * Abstract binding base for a layout that includes a header, exposing its HeaderBinding and
 * holding a RecentMediaFragment as the bound variable for subclasses.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.RecentMediaFragment;

public abstract class HeaderIncludeBinding extends ViewDataBinding {

  @NonNull
  public final HeaderBinding headerInclude;
  protected RecentMediaFragment viewModel;

  protected HeaderIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderBinding headerInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerInclude = headerInclude;
  }

}
