/*
 * Abstract data binding base that exposes one EditText view, set once through the constructor, and
 * declares no model variable.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EditTextBinding2 extends ViewDataBinding {

	@NonNull
	public final EditText editText;

	protected EditTextBinding2(Object bindingComponent, View view, int localFieldCount, EditText editText) {
		super(bindingComponent, view, localFieldCount);
		this.editText = editText;
	}
}
