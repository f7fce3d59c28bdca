/*
 * Abstract binding that holds six views of a stats layout, four text views and two plain views,
 * for concrete subclasses to fill; it declares no view model variable.
 */
package app.ui.binding;

import android.view.View;

public abstract class StatsBinding extends androidx.databinding.ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final android.view.View dividerView;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleView;
    @androidx.annotation.NonNull
    public final android.widget.TextView valueView;
    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleView;
    @androidx.annotation.NonNull
    public final android.view.View spacerView;
    @androidx.annotation.NonNull
    public final android.widget.TextView footerView;

    /**
     * Views are stored as passed. Four parameters share the TextView type and two share View, so
     * passing them in the wrong order is not caught by the compiler.
     */
    protected StatsBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            android.view.View dividerView,
            android.widget.TextView titleView,
            android.widget.TextView valueView,
            android.widget.TextView subtitleView,
            android.view.View spacerView,
            android.widget.TextView footerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.titleView = titleView;
        this.valueView = valueView;
        this.subtitleView = subtitleView;
        this.spacerView = spacerView;
        this.footerView = footerView;
    }
}
