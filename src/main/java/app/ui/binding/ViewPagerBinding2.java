/*
 * Abstract binding for a profile screen holding a floating action button, a vertical view pager
 * with its page indicator, and a stateful layout, plus a MyProfileFragment view model. The
 * constructor only stores the views it is given.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selvevan.grizzly.view.StatefulLayout;
import com.selvevan.grizzly.view.VerticalViewPager;
import com.selvevan.grizzly.view.ViewPagerIndicator;

import app.viewmodel.MyProfileFragment;

public abstract class ViewPagerBinding2 extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final VerticalViewPager pager;

  @NonNull
  public final ViewPagerIndicator indicator;

  @NonNull
  public final StatefulLayout statefulLayout;

  /**
   * Protected, so only subclasses assign or read the view model.
   */
  protected MyProfileFragment viewModel;

  protected ViewPagerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, VerticalViewPager pager, ViewPagerIndicator indicator,
      StatefulLayout statefulLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.pager = pager;
    this.indicator = indicator;
    this.statefulLayout = statefulLayout;
  }
}
