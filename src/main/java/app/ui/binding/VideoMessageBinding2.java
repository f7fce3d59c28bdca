/*
 * Binds a video message item to a chat row: the thumbnail gets the video URL, the time text gets
 * the creation date and a sent-by-me flag, and taps on the row or its inner container go to the
 * item. Three observables are tracked by local field id: 0 the item, 1 its label
 * ObservableField<String> and 2 its date ObservableField<Date>. Their change handlers set dirty
 * bits 1, 2 and 4, with bit 8 for item property 17, and bit 16 means a full invalidation.
 * executeBindings copies and clears the bits, reads only the inputs those bits require, then runs
 * each adapter under a mask covering every bit its inputs depend on.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.entity.messaging.message.VideoMessageEntity;
import com.selvevan.grizzly.view.SquareImageView;

import java.util.Date;

import action.ActionRunnable;
import app.ui.binding2.BindingAdapters;
import app.chat.item.MessageItem;
import app.chat.item.VideoMessageItem;
import callback.ClickHandler;

public class VideoMessageBinding2 extends VideoMessageBaseBinding implements ClickHandler.ClickCallback {

	private static final IncludedLayouts INCLUDES = null;
	private static final SparseIntArray VIEWS_WITH_IDS = null;

	@NonNull
	private final LinearLayout root;
	@NonNull
	private final RelativeLayout container;
	@NonNull
	private final SquareImageView thumbnail;
	@NonNull
	private final TextView timeText;
	private final View.OnClickListener rootClickListener;
	private final View.OnClickListener containerClickListener;

	/**
	 * Cached ActionHandler, created on the first pass that has a non-null item and rebound to
	 * later items instead of being recreated.
	 */
	private ActionHandler handler;

	/**
	 * Starts at -1, so every bit, including 16, is set before the first pass.
	 */
	private long dirtyFlags = -1;

	public VideoMessageBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
	}

	private VideoMessageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// viewCount 3 matches the three local field ids used with updateRegistration: 0 item, 1
		// label, 2 date.
		super(bindingComponent, root, 3);
		// initialize components
		this.root = (LinearLayout) bindings[0];
		this.root.setTag(null);
		this.container = (RelativeLayout) bindings[1];
		this.container.setTag(null);
		this.thumbnail = (SquareImageView) bindings[2];
		this.thumbnail.setTag(null);
		this.timeText = (TextView) bindings[3];
		this.timeText.setTag(null);
		// set view
		setRootTag(root);
		// bind listener
		rootClickListener = new ClickHandler(this, 1);
		// Two ClickHandlers with distinct source ids let onClick tell a root tap (1) from a
		// container tap (2).
		containerClickListener = new ClickHandler(this, 2);
		// run bindings
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		// local dirty states
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			// Copies and clears the bits under the lock so a change that arrives mid-pass is kept
			// for the next pass.
			this.dirtyFlags = 0;
		}
		// run bindings for changed states
		String urlString = null;
		ActionHandler handler = null;
		Date timestamp = null;
		boolean timeTextRTL = false;
		VideoMessageItem viewModel = this.viewModel;
		// Mask 31 covers every dirty bit; all later masks are subsets of it, so with no bits set
		// nothing is read or applied.
		if ((dirtyFlags & 31) != 0) {
			// 27 = 16|8|2|1: label and message are re-read when the item, its property 17, the
			// label field or everything changes, but not on a date-only change.
			if ((dirtyFlags & 27) != 0) {
				ObservableField<String> currentKey = null;
				VideoMessageEntity video = null;
				if (viewModel != null) {
					currentKey = viewModel.getLabelObservable();
					video = viewModel.getMessage();
				}
				// Registers the label field as local field 1, replacing any earlier one; a null
				// field drops the registration, so only the current item's label is observed.
				updateRegistration(1, currentKey);

				String videoKey = null;
				if (currentKey != null) {
					videoKey = currentKey.get();
				}
				String korVideoKey = null;
				if (video != null) {
					// read viewModel.videoMessage.key
					korVideoKey = video.getKey();
				}

				// Example: label "a" and message key "a" give true; a null label leaves false; a
				// non-null label with a null message key gives false.
				if (videoKey != null) {
					timeTextRTL = videoKey.equals(korVideoKey);
				}
				// 25 = 16|8|1 leaves out bit 2, so a label-only change does not reload the
				// thumbnail URL.
				if ((dirtyFlags & 25) != 0) {
					if (video != null) {
						// read viewModel.videoMessage.videoUrl
						urlString = video.getVideoUrl();
					}
				}
			}
			// 21 = 16|4|1: the date is re-read when the item, its date field or everything
			// changes.
			if ((dirtyFlags & 21) != 0) {
				ObservableField<Date> createdAt = null;
				if (viewModel != null) {
					// read viewModel.createdAt
					createdAt = viewModel.getDateObservable();
				}
				// Registers the date field as local field 2 so its updates reach
				// onChangeTimestamp.
				updateRegistration(2, createdAt);

				if (createdAt != null) {
					timestamp = createdAt.get();
				}
			}
			// 17 = 16|1: the action handler depends only on which item is bound.
			if ((dirtyFlags & 17) != 0) {
				if (viewModel != null) {
					// reuse the cached handler instance
					ActionHandler oldHandler = this.handler;
					if (oldHandler == null) {
						oldHandler = new ActionHandler();
						this.handler = oldHandler;
					}
					// bind returns this cached instance for a non-null item, now pointing at the
					// current item.
					handler = oldHandler.bind(viewModel);
				}
			}
		}
		// handle listener change
		if ((dirtyFlags & 16) != 0) {
			this.root.setOnClickListener(rootClickListener);

			this.container.setOnClickListener(containerClickListener);
		}
		// With a null item the handler stays null and is passed to setOnClickAction as null.
		if ((dirtyFlags & 17) != 0) {
			// handle view method

			BindingAdapters.setOnClickAction(this.container, handler);
		}
		// A null item or message leaves urlString null, which is still passed to setImageUrl.
		if ((dirtyFlags & 25) != 0) {
			// handle view method

			BindingAdapters.setImageUrl(this.thumbnail, urlString);
		}
		// A null item or date field passes a null Date to setDate.
		if ((dirtyFlags & 21) != 0) {
			// handle view method

			BindingAdapters.setDate(this.timeText, timestamp);
		}
		// Runs after setDate; both adapters target the same TextView.
		if ((dirtyFlags & 27) != 0) {
			// handle view method

			BindingAdapters.setSentByMe(this.timeText, timeTextRTL);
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
			// Sets only bit 16, which every mask includes, so a full pass re-reads all inputs and
			// re-attaches the listeners.
			dirtyFlags = 16;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object value) {
		// Variable id 14 is the only one accepted; any other id returns false.
		if (14 == variableId) {
			setViewModel((VideoMessageItem) value);
			return true;
		}
		return false;
	}


	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Dispatches by the local field id given to updateRegistration; an unknown id reports no
		// change.
		switch (localFieldId) {
			case 0:
				return onChangeViewModel((VideoMessageItem) object, fieldId);
			case 1:
				return onChangeVideoKey((ObservableField<String>) object, fieldId);
			case 2:
				return onChangeTimestamp((ObservableField<Date>) object, fieldId);
			default:
				return false;
		}
	}

	/**
	 * Moves the item registration to field 0 and sets bit 1, which masks 17, 21, 25 and 27 all
	 * include, so every item-derived value is refreshed while listeners stay as they are.
	 */
	public void setViewModel(VideoMessageItem viewModel) {
		updateRegistration(0, viewModel);
		this.viewModel = viewModel;
		synchronized (this) {
			dirtyFlags |= 1;
		}
		notifyPropertyChanged(14);
		super.requestRebind();
	}


	@Override
	public final void onClick(int sourceId, View callbackView) {
		switch (sourceId) {
			case 1: {
				// localize variables for thread safety
				MessageItem viewModel = this.viewModel;
				// viewModel != null
				boolean viewModelJavaLangObjectNull = false;
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {


					viewModel.onSelect();
				}
				break;
			}
			case 2: {
				// localize variables for thread safety
				VideoMessageItem viewModel = this.viewModel;
				// viewModel != null
				boolean viewModelJavaLangObjectNull = false;
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {


					viewModel.onVideoClick();
				}
				break;
			}
		}
	}

	private boolean onChangeViewModel(VideoMessageItem object, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 1;
			}
			return true;
		} else if (fieldId == 17) {
			synchronized (this) {
				dirtyFlags |= 8;
			}
			return true;
		}
		return false;
	}

	/**
	 * A whole change of the date field sets bit 4, refreshing only the date through mask 21.
	 */
	private boolean onChangeTimestamp(ObservableField<Date> object, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 4;
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * A whole change of the label field sets bit 2, refreshing only the sent-by-me flag through
	 * mask 27.
	 */
	private boolean onChangeVideoKey(ObservableField<String> object, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 2;
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * ActionRunnable that forwards run to its bound item's onVideoClick; executeBindings keeps one
	 * instance per binding and rebinds it to each new item.
	 */
	public static class ActionHandler implements ActionRunnable {
		private VideoMessageItem viewModel;

		@Override
		public void run() {
			viewModel.onVideoClick();
		}

		public ActionHandler bind(VideoMessageItem value) {
			this.viewModel = value;
			// Returns null for a null item so the caller gets no action; otherwise returns this
			// same instance.
			return value == null ? null : this;
		}
	}

}
