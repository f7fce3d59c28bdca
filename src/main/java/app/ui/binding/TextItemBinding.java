/*
 * Abstract binding base holding one TextView supplied by the subclass constructor and a protected
 * PageViewModel field for subclasses to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.filter.PageViewModel;

public abstract class TextItemBinding extends ViewDataBinding {


  @NonNull
  public final TextView textView;

  protected PageViewModel viewModel;

  protected TextItemBinding(Object _bindingComponent, View _root,
    int _localFieldCount,
    TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);

    this.textView = textView;
  }


}
