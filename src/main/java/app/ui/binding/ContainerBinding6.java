/*
 * Abstract binding base exposing one non-null FrameLayout, container, and holding an
 * EncounterViewModel for a concrete subclass to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.itemviewmodel.grid.EncounterViewModel;

public abstract class ContainerBinding6 extends ViewDataBinding {

	@NonNull
	public final FrameLayout container;
	protected EncounterViewModel viewModel;

	protected ContainerBinding6(Object object, View root, int index, FrameLayout frameLayout) {
		super(object, root, index);
		this.container = frameLayout;
	}
}
