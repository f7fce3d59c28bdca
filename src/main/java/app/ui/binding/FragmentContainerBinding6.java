/*
 * Abstract binding holding a frame layout, a fragment container view and a title text, plus a
 * ListItemModel view model for subclasses to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import app.picker.ListItemModel;

public abstract class FragmentContainerBinding6 extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final TextView titleText;

  /**
   * Protected, so only subclasses read or assign it.
   */
  protected ListItemModel viewModel;

  protected FragmentContainerBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, FragmentContainerView fragmentContainer, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.fragmentContainer = fragmentContainer;
    this.titleText = titleText;
  }
}
