/*
 * Abstract binding base exposing an icon ImageView and a label TextView, both passed in by a
 * subclass constructor, plus a protected BaseFragment view model that subclasses store through
 * setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.BaseFragment;

public abstract class IconTextBinding extends ViewDataBinding {


  @NonNull
  public final ImageView iconView;
  @NonNull
  public final TextView labelView;

  protected BaseFragment viewModel;

  protected IconTextBinding(Object _bindingComponent, View _root,
    int _localFieldCount,
    ImageView iconView, TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);

    this.iconView = iconView;
    this.labelView = labelView;
  }

  public abstract void setViewModel(BaseFragment viewModel);

}
