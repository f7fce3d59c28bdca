/*
 * Abstract data binding for a screen made of a nested toolbar binding and a RecyclerView, holding
 * a SavedPhrasesFragment as its model.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.SavedPhrasesFragment;

public abstract class RecyclerBinding2 extends ViewDataBinding {

    /**
     * The toolbar is held as its own ToolbarBinding3, so its views are reached through that nested
     * binding rather than directly from this one.
     */
    @NonNull
    public final ToolbarBinding3 toolbar;
    @NonNull
    public final RecyclerView recyclerView;

    protected SavedPhrasesFragment viewModel;

    protected RecyclerBinding2(Object bindingComponent, View view, int localFieldCount, ToolbarBinding3 toolbarBinding3, RecyclerView recyclerView) {
        super(bindingComponent, view, localFieldCount);
        this.toolbar = toolbarBinding3;
        this.recyclerView = recyclerView;
    }
}
