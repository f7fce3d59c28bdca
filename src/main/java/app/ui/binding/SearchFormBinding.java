/*
 * Abstract base for a search form binding that keeps five view references and a SearchViewModel
 * for a subclass to bind. The views are fixed at construction, while mViewModel is left to
 * subclasses to assign.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.search.SearchViewModel;

public abstract class SearchFormBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText inputField;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Protected and not final, so a subclass can assign the view model after construction; it starts
   * as null.
   */
  protected SearchViewModel mViewModel;

  protected SearchFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText inputField, AppCompatTextView errorText, MaterialButton submitButton,
      AppCompatTextView hintText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = inputField;
    this.errorText = errorText;
    this.submitButton = submitButton;
    this.hintText = hintText;
    this.toolbar = toolbar;
  }
}
