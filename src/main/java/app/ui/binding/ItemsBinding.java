/*
 * Abstract binding base that declares setters for a title, a click listener, an enabled flag and a
 * raw item list. It provides protected fields where subclasses can keep those values, and its
 * constructor only forwards to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.List;

public abstract class ItemsBinding extends ViewDataBinding {
	protected ItemsBinding(Object bindingComponent, View view, int viewCount) {
		super(bindingComponent, view, viewCount);
	}

	public abstract void setTitle(String title);

	public abstract void setClickListener(View.OnClickListener clickListener);

	public abstract void setEnabled(boolean enabled);

	public abstract void setItems(List items);

	protected String title;
	protected View.OnClickListener clickListener;
	protected boolean enabled;
	protected List items;
}
