/*
 * Abstract binding that holds seven views of a search header as non-null public fields: an
 * EditText input, a ConstraintLayout container and five TextViews. It also keeps a protected
 * ExtraFragment view model. The constructor forwards the common arguments to ViewDataBinding and
 * stores each view in parameter order, so subclasses must pass the views in exactly that order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ExtraFragment;

public abstract class SearchBarBinding extends ViewDataBinding {

	@NonNull
	public final EditText input;
	@NonNull
	public final ConstraintLayout container;
	@NonNull
	public final TextView titleView;
	@NonNull
	public final TextView subtitleView;
	@NonNull
	public final TextView timeView;
	@NonNull
	public final TextView statusView;
	@NonNull
	public final TextView countView;

	protected SearchBarBinding(Object bindingComponent, View view, int viewCount, EditText input, ConstraintLayout container, TextView titleView,
						TextView subtitleView, TextView timeView, TextView statusView, TextView countView) {
		super(bindingComponent, view, viewCount);
		this.input = input;
		this.container = container;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.timeView = timeView;
		this.statusView = statusView;
		this.countView = countView;
	}

	protected ExtraFragment viewModel;
}
