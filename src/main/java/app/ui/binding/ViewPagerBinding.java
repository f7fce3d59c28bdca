/*
 * Exposes an included toolbar binding and a ViewPager, plus a protected InstagramPhotosViewModel
 * slot; the constructor only stores the two for subclasses to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.viewmodel.InstagramPhotosViewModel;

public abstract class ViewPagerBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ToolbarBinding3 toolbarInclude;

    @NonNull
    public final ViewPager pager;

    protected InstagramPhotosViewModel viewModel;

    protected ViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ToolbarBinding3 toolbarInclude, ViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarInclude = toolbarInclude;
        this.pager = pager;
    }
}
