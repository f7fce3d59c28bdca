/*
 * Declares the views of a premium screen that generated subclasses bind: a lockable scroll view,
 * action button, guideline, two recycler views, a divider, a stateful layout, a title text and a
 * toolbar. It also holds a PremiumFragment2 view model for subclasses. The constructor passes the
 * component, root and local field count to ViewDataBinding, then stores each view in its public
 * final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.PremiumFragment2;

import com.selvevan.grizzly.view.LockableNestedScrollView;
import com.selvevan.grizzly.view.StatefulLayout;

/**
 * Subclasses supply every view reference through the constructor, so the fields are set once and
 * never reassigned.
 */
public abstract class PremiumViewModel extends ViewDataBinding {

    /**
     * The arguments must come in the declared order, because they are assigned by position to
     * fields of matching types.
     */
    protected PremiumViewModel(Object bindingComponent, View root, int localFieldCount,
            LockableNestedScrollView scrollView, AppCompatButton actionButton, Guideline guideline,
            RecyclerView listView, RecyclerView secondaryList, View divider, StatefulLayout statefulLayout,
            TextView titleText, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.scrollView = scrollView;
        this.actionButton = actionButton;
        this.guideline = guideline;
        this.listView = listView;
        this.secondaryList = secondaryList;
        this.divider = divider;
        this.statefulLayout = statefulLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @NonNull
    public final LockableNestedScrollView scrollView;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final RecyclerView secondaryList;
    @NonNull
    public final View divider;
    @NonNull
    public final StatefulLayout statefulLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Left for subclasses to set and read; nothing in this class assigns it.
     */
    protected PremiumFragment2 viewModel;
}
