/*
 * Abstract binding base for a screen with a root RelativeLayout, a RecyclerView and a
 * StatefulLayout, kept as public final fields. It also holds an EncounterListViewModel that
 * subclasses set and bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvevan.grizzly.view.StatefulLayout;
import app.viewmodel.EncounterListViewModel;

public abstract class ListScreenBinding3 extends ViewDataBinding {

	@NonNull
	public final RelativeLayout rootLayout;
	@NonNull
	public final RecyclerView recycler;
	@NonNull
	public final StatefulLayout stateLayout;
	protected EncounterListViewModel viewModel;

	/**
	 * Arguments are stored by position as rootLayout, recycler and stateLayout, so callers must
	 * pass the views in that order.
	 */
	protected ListScreenBinding3(Object object, View root, int index, RelativeLayout relativeLayout, RecyclerView recyclerView, StatefulLayout observableStatefulLayout) {
		super(object, root, index);
		this.rootLayout = relativeLayout;
		this.recycler = recyclerView;
		this.stateLayout = observableStatefulLayout;
	}
}
