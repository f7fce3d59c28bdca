/*
 * Binds a CardData item to a clickable frame and an image. setCardData stores the item and marks
 * bit 1, and invalidateAll marks bit 2. executeBindings later reads the card's image URL and sizes
 * into the frame and image, and attaches the frame's click listener. That listener is a
 * ClickHandler built with this binding as its callback, so onClick reads whatever item is current
 * at click time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.BindingAdapters;
import callback.ClickHandler;
import item.CardData;

public class CardBinding2 extends ViewBindingBase implements ClickHandler.ClickCallback {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = null;
	}

	private final View.OnClickListener onClickListener;
	@NonNull
	private final FrameLayout root;
	@NonNull
	private final ImageView image;
	private long mDirtyFlags;

	public CardBinding2(DataBindingComponent component, @NonNull View view) {
		// mapBindings finds 2 views here, the root frame at index 0 and the image at index 1, with
		// no includes and no lookups by id.
		this(component, view, ViewDataBinding.mapBindings(component, view, 2, sIncludes, sViewsWithIds));
	}

	private CardBinding2(DataBindingComponent component, View view, Object[] objects) {
		// Registers 0 observable fields, which is why onFieldChange simply returns false.
		super(component, view, 0);
		this.mDirtyFlags = -1L;
		this.root = (FrameLayout) objects[0];
		this.root.setTag(null);
		this.image = (ImageView) objects[1];
		this.image.setTag(null);
		this.setRootTag(view);
		this.onClickListener = new ClickHandler(this, 1);
		// Replaces the -1 set above with bit 2 and requests the first rebind.
		this.invalidateAll();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		CardData cardData = this.includedBinding;
		long imageByteSize = 0L;
		long imageHeight = 0L;
		String imageUrl = null;
		// Mask 3 covers both a new item (bit 1) and a full rebind (bit 2). With a null item the
		// URL stays null and both sizes reach the adapters as 0.
		if ((dirtyFlags & 3L) != 0L && cardData != null) {
			imageUrl = cardData.getImageUrl();
			imageHeight = cardData.getImageHeight();
			imageByteSize = cardData.getImageWidth();
		}

		// The listener reads the item only when clicked, so it is attached only on a full rebind,
		// not on each item change.
		if ((dirtyFlags & 2L) != 0L) {
			this.root.setOnClickListener(this.onClickListener);
		}

		if ((dirtyFlags & 3L) != 0L) {
			BindingAdapters.setRatioHeight(this.root, imageHeight, imageByteSize);
			BindingAdapters.loadSizedImage(this.image, imageUrl, imageHeight, imageByteSize);
		}

	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.mDirtyFlags != 0L;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 2L;
		}

		this.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object cardData) {
		boolean handled = true;
		if (14 == variableId) {
			this.setCardData((CardData) cardData);
		} else {
			handled = false;
		}

		return handled;
	}

	public void setCardData(@Nullable CardData cardData) {
		this.includedBinding = cardData;
		synchronized (this) {
			this.mDirtyFlags |= 1L;
		}

		this.notifyPropertyChanged(14);
		super.requestRebind();
	}

	@Override
	public final void onClick(int sourceId, View view) {
		CardData cardData = this.includedBinding;
		if (cardData != null) {
			cardData.onClicked();
		}

	}
}
