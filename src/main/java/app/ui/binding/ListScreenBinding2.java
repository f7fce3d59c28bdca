/*
 * Abstract data-binding base for a list screen. It holds an image, a LinearLayout container, a
 * RecyclerView, a toolbar and a title text, all passed in resolved and kept as final references,
 * plus a ProfileViewModel field that the constructor leaves null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.ProfileViewModel;

public abstract class ListScreenBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleView;

    protected ProfileViewModel viewModel;

    /**
     * The localFieldCount argument tells ViewDataBinding how many observable slots to reserve for
     * subclasses.
     */
    protected ListScreenBinding2(Object component, View root, int localFieldCount,
                                 ImageView imageView, LinearLayout container, RecyclerView list, Toolbar toolbar, TextView titleView) {
        super(component, root, localFieldCount);

        this.imageView = imageView;
        this.container = container;
        this.list = list;
        this.toolbar = toolbar;
        this.titleView = titleView;

    }

}
