/*
 * Abstract binding base for an item layout made of one SquareImageView, holding a
 * ClickActionHandler as the bound variable; subclasses set that field and perform the binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.photos.item.ClickActionHandler;

import com.selvevan.grizzly.view.SquareImageView;

public abstract class SquareImageItemBinding extends ViewDataBinding {

  @NonNull
  public final SquareImageView imageView;
  protected ClickActionHandler viewModel;

  protected SquareImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SquareImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

}
