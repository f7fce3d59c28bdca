/*
 * Abstract base holding a button and two text views, plus a PremiumPromptItem view model field
 * that subclasses assign and bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import premium.PremiumPromptItem;

public abstract class ToolbarButtonBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Starts as null until a subclass sets it.
   */
  protected PremiumPromptItem mViewModel;

  protected ToolbarButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
