/*
 * Abstract binding base for a screen wrapped in a StatefulLayout, exposing that layout and holding
 * a PhotoListFragment as the bound variable for subclasses to set and bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.PhotoListFragment;

import com.selvevan.grizzly.view.StatefulLayout;

public abstract class StatefulScreenBinding extends ViewDataBinding {

  @NonNull
  public final StatefulLayout stateLayout;
  protected PhotoListFragment viewModel;

  protected StatefulScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StatefulLayout stateLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stateLayout = stateLayout;
  }

}
