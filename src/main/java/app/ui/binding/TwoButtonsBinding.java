/*
 * Abstract binding for a layout with two material buttons and two text views, plus a
 * UserReportFragment view model. ButtonRowBinding2 extends it, and its setViewModel assigns the
 * viewModel field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import app.viewmodel.UserReportFragment;

public abstract class TwoButtonsBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  /**
   * Protected, so a subclass such as ButtonRowBinding2 can assign it directly.
   */
  protected UserReportFragment viewModel;

  protected TwoButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton firstButton, MaterialButton secondButton, TextView primaryText,
      TextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }
}
