/*
 * Abstract binding base for a toolbar screen with one editable text field and five text views
 * around it, bound to a VerifyEmailViewModel that is held for subclasses.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.emailverify.VerifyEmailViewModel;

public abstract class ToolbarEditBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView titleText;
  @NonNull
  public final AppCompatEditText inputEdit;
  @NonNull
  public final AppCompatTextView labelText;
  @NonNull
  public final AppCompatTextView hintText;
  @NonNull
  public final AppCompatTextView errorText;
  @NonNull
  public final AppCompatTextView counterText;
  @NonNull
  public final Toolbar toolbar;
  protected VerifyEmailViewModel viewModel;

  /**
   * Each view argument is stored once in the same-named final field. Five of them share the
   * AppCompatTextView type, so callers must keep the parameter order or views will be swapped
   * without any error.
   */
  protected ToolbarEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, AppCompatEditText inputEdit, AppCompatTextView labelText,
      AppCompatTextView hintText, AppCompatTextView errorText, AppCompatTextView counterText,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.inputEdit = inputEdit;
    this.labelText = labelText;
    this.hintText = hintText;
    this.errorText = errorText;
    this.counterText = counterText;
    this.toolbar = toolbar;
  }

}
