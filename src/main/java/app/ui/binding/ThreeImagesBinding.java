/*
 * Abstract binding holding three square image views and an ImageModel view model for subclasses to
 * bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.selvevan.grizzly.view.SquareImageView;

import app.media.ImageModel;

public abstract class ThreeImagesBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final SquareImageView imageOne;

  @NonNull
  public final SquareImageView imageTwo;

  @NonNull
  public final SquareImageView imageThree;

  /**
   * Protected, so only a subclass sets or reads it; this class itself writes no image.
   */
  protected ImageModel viewModel;

  protected ThreeImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SquareImageView imageOne, SquareImageView imageTwo, SquareImageView imageThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
  }
}
