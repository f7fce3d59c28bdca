/*
 * Abstract binding base for a swipe-to-refresh list, with a LinearLayout container, a RecyclerView
 * and a SwipeRefreshLayout as public fields. It holds a DiscoverFragment reference for subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodel.DiscoverFragment;

public abstract class RefreshListBinding extends ViewDataBinding {
	@NonNull
	public final LinearLayout container;
	@NonNull
	public final RecyclerView list;
	@NonNull
	public final SwipeRefreshLayout refreshLayout;
	protected DiscoverFragment viewModel;

	/**
	 * Views are stored in argument order as container, list and refreshLayout.
	 */
	protected RefreshListBinding(Object object, View root, int index, LinearLayout linearLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
		super(object, root, index);
		this.container = linearLayout;
		this.list = recyclerView;
		this.refreshLayout = swipeRefreshLayout;
	}
}
