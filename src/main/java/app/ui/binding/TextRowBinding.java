/*
 * Base binding for a row of three text views in a LinearLayout, with static factories that inflate
 * its fixed layout resource and return the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TextRowBinding extends ViewDataBinding {
  @NonNull
  
  public final TextView primaryText;
  
  @NonNull
  
  public final TextView secondaryText;
  
  @NonNull
  
  public final LinearLayout rowContainer;
  
  @NonNull
  
  public final TextView tertiaryText;
  
  /**
   * The three TextView arguments map to primary, secondary and tertiary in that order, so callers
   * must pass them that way.
   */
  protected TextRowBinding(Object paramObject, View paramView, int paramInt, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, LinearLayout paramLinearLayout) {
    super(paramObject, paramView, paramInt);
    this.primaryText = paramTextView1;
    this.secondaryText = paramTextView2;
    this.tertiaryText = paramTextView3;
    this.rowContainer = paramLinearLayout;
  }
  
  @NonNull
  public static TextRowBinding inflate(@NonNull LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
    // Uses the app-wide default component; the boolean says whether the inflated view is attached
    // to the given parent.
    return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static TextRowBinding inflate(@NonNull LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
    // The component is typed as Object and handed on unchanged; the layout resource id is a
    // constant, so this always inflates the same layout.
    return inflateInternal(paramLayoutInflater, 2131624388, paramViewGroup, paramBoolean, paramObject);
  }
}
