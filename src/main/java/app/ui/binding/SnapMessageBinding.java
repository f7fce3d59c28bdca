/*
 * Binds a snap message row to a SnapMessageItem: the snap image, a time text, and two containers
 * whose clicks are forwarded to the item. The time text is shown only when the item's label equals
 * the message key. setViewModel registers the item as observed field 0. executeBindings registers
 * the item's label and date ObservableFields as fields 1 and 2, so their changes reach
 * onFieldChange, set a dirty bit and lead to another pass. The delete container gets both a
 * ClickHandler listener and a ViewModelCallback action that calls onReply.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.entity.messaging.message.SnapMessageEntity;
import com.selvevan.grizzly.view.SquareImageView;

import java.util.Date;

import app.chat.item.MessageItem;
import app.chat.item.SnapMessageItem;
import callback.ClickHandler;
import action.ActionRunnable;
import app.ui.binding2.BindingAdapters;

public class SnapMessageBinding extends SingleViewModelBinding implements ClickHandler.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout replyContainer;

  @NonNull
  private final LinearLayout deleteContainer;

  @NonNull
  private final SquareImageView snapImage;

  @NonNull
  private final TextView timeText;

  /**
   * Created on first need and then reused, being bound again to the current view model on each
   * qualifying pass.
   */
  private ViewModelCallback listener;

  private final View.OnClickListener replyClickListener;

  private final View.OnClickListener deleteClickListener;

  // bits: 0 view model, 1 label, 2 timestamp, 3 view model property 17, 4 full rebind
  private long dirtyFlags = -1L;

  public SnapMessageBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    // Takes and clears the flags under the lock; bits set meanwhile by a change callback schedule
    // a further pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    SnapMessageItem viewModel = this.viewModel;
    boolean keyMatches = false;
    String snapUrl;
    Date timestampValue;
    ViewModelCallback listenerBind;

    // 0x1f covers all five bits; each block below tests only the bits that feed its own values.
    if ((dirtyFlags & 0x1fL) != 0) {
        // 0x1b is view model, label, property 17 and full rebind, so a timestamp-only change (0x4)
        // skips this block.
        if ((dirtyFlags & 0x1bL) != 0) {
            ObservableField<String> viewModelLabel;
            SnapMessageEntity viewModelMessage;
            if (viewModel != null) {
                viewModelLabel = viewModel.getLabelObservable();
                viewModelMessage = viewModel.getMessage();
            } else {
                viewModelLabel = null;
                viewModelMessage = null;
            }
            // Moves the slot-1 observation to the current label field; passing null drops the
            // observation of the previous one.
            updateRegistration(1, viewModelLabel);

            String viewModelLabelValue;
            if (viewModelLabel != null) {
                viewModelLabelValue = viewModelLabel.get();
            } else {
                viewModelLabelValue = null;
            }

            String messageKey = viewModelMessage != null ? viewModelMessage.getKey() : null;
            if (viewModelLabelValue != null) {
                // Example: label "a" with key "a" gives true. A null label leaves keyMatches false
                // even if the key is also null.
                keyMatches = viewModelLabelValue.equals(messageKey);
            }

            // 0x19 leaves out the label bit, so a label change alone does not reload the image.
            if ((dirtyFlags & 0x19L) != 0 && viewModelMessage != null) {
                snapUrl = viewModelMessage.getSnapUrl();
            } else {
                snapUrl = null;
            }
        } else {
            snapUrl = null;
        }

        // 0x15 is view model, timestamp and full rebind.
        if ((dirtyFlags & 0x15L) != 0) {
            ObservableField<Date> viewModelTimestamp;
            if (viewModel != null) {
                viewModelTimestamp = viewModel.getDateObservable();
            } else {
                viewModelTimestamp = null;
            }
            updateRegistration(2, viewModelTimestamp);

            if (viewModelTimestamp != null) {
                timestampValue = viewModelTimestamp.get();
            } else {
                timestampValue = null;
            }
        } else {
            timestampValue = null;
        }

        // The action is rebuilt only when the view model changes or on a full rebind, and only for
        // a non-null model; otherwise it is null.
        if ((dirtyFlags & 0x11L) != 0 && viewModel != null) {
            ViewModelCallback callback = this.listener;
            if (callback == null) {
                callback = new ViewModelCallback();
                this.listener = callback;
            }
            listenerBind = callback.bind(viewModel);
        } else {
            listenerBind = null;
        }
    } else {
        keyMatches = false;
        snapUrl = null;
        timestampValue = null;
        listenerBind = null;
    }

    // Both click listeners are attached only on a full rebind (0x10), which invalidateAll sets.
    if ((dirtyFlags & 0x10L) != 0) {
      this.replyContainer.setOnClickListener(this.replyClickListener);
      this.deleteContainer.setOnClickListener(this.deleteClickListener);
    }
    if ((dirtyFlags & 0x11L) != 0) {
      BindingAdapters.setOnClickAction(this.deleteContainer, listenerBind);
    }
    // Uses the same mask as the snapUrl computation, so the image is written only when the URL was
    // read in this pass.
    if ((dirtyFlags & 0x19L) != 0) {
      BindingAdapters.setImageUrl(this.snapImage, snapUrl);
    }
    if ((dirtyFlags & 0x15L) != 0) {
      BindingAdapters.setDate(this.timeText, timestampValue);
    }
    if ((dirtyFlags & 0x1bL) != 0) {
      // Uses the same 0x1b mask under which keyMatches was computed, so visibility is written only
      // when that value is current.
      BindingAdapters.setVisible(this.timeText, keyMatches);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits with the full-rebind bit 0x10.
        dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeViewModel((SnapMessageItem) object, fieldId);
      case 1:
        return onChangeSnapKey((ObservableField<java.lang.String>) object, fieldId);
      case 2:
        return onChangeTimestamp((ObservableField<java.util.Date>) object, fieldId);
    }
    return false;
  }

  /**
   * BR._all sets bit 0x1 and field id 17 sets bit 0x8. Any other field id returns false and
   * changes nothing.
   */
  private boolean onChangeViewModel(SnapMessageItem viewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 17) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
        }
      return false;
  }

  private boolean onChangeSnapKey(ObservableField<String> SnapKey, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeTimestamp(ObservableField<java.util.Date> Timestamp, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Accepts only variable id 14, the same id setViewModel announces through
    // notifyPropertyChanged.
    if (14 == variableId) {
      setViewModel((SnapMessageItem) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public final void onClick(int sourceViewId, android.view.View callbackArg_0) {
    // Ids 1 and 2 match the ClickHandlers made in the constructor. Id 1 comes from the reply
    // container and calls onSelect; id 2 comes from the delete container and calls onSnapClick.
    switch(sourceViewId) {
        case 1: {
            // localize variables for thread safety
            MessageItem viewModel = this.viewModel;
            boolean androidDatabindingViewDataBindingSafeUnboxViewModel = false;

            // viewModel.onSelect()
            androidDatabindingViewDataBindingSafeUnboxViewModel = (viewModel) != (null);

            if (androidDatabindingViewDataBindingSafeUnboxViewModel) {
                viewModel.onSelect();
            }
            break;
        }

        case 2: {
            // localize variables for thread safety
            SnapMessageItem viewModel_1 = this.viewModel;
            boolean androidDatabindingViewDataBindingSafeUnboxViewModel_1 = false;

            // viewModel != null
            androidDatabindingViewDataBindingSafeUnboxViewModel_1 = (viewModel_1) != (null);

            if (androidDatabindingViewDataBindingSafeUnboxViewModel_1) {
                viewModel_1.onSnapClick();
            }
            break;
        }
    }
  }

  public void setViewModel(@Nullable SnapMessageItem ViewModel) {
    // Registers the item as observed field 0 before storing it, so later property changes of the
    // item reach onChangeViewModel.
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      this.dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  private SnapMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three observed fields: 0 is the view model, 1 is the label and 2 is the timestamp.
    super(bindingComponent, root, 3);
    this.replyContainer = (LinearLayout) bindings[0];
    this.replyContainer.setTag(null);
    this.deleteContainer = (LinearLayout) bindings[1];
    this.deleteContainer.setTag(null);
    this.snapImage = (SquareImageView) bindings[2];
    this.snapImage.setTag(null);
    this.timeText = (TextView) bindings[3];
    this.timeText.setTag(null);
    setRootTag(root);
    this.replyClickListener = new ClickHandler(this, 1);
    this.deleteClickListener = new ClickHandler(this, 2);
    invalidateAll();
  }

  /**
   * Action that keeps the last bound item and calls onReply on it when run. bind returns null for
   * a null item, so the adapter receives no action in that case.
   */
  public static class ViewModelCallback implements ActionRunnable  {
    private SnapMessageItem viewModel;
    public ViewModelCallback bind(SnapMessageItem viewModel) {
        this.viewModel = viewModel;
        return viewModel == null ? null : this;
    }
      @Override
      public void run() {
          // executeBindings only binds a non-null item before installing this action, so viewModel
          // is set by the time run is called through it.
          this.viewModel.onReply();
      }

  }
}
