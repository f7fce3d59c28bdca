/*
 * Abstract binding for a layout whose root is a LinearLayout, with an optional ContainerViewModel
 * that concrete subclasses store through setViewModel. The static helpers attach a binding to a
 * root view that already exists; they do not create one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dialog.ContainerViewModel;

public abstract class ContainerBinding2 extends ViewDataBinding {
  // views
  @NonNull
  public final LinearLayout rootLayout;
  // variables
  @Nullable
  protected ContainerViewModel viewModel;

  protected ContainerBinding2(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      LinearLayout rootLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  /**
   * Binds the given root view using the default binding component.
   */
  @NonNull
  public static ContainerBinding2 inflate(@NonNull View view) {
    return inflate(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the given root view using the given binding component.
   */
  @Deprecated
  @NonNull
  public static ContainerBinding2 inflate(@NonNull View view, @Nullable Object bindingComponent) {
    // bind is given a fixed layout id, and the result is cast to this type, so it throws
    // ClassCastException if that layout yields a different binding class.
    return (ContainerBinding2)bind(bindingComponent, view, 2131624079);
  }

  @Nullable
  public ContainerViewModel getViewModel() {
    return viewModel;
  }

  /**
   * getViewModel returns whatever a subclass last stored in viewModel, and null until then.
   */
  public abstract void setViewModel(@Nullable ContainerViewModel viewModel);
}
