/*
 * Base binding holding a container, a label, a switch and a nested ToolbarBinding3 for subclasses,
 * plus a DaddyhuntCodeViewModel field that they set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.materialswitch.MaterialSwitch;

import app.host.DaddyhuntCodeViewModel;

public abstract class PartnerCodeBinding extends ViewDataBinding {
  @NonNull
  
  public final LinearLayout container;
  
  @NonNull
  
  public final TextView label;
  
  @NonNull
  
  public final MaterialSwitch toggle;
  
  protected DaddyhuntCodeViewModel settingsModel;
  
  @NonNull
  
  public final ToolbarBinding3 toolbar;
  
  /**
   * Arguments arrive as container, label, toolbar, switch; the toolbar argument is a binding
   * object rather than a view.
   */
  protected PartnerCodeBinding(Object paramObject, View paramView, int paramInt, LinearLayout paramLinearLayout, TextView paramTextView, ToolbarBinding3 paramToolbarBinding, MaterialSwitch paramMaterialSwitch) {
    super(paramObject, paramView, paramInt);
    this.container = paramLinearLayout;
    this.label = paramTextView;
    this.toolbar = paramToolbarBinding;
    this.toggle = paramMaterialSwitch;
  }
}
