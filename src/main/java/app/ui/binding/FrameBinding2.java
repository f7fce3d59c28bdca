/*
 * Base binding holding one FrameLayout and an OnboardingFragment field for subclasses; the
 * constructor only stores the frame after the superclass call.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.OnboardingFragment;

public abstract class FrameBinding2 extends ViewDataBinding {
  @NonNull
  
  public final FrameLayout frame;
  
  protected OnboardingFragment frameModel;
  
  protected FrameBinding2(Object paramObject, View paramView, int paramInt, FrameLayout paramFrameLayout) {
    super(paramObject, paramView, paramInt);
    this.frame = paramFrameLayout;
  }
}
