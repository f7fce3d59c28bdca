package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

/**
 * Base for a layout of a scroll view and one action button. Subclasses bind the click listener
 * through the protected field.
 */
public abstract class ScrollButtonBinding3 extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatButton actionButton;

  protected View.OnClickListener clickListener;

  protected ScrollButtonBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView scrollView, AppCompatButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.actionButton = actionButton;
  }
}
