/*
 * Binds a rating message item to a row with a sent-date text, a status text and a clickable
 * container. Slot 0 follows the item's date observable, slot 1 the item itself and slot 2 its
 * label observable. Their callbacks, and a change of the item's property 17, set bits in
 * mDirtyFlags. executeBindings reads the flags once and updates only the views whose masks
 * intersect them: the sent-date text, the status date, and the status visibility, which is true
 * only when the label's value equals the message key. Clicks on the container go through a
 * ClickHandler back to onClick.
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

import app.ui.binding2.BindingAdapters;
import app.chat.item.RatingMessageItem;
import callback.ClickHandler;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.entity.messaging.message.MessageEntity;

import java.util.Date;

public class MessageSentDateBinding extends SimpleViewModelBinding implements ClickHandler.ClickCallback  {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout container;

  @NonNull
  private final TextView sentDateView;

  @NonNull
  private final TextView statusView;

  private final View.OnClickListener clickListener;


  /**
   * Bit 0x1 is the date observable, 0x2 the item, 0x4 the label observable, 0x8 item property 17
   * and 0x10 full invalidation.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public MessageSentDateBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private MessageSentDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 3
        );
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.sentDateView = (TextView) bindings[1];
    this.sentDateView.setTag(null);
    this.statusView = (TextView) bindings[2];
    this.statusView.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Variable id 14 is the only one accepted; any other id returns false and leaves the item
      // unchanged.
      if (14 == variableId) {
        setMessage((RatingMessageItem) variable);
      }
      else {
        variableSet = false;
          }
    return variableSet;
  }

  public void setMessage(@Nullable RatingMessageItem Message) {
    // Slot 1 listens to the new item, so its property notifications reach onChangeMessage.
    updateRegistration(1, Message);
    this.viewModel = Message;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSentDate((ObservableField<Date>) object, fieldId);
      case 1 :
        return onChangeMessage((RatingMessageItem) object, fieldId);
      case 2 :
        return onChangeSenderKey((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSentDate(ObservableField<Date> object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeMessage(RatingMessageItem object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 17) {
      synchronized(this) {
              mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSenderKey(ObservableField<String> object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RatingMessageItem Message = this.viewModel;
    Date messageDateObservableG0 = null;
    String messageMessageSentDateText = null;
    String messageMessageKey = null;
    String senderKeyG0 = null;
    boolean sentDateViewMessageDateSenderVisibleMessageOnSend = false;
    ObservableField<String> senderKey = null;
    ObservableField<Date> messageDateObservable = null;
    MessageEntity viewModelMessage = null;

    if ((dirtyFlags & 0x1fL) != 0) {


      // 0x13 = 0x10|0x2|0x1: the status date is reread when the item, its date field or everything
      // changes.
      if ((dirtyFlags & 0x13L) != 0) {

            if(Message != null){
              // read viewModel.dateObservable
              messageDateObservable = Message.getDateObservable();
            }
        updateRegistration(0, messageDateObservable);


        if (messageDateObservable != null) {
          // read viewModel.dateObservable.get()
          messageDateObservableG0 = messageDateObservable.get();
        }
      }
      // 0x1e = 0x10|0x8|0x4|0x2. Example: only the label fires (0x4); the message and key are
      // reread and visibility is recomputed, while the 0x1a test below keeps the sent-date text
      // from being read or set.
      if ((dirtyFlags & 0x1eL) != 0) {


        if (Message != null) {
          // read viewModel.message
          viewModelMessage = Message.getMessage();
          // read viewModel.labelObservable
          senderKey = Message.getLabelObservable();
        }
        updateRegistration(2, senderKey);


        // 0x1a = 0x10|0x8|0x2.
        if ((dirtyFlags & 0x1aL) != 0 && viewModelMessage != null) {
          // read viewModel.message.sentDateText
          messageMessageSentDateText = viewModelMessage.getSentDateText();
        }
        if (viewModelMessage != null) {
          // read viewModel.message.key
          messageMessageKey = viewModelMessage.getKey();
        }


        if (senderKey != null) {
          // read viewModel.labelObservable.get()
          senderKeyG0 = senderKey.get();
        }
          // A null label gives false, and a null key also gives false through equals. Example:
          // label "ab" with key "ab" gives true; label "ab" with key "cd" gives false.
          if(senderKeyG0 != null){
            sentDateViewMessageDateSenderVisibleMessageOnSend = senderKeyG0.equals(messageMessageKey);
          }
      }
    }
    // Only full invalidation attaches the listener, and it is the same listener object each time.
    if ((dirtyFlags & 0x10L) != 0) {
      this.container.setOnClickListener(this.clickListener);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      TextViewBindingAdapter.setText(this.sentDateView, messageMessageSentDateText);
    }
    if ((dirtyFlags & 0x13L) != 0) {
      BindingAdapters.setDate(this.statusView, messageDateObservableG0);
    }
    if ((dirtyFlags & 0x1eL) != 0) {
      BindingAdapters.setVisible(this.statusView, sentDateViewMessageDateSenderVisibleMessageOnSend);
    }
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0){
    // Reads the item that is current at click time; with no item the click does nothing.
    if (viewModel != null){
      viewModel.onSelect();
    }
  }
}
