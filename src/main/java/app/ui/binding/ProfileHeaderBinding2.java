/*
 * Abstract base that holds references to six views of a profile header layout, supplied once by a
 * subclass constructor. It declares no variables and no binding logic of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ProfileHeaderBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView bioText;

  /**
   * The local field count goes straight to ViewDataBinding, and each view reference is stored
   * exactly as given.
   */
  protected ProfileHeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, LinearLayout headerContainer, AppBarLayout appBar, View divider,
      TextView nameText, TextView bioText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.headerContainer = headerContainer;
    this.appBar = appBar;
    this.divider = divider;
    this.nameText = nameText;
    this.bioText = bioText;
  }
}
