/*
 * Abstract binding for a layout with one text view, which the constructor stores after base setup;
 * it declares no variables.
 */
package app.ui.binding;

import android.view.View;

public abstract class SingleTextBinding2 extends androidx.databinding.ViewDataBinding {
  // views
  @androidx.annotation.NonNull
  public final android.widget.TextView textView;

  protected SingleTextBinding2(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      android.widget.TextView textView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
