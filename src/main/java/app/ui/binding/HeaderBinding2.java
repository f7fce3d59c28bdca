/*
 * Abstract binding base that holds an included toolbar binding and a title TextView, both set once
 * by the constructor. It also holds a nullable ScreenViewModel, which subclasses such as
 * ScrollableToolbarBinding fill through their setter and read when handling clicks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ScreenViewModel;

public abstract class HeaderBinding2 extends ViewDataBinding {
    @NonNull
    public final ToolbarBinding3 toolbarInclude;
    @NonNull
    public final TextView titleText;

    @Nullable
    protected ScreenViewModel screenViewModel;

    protected HeaderBinding2(Object bindingComponent, View view, int viewId, ToolbarBinding3 toolbarInclude, TextView titleText) {
        super(bindingComponent, view, viewId);

        this.toolbarInclude = toolbarInclude;
        this.titleText = titleText;
    }

}
