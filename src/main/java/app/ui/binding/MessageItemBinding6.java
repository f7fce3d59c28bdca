/*
 * Binds one chat message row to a GrrrrMessageItem. Three observable slots feed a four-bit dirty
 * mask: slot 0 is the item's date ObservableField (0x1), slot 1 the item (0x2), and slot 2 its
 * label ObservableField (0x4), while invalidateAll supplies 0x8. executeBindings uses these bits
 * to choose which outputs to recompute: the content click action, the sent-date text, the date
 * text and the date visibility. A date change alone therefore leaves the message-derived views
 * untouched. A click on the root calls onSelect, and the content layout gets an ItemActionCallback
 * whose run calls onReply on the bound item.
 */
package app.ui.binding;

import callback.ClickHandler;
import com.selvevan.grizzly.BR;

public class MessageItemBinding6 extends PhotoBinding2 implements ClickHandler.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;
    private final android.view.View.OnClickListener mClickListener;
    /**
     * This object is reused across passes, so the content layout keeps one callback instance that
     * is rebound to the current item.
     */
    private app.ui.binding.MessageItemBinding6.ItemActionCallback mActionCallback;

    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mRoot;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mContentLayout;
    @androidx.annotation.NonNull
    private final android.widget.TextView mSentDateView;
    @androidx.annotation.NonNull
    private final android.widget.TextView mDateView;

    public MessageItemBinding6(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private MessageItemBinding6(androidx.databinding.DataBindingComponent bindingComponent, android.view.View view, Object[] bindings) {
        // 3 is the number of observable slots handled in onFieldChange.
        super(bindingComponent, view, 3);

        mRoot = (android.widget.LinearLayout) bindings[0];
        mRoot.setTag(null);

        mContentLayout = (android.widget.LinearLayout) bindings[1];
        mContentLayout.setTag(null);

        mSentDateView = (android.widget.TextView) bindings[2];
        mSentDateView.setTag(null);

        mDateView = (android.widget.TextView) bindings[3];
        mDateView.setTag(null);

        setRootTag(view);

        mClickListener = new ClickHandler(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        // Only variable id 14 is accepted, cast to GrrrrMessageItem; any other id is reported as
        // not set.
        if (14 == variableId) {
            setItem((app.chat.item.GrrrrMessageItem) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {

            case 0: {

                return onChangeItemDate((androidx.databinding.ObservableField<java.util.Date>) object, fieldId);
            }
            case 1: {

                return onChangeItem((app.chat.item.GrrrrMessageItem) object, fieldId);
            }
            case 2: {

                return onChangeItemKey((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            }
        }

        return false;
    }

    private boolean onChangeItemDate(androidx.databinding.ObservableField<java.util.Date> ItemDate, int fieldId) {

        if (fieldId == BR._all) {

            synchronized (this) {

                mDirtyFlags |= 0x1L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeItem(app.chat.item.GrrrrMessageItem Item, int fieldId) {

        if (fieldId == BR._all) {

            synchronized (this) {

                mDirtyFlags |= 0x2L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeItemKey(androidx.databinding.ObservableField<java.lang.String> ItemKey, int fieldId) {

        if (fieldId == BR._all) {

            synchronized (this) {

                mDirtyFlags |= 0x4L;
            }

            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;

        synchronized (this) {

            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        java.util.Date itemDate = null;
        app.ui.binding.MessageItemBinding6.ItemActionCallback callbackView = null;
        boolean boolDateVisibility = false;
        java.lang.String dateTextVal = null;
        androidx.databinding.ObservableField<java.util.Date> itemDateValue = null;
        com.selvevan.grizzly.entity.messaging.message.MessageEntity ItemMessage = null;
        java.lang.String itemKeyVal = null;
        java.lang.String itemDateValKey = null;
        app.chat.item.GrrrrMessageItem Item = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> itemKey = null;

        if ((dirtyFlags & 0xfL) != 0L) {

            // 0xb is 0x8, 0x2 and 0x1 together, so a date change, a new item or an invalidation
            // re-reads the date.
            if ((dirtyFlags & 0xbL) != 0L) {

                if (Item != null) {
                    // read Item.dateObservable
                    itemDateValue = Item.getDateObservable();
                }
                // The registration happens even when the value is null, so a previously observed
                // date field stops notifying.
                updateRegistration(0, itemDateValue);

                if (itemDateValue != null) {
                    // read Item.dateObservable.get()
                    itemDate = itemDateValue.get();
                }
            }
            // 0xe is 0x8, 0x4 and 0x2 together, so a label change also lands here, along with item
            // changes and invalidation.
            if ((dirtyFlags & 0xeL) != 0L) {

                if (Item != null) {
                    // read Item.message
                    ItemMessage = Item.getMessage();
                    // read Item.labelObservable
                    itemKey = Item.getLabelObservable();
                }
                updateRegistration(2, itemKey);

                // 0xa leaves out the label bit, so a label change alone does not re-read the
                // sent-date text.
                if ((dirtyFlags & 0xaL) != 0L && ItemMessage != null) {
                    // read Item.message.sentDateText
                    dateTextVal = ItemMessage.getSentDateText();
                }
                if (ItemMessage != null) {
                    // read Item.message.key
                    itemDateValKey = ItemMessage.getKey();
                }
                if (itemKey != null) {
                    // read Item.labelObservable.get()
                    itemKeyVal = itemKey.get();
                }

                // read Item.labelObservable.get().equals(Item.message.key)
                boolDateVisibility = (itemKeyVal) != null ? (itemKeyVal).equals(itemDateValKey) : false;
            }
            // The callback is created once, then rebound. bind returns null for a null item, so
            // setOnClickAction receives null rather than a callback with no item.
            if ((dirtyFlags & 0xaL) != 0L && Item != null) {

                callbackView = mActionCallback;
                if (callbackView == null) {
                    callbackView = new ItemActionCallback();
                    mActionCallback = callbackView;
                }
                callbackView = callbackView.bind(Item);
            }
        }
        if ((dirtyFlags & 0x8L) != 0L) {

            this.mRoot.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0L) {

            app.ui.binding2.BindingAdapters.setOnClickAction(this.mContentLayout, callbackView);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSentDateView, dateTextVal);
        }
        // The date text follows bits 0xb and the visibility in the next block follows 0xe; both
        // can run in the same pass.
        if ((dirtyFlags & 0xbL) != 0L) {

            app.ui.binding2.BindingAdapters.setDate(this.mDateView, itemDate);
        }
        if ((dirtyFlags & 0xeL) != 0L) {

            app.ui.binding2.BindingAdapters.setVisible(this.mDateView, boolDateVisibility);
        }
    }

    public void setItem(app.chat.item.GrrrrMessageItem Item) {

        this.updateRegistration(1, Item);
        this.viewModel = Item;

        synchronized (this) {

            mDirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {

        // Only one listener exists, so onSelect is called whatever the sourceId; a null item
        // ignores the click.
        app.chat.item.MessageItem presenter1Item = this.viewModel;

        if (presenter1Item != null) {

            presenter1Item.onSelect();
        }
    }

    /**
     * Holds one item and calls its onReply when run. bind must have been given a non-null item
     * before run is called.
     */
    public static class ItemActionCallback implements action.ActionRunnable {

        private app.chat.item.GrrrrMessageItem mItem;

        @Override
        public void run() {

            this.mItem.onReply();
        }

        public app.ui.binding.MessageItemBinding6.ItemActionCallback bind(app.chat.item.GrrrrMessageItem item) {

            this.mItem = item;
            return ((item) == null) ? null : this;
        }
    }
}
