/*
 * Abstract binding base for an options screen with a title, subtitle, hint and footer, an icon, a
 * submit button, and option rows built from a ConstraintLayout, a RadioButton and a TextView. It
 * declares no bound variable, so it only gives typed access to the views that a subclass locates
 * and passes in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class OptionsBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final ConstraintLayout optionOne;
  @NonNull
  public final RadioButton radioOne;
  @NonNull
  public final TextView labelOne;
  @NonNull
  public final ConstraintLayout optionTwo;
  @NonNull
  public final RadioButton radioTwo;
  @NonNull
  public final TextView labelTwo;
  @NonNull
  public final ConstraintLayout optionThree;
  /**
   * A fourth option row that has no radio button or label of its own in this binding.
   */
  @NonNull
  public final ConstraintLayout optionFour;
  @NonNull
  public final RadioButton radioThree;
  @NonNull
  public final TextView labelThree;
  @NonNull
  public final MaterialButton submitButton;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView footerText;
  @NonNull
  public final TextView hintText;

  /**
   * Arguments are stored unchanged in the same-named fields. optionFour sits between optionThree
   * and radioThree in the parameter list, and several parameters share a type, so callers must
   * match each position exactly.
   */
  protected OptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, ConstraintLayout optionOne, RadioButton radioOne, TextView labelOne,
      ConstraintLayout optionTwo, RadioButton radioTwo, TextView labelTwo,
      ConstraintLayout optionThree, ConstraintLayout optionFour, RadioButton radioThree,
      TextView labelThree, MaterialButton submitButton, TextView titleText, TextView subtitleText,
      TextView footerText, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.optionOne = optionOne;
    this.radioOne = radioOne;
    this.labelOne = labelOne;
    this.optionTwo = optionTwo;
    this.radioTwo = radioTwo;
    this.labelTwo = labelTwo;
    this.optionThree = optionThree;
    this.optionFour = optionFour;
    this.radioThree = radioThree;
    this.labelThree = labelThree;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.hintText = hintText;
  }

}
