/*
 * Holds the container, the list and the submit button of a form whose model is a
 * ReportUserViewModel, for subclasses to bind; it only stores the references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.viewmodel.ReportUserViewModel;

public abstract class ButtonListBinding extends ViewDataBinding {
  @NonNull
  
  public final LinearLayout container;
  
  @NonNull
  
  public final RecyclerView recyclerView;
  
  @NonNull
  
  public final MaterialButton submitButton;
  
  protected ReportUserViewModel formViewModel;
  
  /**
   * Arguments arrive as container, button, list, which is not the field order; subclasses such as
   * FragmentReportUserReasonBinding must pass them in this order.
   */
  protected ButtonListBinding(Object paramObject, View paramView, int paramInt, LinearLayout paramLinearLayout, MaterialButton paramMaterialButton, RecyclerView paramRecyclerView) {
    super(paramObject, paramView, paramInt);
    this.container = paramLinearLayout;
    this.submitButton = paramMaterialButton;
    this.recyclerView = paramRecyclerView;
  }
}
