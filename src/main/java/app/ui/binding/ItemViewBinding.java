/*
 * View binding for an item with a title TextView and an icon ImageView, both looked up under a
 * given root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selvevan.grizzly.R;

import androidx.viewbinding.ViewBindings;

public final class ItemViewBinding {

    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    private final View rootView;

    private ItemViewBinding(@NonNull View rootView, @NonNull TextView titleText, @NonNull ImageView iconImage) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
    }

    @NonNull
    public static ItemViewBinding bind(@NonNull View view) {
        // id tracks the view being looked up, so when a lookup fails the exception names the first
        // missing view: the title if it is absent, otherwise the icon.
        int id = R.id.title_text;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.title_text);
        if (titleText != null) {
            id = R.id.icon_image;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_image);
            if (iconImage != null) {
                return new ItemViewBinding(view, titleText, iconImage);
            }
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static ItemViewBinding inflate(@NonNull LayoutInflater localFieldCount, @NonNull ViewGroup componentTag) {
        // The parent cannot be null: the inflated views are attached to it and then searched from
        // it.
        if (componentTag == null) {
            throw new NullPointerException("parent");
        } else {
            // Inflating with a parent attaches the new views to componentTag, and bind then looks
            // for the title and icon among that parent's children.
            localFieldCount.inflate(2131624409, componentTag);
            return bind(componentTag);
        }
    }
}
