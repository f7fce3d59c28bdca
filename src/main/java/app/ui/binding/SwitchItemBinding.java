/*
 * Abstract binding base holding the SwitchCompat passed in by a subclass constructor and a
 * protected PrivacySettingsViewModel field for subclasses to bind against.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.PrivacySettingsViewModel;

public abstract class SwitchItemBinding extends ViewDataBinding {


  @NonNull
  public final SwitchCompat switchView;

  protected PrivacySettingsViewModel viewModel;

  protected SwitchItemBinding(Object _bindingComponent, View _root,
    int _localFieldCount,
    SwitchCompat switchView) {
    super(_bindingComponent, _root, _localFieldCount);

    this.switchView = switchView;
  }


}
