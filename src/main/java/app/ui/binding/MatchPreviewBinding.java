/*
 * Binds a ProfileViewModel to a screen with a state layout, a RecyclerView and three images. Each
 * observable taken from the view model is registered under a local id 0 to 5. A change on one ORs
 * its bit into mDirtyFlags (state 1, enabled 2, items 4, visible 8, view model 16, display name
 * 32), and invalidateAll sets 64. executeBindings snapshots those bits and redoes only the
 * bindings whose mask holds a set bit. Clicks on three views come back through ClickHandler ids to
 * onClick.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding2.BindingAdapters;
import callback.ClickHandler;
import app.collection.ObservableItems;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.view.StatefulLayout;
import app.listitem.ItemModel;
import app.viewmodel.ItemViewModel;
import app.viewmodel.ProfileViewModel;

public class MatchPreviewBinding extends ListScreenBinding2 implements ClickHandler.ClickCallback {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		// Views at indices 7 to 9 are found by resource id rather than by tag, which is why the
		// constructor clears tags only on views from indices 0 to 6.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.img_secondary, 7);
		sViewsWithIds.put(R.id.scaffold_toolbar, 8);
		sViewsWithIds.put(R.id.scaffold_toolbar_text, 9);
	}

	private final View.OnClickListener onClickListener;
	private final View.OnClickListener offlineClickListener;
	private final View.OnClickListener secondClickListener;
	@NonNull
	private final ImageView imageFirst;
	@NonNull
	private final ImageView imageSecond;
	@NonNull
	private final ImageView imageThird;
	@NonNull
	private final StatefulLayout stateLayout;
	@NonNull
	private final CoordinatorLayout coordinator;
	private long mDirtyFlags;

	public MatchPreviewBinding(DataBindingComponent component, @NonNull View view) {
		this(component, view, ViewDataBinding.mapBindings(component, view, 10, sIncludes, sViewsWithIds));
	}

	private MatchPreviewBinding(DataBindingComponent component, View view, Object[] objects) {
		// 6 is the count of observable fields and matches local ids 0 to 5 in onFieldChange.
		// Indices 4, 7, 6, 8 and 9 are handed to the parent constructor.
		super(component, view, 6
				, (ImageView) objects[4]
				, (LinearLayout) objects[7]
				, (RecyclerView) objects[6]
				, (Toolbar) objects[8]
				, (TextView) objects[9]
		);
		this.mDirtyFlags = -1L;
		this.imageView.setTag(null);
		this.coordinator = (CoordinatorLayout) objects[0];
		this.coordinator.setTag(null);
		this.imageFirst = (ImageView) objects[1];
		this.imageFirst.setTag(null);
		this.imageSecond = (ImageView) objects[2];
		this.imageSecond.setTag(null);
		this.imageThird = (ImageView) objects[3];
		this.imageThird.setTag(null);
		this.stateLayout = (StatefulLayout) objects[5];
		this.stateLayout.setTag(null);
		this.list.setTag(null);
		this.setRootTag(view);
		// Each ClickHandler gets this binding and an id. onClick maps id 1 to openEditProfile, id
		// 2 to openFilter and id 3 to refresh.
		this.onClickListener = new ClickHandler(this, 2);
		this.offlineClickListener = new ClickHandler(this, 3);
		this.secondClickListener = new ClickHandler(this, 1);
		// Overwrites the -1 with 64, a bit contained in every mask executeBindings tests, so the
		// first pass binds everything.
		this.invalidateAll();
	}

	/**
	 * Only fieldId 0 marks bit 16; any other property id is ignored and the method returns false.
	 * The five other onChange methods below follow the same rule with their own bits.
	 */
	private boolean onChangeViewModel(ProfileViewModel viewModel, int value) {
		if (value == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 16L;
			}

			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeMatchBoolean(ObservableBoolean matchBoolean, int value) {
		if (value == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 2L;
			}

			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeItemList(ObservableItems<ItemModel> items, int value) {
		if (value == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 4L;
			}

			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeTitle(ObservableField<String> title, int value) {
		if (value == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 32L;
			}

			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeFlag(ObservableBoolean flag, int value) {
		if (value == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 8L;
			}

			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeStateObservable(ObservableField<StatefulLayout.State> stateObservable, int value) {
		if (value == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 1L;
			}

			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		// Flags are copied and cleared under the lock, so a change arriving during this pass sets
		// fresh bits for the next pass instead of being lost.
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		ProfileViewModel viewModel = this.viewModel;
		ObservableField<String> title = null;
		ObservableField<StatefulLayout.State> stateObservable = null;
		StatefulLayout.State state = null;
		me.tatarka.bindingcollectionadapter.ItemViewSelector<ItemModel> itemBinding = null;
		ItemTouchHelper decorations = null;
		RecyclerView.LayoutManager layoutManager = null;
		boolean flag = false;
		boolean matchPreview = false;
		String string = null;
		ObservableItems<ItemModel> items = null;
		String titleText;
		if ((dirtyFlags & 127L) != 0L) {
			// 81 is 64 + 16 + 1. A full rebind, a new view model or a state change re-reads the
			// state and re-registers it under field 0.
			if ((dirtyFlags & 81L) != 0L) {
				if (viewModel != null) {
					stateObservable = viewModel.getState();
				}

				this.updateRegistration(0, stateObservable);
				if (stateObservable != null) {
					state = stateObservable.get();
				}
			}

			// 84 is 64 + 16 + 4, so the items and item binding are refreshed on a full rebind, a
			// new view model or an items change. With a null view model both stay null.
			if ((dirtyFlags & 84L) != 0L && viewModel != null) {
				items = viewModel.conversationItems;
				itemBinding = viewModel.itemBinding;
			}

			if ((dirtyFlags & 84L) != 0L) {
				this.updateRegistration(2, items);
			}

			// 80 is 64 + 16. The touch helper and layout manager depend only on the view model
			// itself, so no observable change triggers them.
			if ((dirtyFlags & 80L) != 0L && viewModel != null) {
				decorations = viewModel.getItemTouchHelper();
				layoutManager = viewModel.createLayoutManager();
			}

			// 90 is 64 + 16 + 8 + 2. A change to either the visible or the enabled boolean
			// re-reads visible first, because enabled is read only when visible is true.
			if ((dirtyFlags & 90L) != 0L) {
				ObservableBoolean match = null;
				if (viewModel != null) {
					match = viewModel.getVisible();
				}

				this.updateRegistration(3, match);
				if (match != null) {
					flag = match.get();
				}

				// 256 asks for the match boolean to be read below, 128 marks the flag as unset
				if ((dirtyFlags & 90L) != 0L) {
					if (flag) {
						dirtyFlags |= 256L;
					} else {
						dirtyFlags |= 128L;
					}
				}
			}

			if ((dirtyFlags & 112L) != 0L) {
				if (viewModel != null) {
					title = viewModel.getDisplayName();
				}

				this.updateRegistration(5, title);
				if (title != null) {
					string = title.get();
				}
			}

			titleText = string;
		} else {
			titleText = null;
		}

		// Enabled is read and registered under field 1 only when visible was true. For example,
		// visible true and enabled false gives matchPreview false, and visible false leaves
		// enabled unread.
		if ((dirtyFlags & 256L) != 0L) {
			ObservableBoolean matchBoolean = null;
			if (viewModel != null) {
				matchBoolean = viewModel.getEnabled();
			}

			this.updateRegistration(1, matchBoolean);
			if (matchBoolean != null) {
				matchPreview = matchBoolean.get();
			}
		}

		// Forces matchPreview to false whenever visible was read as false. Together with the block
		// above, matchPreview equals visible AND enabled.
		if ((dirtyFlags & 90L) != 0L && !flag) {
			matchPreview = false;
		}

		// The listeners read this.viewModel when clicked, so they are set only on a full rebind
		// and still reach a view model that is set later.
		if ((dirtyFlags & 64L) != 0L) {
			this.imageView.setOnClickListener(this.onClickListener);
			this.imageFirst.setOnClickListener(this.secondClickListener);
			this.stateLayout.setOfflineClickHandler(this.offlineClickListener);
		}

		if ((dirtyFlags & 112L) != 0L) {
			BindingAdapters.setImageUrl(this.imageFirst, titleText);
		}

		if ((dirtyFlags & 90L) != 0L) {
			BindingAdapters.setActive(this.imageSecond, matchPreview);
			BindingAdapters.setActive(this.imageThird, matchPreview);
		}

		if ((dirtyFlags & 81L) != 0L) {
			this.stateLayout.setState(state);
		}

		if ((dirtyFlags & 80L) != 0L) {
			this.list.setLayoutManager(layoutManager);
			BindingAdapters.attachItemTouchHelper(this.list, decorations);
		}

		if ((dirtyFlags & 84L) != 0L) {
			me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.list,
					me.tatarka.bindingcollectionadapter.ItemViewArg.of(itemBinding), items, null, null, null);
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
			this.mDirtyFlags = 64L;
		}

		this.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
		// Routes a change by the local id given to updateRegistration: 0 state, 1 enabled, 2
		// items, 3 visible, 4 view model, 5 display name.
		switch (localFieldId) {
			case 0:
				return this.onChangeStateObservable((ObservableField<StatefulLayout.State>) observable, fieldId);
			case 1:
				return this.onChangeMatchBoolean((ObservableBoolean) observable, fieldId);
			case 2:
				return this.onChangeItemList((ObservableItems<ItemModel>) observable, fieldId);
			case 3:
				return this.onChangeFlag((ObservableBoolean) observable, fieldId);
			case 4:
				return this.onChangeViewModel((ProfileViewModel) observable, fieldId);
			case 5:
				return this.onChangeTitle((ObservableField<String>) observable, fieldId);
			default:
				return false;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object viewModel) {
		boolean handled = true;
		if (BR.viewModel == variableId) {
			this.setViewModel((ProfileViewModel) viewModel);
		} else {
			handled = false;
		}

		return handled;
	}

	@Override
	public final void onClick(int sourceId, View callbackId) {
		// Each case reads this.viewModel at click time and does nothing while it is null. An
		// unknown id is ignored.
		switch (sourceId) {
			case 1:
				ItemViewModel itemViewModel = this.viewModel;
				if (itemViewModel != null) {
					itemViewModel.openEditProfile();
				}
				break;
			case 2:
				ProfileViewModel viewModel = this.viewModel;
				if (viewModel != null) {
					viewModel.openFilter();
				}
				break;
			case 3:
				ProfileViewModel viewModel2 = this.viewModel;
				if (viewModel2 != null) {
					viewModel2.refresh();
				}
				break;
			default:
		}

	}

	public void setViewModel(@Nullable ProfileViewModel viewModel) {
		// Registering under field 4 first lets a later fieldId 0 change on the view model set bit
		// 16 through onChangeViewModel. Bit 16 is in every mask except the listener one, so all
		// derived values are re-read on the next pass.
		this.updateRegistration(4, viewModel);
		this.viewModel = viewModel;
		synchronized (this) {
			this.mDirtyFlags |= 16L;
		}

		this.notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}
}
