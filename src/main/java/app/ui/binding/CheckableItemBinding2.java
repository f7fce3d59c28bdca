/*
 * Abstract binding for a row holding a CheckedTextView and a divider view, both stored once by the
 * constructor as non-null public fields. Its inflate methods build the row from a LayoutInflater,
 * optionally attach it to the given parent, and return the concrete binding that
 * ViewDataBinding.inflateInternal produces.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CheckableItemBinding2 extends ViewDataBinding {

	@NonNull
	public final CheckedTextView checkedText;
	@NonNull
	public final View divider;

	protected CheckableItemBinding2(Object bindingComponent, View view, int viewCount, CheckedTextView checkedText, View divider) {
		super(bindingComponent, view, viewCount);
		this.checkedText = checkedText;
		this.divider = divider;
	}

	@NonNull
	public static CheckableItemBinding2 inflate(@NonNull LayoutInflater inflate, ViewGroup container, boolean attachToParent) {
		return inflate(inflate, container, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static CheckableItemBinding2 inflate(@NonNull LayoutInflater inflate, ViewGroup container, boolean attachToParent, Object bindingComponent) {
		return ViewDataBinding.inflateInternal(inflate, 2131624389, container, attachToParent, bindingComponent);
	}
}
