/*
 * Abstract binding holding three text views and a divider view, with no view model field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ThreeTextBinding2 extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  /**
   * Typed as plain View, since only its presence is used here.
   */
  @NonNull
  public final View divider;

  protected ThreeTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textOne, TextView textTwo, TextView textThree, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.divider = divider;
  }
}
