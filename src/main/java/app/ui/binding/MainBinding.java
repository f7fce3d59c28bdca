/*
 * Abstract binding base for the home screen layout. It exposes a bottom bar, a toolbar container,
 * content frames, a fragment container and a header layout, with a HomeViewModel as the bound
 * variable. The constructor only stores the views it is given; subclasses locate them and perform
 * the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.viewmodel.HomeViewModel;

import com.selvevan.grizzly.view.bottombar.BottomBar;

public abstract class MainBinding extends ViewDataBinding {

  @NonNull
  public final BottomBar bottomBar;
  @NonNull
  public final FrameLayout contentContainer;
  @NonNull
  public final FrameLayout contentFrame;
  @NonNull
  public final LinearLayout toolbarContainer;
  @NonNull
  public final FragmentContainerView fragmentContainer;
  /**
   * Above the tab content; the toolbar host's long-touch profile previews attach here.
   */
  @NonNull
  public final FrameLayout headerLayout;
  /**
   * The bound variable, which subclasses set and read.
   */
  protected HomeViewModel viewModel;

  /**
   * Receives views the subclass has already located; each is stored once and never reassigned.
   */
  protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomBar bottomBar, FrameLayout contentContainer, FrameLayout contentFrame,
      LinearLayout toolbarContainer, FragmentContainerView fragmentContainer, FrameLayout headerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.contentContainer = contentContainer;
    this.contentFrame = contentFrame;
    this.toolbarContainer = toolbarContainer;
    this.fragmentContainer = fragmentContainer;
    this.headerLayout = headerLayout;
  }

}
