/*
 * Abstract binding base that exposes a LinearLayout container and a caption TextView and keeps an
 * HivStatusMatcher as the bound variable; subclasses set that field and perform the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.HivStatusMatcher;

public abstract class LabelContainerBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout container;
  @NonNull
  public final TextView captionText;
  protected HivStatusMatcher viewModel;

  protected LabelContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView captionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.captionText = captionText;
  }

}
