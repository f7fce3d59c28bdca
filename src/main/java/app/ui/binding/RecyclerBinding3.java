/*
 * Abstract binding that exposes a single RecyclerView, which the subclass constructor supplies,
 * and a protected ListViewModel field that this class itself never reads or writes.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.ListViewModel;

public abstract class RecyclerBinding3 extends ViewDataBinding {

	@NonNull
	public final RecyclerView list;

	protected RecyclerBinding3(Object bindingComponent, View view, int viewCount, RecyclerView list) {
		super(bindingComponent, view, viewCount);
		this.list = list;
	}

	protected ListViewModel viewModel;
}
