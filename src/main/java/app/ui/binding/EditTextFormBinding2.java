/*
 * Holds an edit field, two text views and a submit button for subclasses to bind, plus a
 * FormPresenter field that they fill.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import form.FormPresenter;

public abstract class EditTextFormBinding2 extends ViewDataBinding {
  @NonNull
  
  public final AppCompatEditText inputField;
  
  @NonNull
  
  public final TextView labelText;
  
  @NonNull
  
  public final TextView helperText;
  
  @NonNull
  
  public final MaterialButton submitButton;
  
  protected FormPresenter presenter;
  
  /**
   * The first TextView argument becomes labelText and the second helperText; swapping them at a
   * call site would swap the two views with no error.
   */
  protected EditTextFormBinding2(Object paramObject, View paramView, int paramInt, MaterialButton paramMaterialButton, AppCompatEditText paramAppCompatEditText, TextView paramTextView1, TextView paramTextView2) {
    super(paramObject, paramView, paramInt);
    this.submitButton = paramMaterialButton;
    this.inputField = paramAppCompatEditText;
    this.labelText = paramTextView1;
    this.helperText = paramTextView2;
  }
}
