/*
 * Abstract binding base that only holds a protected SearchItem for subclasses to bind and forwards
 * construction to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import search.SearchItem;

public abstract class TextItemBinding3 extends ViewDataBinding {

	protected SearchItem item;

	protected TextItemBinding3(Object bindingComponent, View view, int viewCount) {
		super(bindingComponent, view, viewCount);
	}
}
