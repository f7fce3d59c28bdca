/*
 * Abstract data-binding base for a map dialog layout with a title, a subtitle, a close button, two
 * action buttons and a MapView. A concrete subclass supplies the views once and implements
 * setViewModel, while getViewModel reads back mViewModel.
 */
package app.ui.binding;

import app.viewmodel.ResidenceSettingsFragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

public abstract class MapBinding3 extends ViewDataBinding {

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final MapView mapView;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    protected ResidenceSettingsFragment mViewModel;

    /**
     * Positional order matters here: the first Button becomes positiveButton and the second
     * becomes secondaryButton, with the close ImageButton between them.
     */
    protected MapBinding3(Object obj, View view, int i, Button button, ImageButton imageButton, Button button2, LinearLayout linearLayout, MapView mapView2, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.positiveButton = button;
        this.closeButton = imageButton;
        this.secondaryButton = button2;
        this.buttonContainer = linearLayout;
        this.mapView = mapView2;
        this.titleText = textView2;
        this.subtitleText = textView3;
    }

    /**
     * Returns null until something assigns mViewModel, since nothing in this class sets it.
     */
    public ResidenceSettingsFragment getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(ResidenceSettingsFragment residenceSettingsFragment);
}
