/*
 * Abstract binding base for a screen with a header, a map and a location button. The header is
 * itself a ToolbarBinding3 nested binding rather than a plain view, and the MapPresenter view
 * model field is left for subclasses to set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.selvevan.grizzly.view.ImageButton;

import locationpicker.MapPresenter;

public abstract class MapBinding extends ViewDataBinding {
    @NonNull
    public final ToolbarBinding3 header;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final ImageButton locationButton;
    protected MapPresenter viewModel;
    protected MapBinding(Object bindingComponent, View view, int localFieldCount, ToolbarBinding3 header, MapView mapView, ImageButton locationButton) {
        super(bindingComponent, view, localFieldCount);
        this.header = header;
        this.mapView = mapView;
        this.locationButton = locationButton;
    }
}
