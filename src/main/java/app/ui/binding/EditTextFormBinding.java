/*
 * Abstract binding for a form layout with a label, an edit text, a hint, an error line, a title
 * and a subtitle. It keeps the typed references to these views. Its inflate methods pass the
 * edit_text_form layout id to the data binding runtime, which returns the binding built for that
 * layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;

public abstract class EditTextFormBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  protected EditTextFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, EditText inputField, TextView hintText, TextView errorText, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.inputField = inputField;
    this.hintText = hintText;
    this.errorText = errorText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Uses the globally set default DataBindingComponent, which is null if none was set.
   */
  @NonNull
  public static EditTextFormBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditTextFormBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is true, the inflated view is added to root; root may be null when the
    // view is attached later.
    return ViewDataBinding.inflateInternal(inflater, R.layout.edit_text_form, root, attachToRoot, component);
  }
}
