/*
 * Abstract data-binding base that exposes four views (two buttons, a LinearLayout container and an
 * EditText) as non-null public fields and holds a FilterState view model. The static inflate
 * methods attach a binding to an already built view through ViewDataBinding.bind and cast the
 * result to this type, and getViewModel only reads the protected field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.FilterState;

public abstract class ButtonPairBinding2 extends ViewDataBinding {

	@NonNull
	public final Button firstButton;
	@NonNull
	public final Button secondButton;
	@NonNull
	public final LinearLayout container;
	@NonNull
	public final EditText inputField;

	protected ButtonPairBinding2(Object bindingComponent, View view, int viewCount, Button firstButton, Button secondButton, LinearLayout container,
						  EditText inputField) {
		super(bindingComponent, view, viewCount);
		this.firstButton = firstButton;
		this.secondButton = secondButton;
		this.container = container;
		this.inputField = inputField;
	}

	/**
	 * Delegates to the two-argument form with the process-wide default binding component, so
	 * callers need not supply one.
	 */
	public static ButtonPairBinding2 inflate(@NonNull View view) {
		return inflate(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ButtonPairBinding2 inflate(@NonNull View view, Object bindingComponent) {
		// The returned binding is cast to this abstract type; the concrete class comes from
		// whatever binding the component resolves for the view.
		return (ButtonPairBinding2) ViewDataBinding.bind(bindingComponent, view, 2131624097);
	}

	public abstract void setViewModel(FilterState viewModel);

	public FilterState getViewModel() {
		return viewModel;
	}

	protected FilterState viewModel;
}
