/*
 * Base binding that keeps one ImageView and a GenericMessageItem field for subclasses to set; its
 * constructor only stores the view after the superclass call.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.chat.item.GenericMessageItem;

public abstract class ImageViewBinding3 extends ViewDataBinding {
  @NonNull
  
  public final ImageView imageView;
  
  protected GenericMessageItem itemModel;
  
  protected ImageViewBinding3(Object paramObject, View paramView, int paramInt, ImageView paramImageView) {
    super(paramObject, paramView, paramInt);
    this.imageView = paramImageView;
  }
}
