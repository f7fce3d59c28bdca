/*
 * Binds a search item's text into a TextView and sends taps on the image to the item's
 * onIconClick. Views are found by position: slot 0 is the root LinearLayout, 1 the text and 2 the
 * image. Dirty bit 1 means the item was replaced and bit 2 a full invalidation; the text is
 * refreshed when either is set (mask 3), and the click listener is attached only on bit 2. The
 * item is not observed, so changes inside an item appear only after setItem or invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import search.SearchItem;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ImageTextBinding extends TextItemBinding3 implements ClickHandler.ClickCallback {

	private static final IncludedLayouts INCLUDES = null;
	/**
	 * No id map: all three views are mapped from their positions in the layout.
	 */
	private static final SparseIntArray VIEWS_WITH_IDS = null;

	@NonNull
	private final LinearLayout root;
	@NonNull
	private final TextView textView;
	@NonNull
	private final ImageView image;
	private final View.OnClickListener clickListener;

	/**
	 * Starts at -1 so both the text and the listener are bound on the first pass.
	 */
	private long dirtyFlags = -1;

	public ImageTextBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
	}

	private ImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0);
		// initialize components
		this.root = (LinearLayout) bindings[0];
		this.root.setTag(null);
		this.textView = (TextView) bindings[1];
		this.textView.setTag(null);
		this.image = (ImageView) bindings[2];
		this.image.setTag(null);
		// set view
		setRootTag(root);
		// bind listener
		clickListener = new ClickHandler(this, 1);
		// run bindings
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		// local dirty states
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// run bindings for changed states
		String searchItemText = null;
		// Reads the item once into a local so the whole pass works from one item even if setItem
		// runs meanwhile.
		SearchItem item = this.item;
		// Example: after setItem alone the flags are 1, and 1 & 3 = 1, so the text is refreshed
		// but the listener is not re-attached; after invalidateAll the flags are 2, so both
		// happen.
		if ((dirtyFlags & 3) != 0) {
			if (item != null) {
				// read searchItem.text
				searchItemText = item.getText();
			}
		}
		// handle listener change
		if ((dirtyFlags & 2) != 0) {
			this.image.setOnClickListener(clickListener);
		}
		// With a null item the text passed is null, so the TextView shows no text.
		if ((dirtyFlags & 3) != 0) {
			// handle view method
			TextViewBindingAdapter.setText(this.textView, searchItemText);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object value) {
		// Variable id 14 is the only one accepted; any other id returns false.
		if (14 == variableId) {
			setItem((SearchItem) value);
			return true;
		}
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	public void setItem(SearchItem item) {
		this.item = item;
		synchronized (this) {
			dirtyFlags |= 1;
		}
		notifyPropertyChanged(14);
		super.requestRebind();
	}


	@Override
	public final void onClick(int sourceId, View callbackView) {
		SearchItem item = this.item;
		if (item != null) {
			item.onIconClick();
		}
    }

}
