/*
 * Binds a TextMessageItem to a chat message row: message text, sent-date text, an action button
 * shown only for spam, and three tap targets. setViewModel and change notifications set bits in
 * dirtyFlags; executeBindings snapshots them and updates only the views whose bits changed. Taps
 * on the action layout and action button go through ClickHandler ids 1 and 2 to onClick, while
 * taps on the content layout run a reused MessageActionHandler that calls onReply on the bound
 * item. Bit 0x1 marks the item, 0x2 its property 17 and 0x4 full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import action.ActionRunnable;
import app.ui.binding2.BindingAdapters;
import callback.ClickHandler;
import app.chat.item.MessageItem;
import app.chat.item.TextMessageItem;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.entity.messaging.message.TextMessageEntity;

public class MessageItemBinding extends BaseDataBinding implements ClickHandler.ClickCallback {


  private static final IncludedLayouts includes = null;


  private static final SparseIntArray viewsWithIds = null;
  // views
  @NonNull
  private final LinearLayout actionLayout;
  @NonNull
  private final LinearLayout contentLayout;
  @NonNull
  private final TextView messageTextView;
  @NonNull
  private final TextView sentDateView;
  @NonNull
  private final Button actionButton;

  private final View.OnClickListener layoutClickListener;
  private final View.OnClickListener buttonClickListener;

  /**
   * Created lazily for the first non-null item and reused, rebound to each new item, so the
   * content layout keeps the same runnable across rebinds.
   */
  private MessageActionHandler messageHandler;
  // runtime
  private long dirtyFlags = -1L;



  public MessageItemBinding(DataBindingComponent bindingComponent,
    @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding
      .mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }


  private MessageItemBinding(DataBindingComponent bindingComponent,
    View root, Object[] bindings) {
    super(bindingComponent, root, 1);

 
    // Slot order follows mapBindings: 0 action layout, 1 content layout, 2 text, 3 sent date, 4
    // action button.
    actionLayout = (LinearLayout) bindings[0];
    actionLayout.setTag(null);

    contentLayout = (LinearLayout) bindings[1];
    contentLayout.setTag(null);

    messageTextView = (TextView) bindings[2];
    messageTextView.setTag(null);

    sentDateView = (TextView) bindings[3];
    sentDateView.setTag(null);

    actionButton = (Button) bindings[4];
    actionButton.setTag(null);

    setRootTag(root);

 
    // Distinct ids let the shared onClick tell a layout tap (1) from a button tap (2).
    layoutClickListener = new ClickHandler(this, 1);
    buttonClickListener = new ClickHandler(this, 2);

    invalidateAll();
  }


  @Override
  protected void executeBindings() {


    long dirtyFlags;
    synchronized (this) {
      // local copy and reset
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    TextMessageItem viewModel = dataModel;

    MessageActionHandler messagehandlerAdapterBindActionRunnableViewModel = null;

    TextMessageEntity messageEntity = null;


    boolean messageEntityIsSpam = false;
    String messageEntitySentDateText = null;
    String messageEntityText = null;

    // Mask 7 covers every bit, so text, date and spam visibility are refreshed together on any
    // change.
    if ((dirtyFlags & 7) != 0) {


      if (viewModel != null) {
        messageEntity = viewModel.getMessage();
      }

      // The action is rebound only when the item itself changed (0x1) or on full invalidation
      // (0x4); a property-17 change alone keeps the installed action.
      if ((dirtyFlags & 5) != 0) {

        // the handler is created once and rebound to the current view model
        if (viewModel != null) {
          if (messageHandler == null) {
            messageHandler = new MessageActionHandler();
          }
          // With a null item this local stays null, and setOnClickAction below receives null.
          messagehandlerAdapterBindActionRunnableViewModel = messageHandler.bind(viewModel);
        }
      }

      if (messageEntity != null) {
        messageEntityIsSpam = messageEntity.isSpam();
        messageEntitySentDateText = messageEntity.getSentDateText();
        messageEntityText = messageEntity.getText();
      }
    }

    if ((dirtyFlags & 4) != 0) {


      this.actionLayout.setOnClickListener(layoutClickListener);

      this.actionButton.setOnClickListener(buttonClickListener);
    }

    if ((dirtyFlags & 5) != 0) {
      BindingAdapters.
        setOnClickAction(this.contentLayout, messagehandlerAdapterBindActionRunnableViewModel);
    }


    if ((dirtyFlags & 7) != 0) {
      TextViewBindingAdapter.setText(this.messageTextView, messageEntityText);

      TextViewBindingAdapter.setText(this.sentDateView, messageEntitySentDateText);

      // The action button is visible only for spam; with no item or message the flag stays false
      // and the button is hidden.
      BindingAdapters.setVisible(this.actionButton, messageEntityIsSpam);
    }


  }



  @Override
  public void invalidateAll() {

    synchronized (this) {
      // Plain assignment of 4 is enough because 4 passes the 7 mask too, so one pass rereads
      // everything and wires both listeners.
      dirtyFlags = 4L;
    }

    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {

    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }

    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object,
    int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeViewModel((TextMessageItem) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(TextMessageItem viewModel, int fieldId) {


    // BR._all maps to 0x1 and property 17 to 0x2; other ids return false, so no rebind is
    // requested.
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }


    else if (fieldId == 17) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }


    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variableValue) {
    boolean returnValue = true;

    // Variable id 14 is the only one accepted; other ids return false.
    if (14 == variableId) {
      setViewModel((TextMessageItem) variableValue);
    } else {
      returnValue = false;
    }

    return returnValue;
  }


  public void setViewModel(TextMessageItem viewModel) {

    updateRegistration(0, viewModel);

    dataModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);

    super.requestRebind();

  }


  // callback with ids
  @Override
  public final void onClick(int variable, View view) {

    // Case 1 reads the item as MessageItem and calls onSelect, case 2 calls onTextClick; both
    // ignore the tap when no item is bound.
    switch (variable) {

      case 1: {
        MessageItem messageItem = dataModel;

        if (null != messageItem) {
          messageItem.onSelect();
        }
        break;
      }

      case 2: {
        TextMessageItem viewModel = dataModel;

        if (null != viewModel) {
          viewModel.onTextClick();
        }

        break;
      }

    }

  }


  /**
   * ActionRunnable that forwards run to the item's onReply; bind stores the item and returns
   * itself, or null for a null item.
   */
  public static class MessageActionHandler implements ActionRunnable {
    private TextMessageItem viewModel;


    @Override
    public void run() {
      this.viewModel.onReply();
    }


    public MessageActionHandler bind(TextMessageItem value) {
      this.viewModel = value;
      return (value == null) ? null : this;
    }
  }
}
