package app.messaging;

import app.parse.ChatHelper;
import app.parse.MessageParser;
import app.util.AppUtils;
import app.util.Logger;
import app.util.SessionManager;

import androidx.annotation.NonNull;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.selvevan.grizzly.entity.firebase.FirebaseMessageEntity;
import com.selvevan.grizzly.entity.firebase.FirebaseMessageTriggerEntity;
import com.selvevan.grizzly.entity.messaging.message.MessageEntity;
import com.selvevan.grizzly.entity.messaging.message.SnapMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.VideoMessageEntity;

import app.events.ConnectedEvent;
import app.events.DisconnectedEvent;
import app.events.MediaMessageSentEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.realtime.FirebaseSessionManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Keeps one conversation with another user in sync with the realtime database: an ordered message
 * list plus a key index, fed by a child listener, and writes that also queue a server task under
 * msg_queue/tasks.
 */
public class MessageThread {
    private final long otherUserId;

    private DatabaseReference dbRef;
    private Query messageQuery;
    private MessageThreadListener listener;
    private boolean loading = false;
    private boolean initialized = false;
    private long unreadCount = 0;

    private final String messagesPath = "msg_messages/";
    private final List<MessageEntity> messages;
    private final Map<String, MessageEntity> messagesByKey;

    public MessageThread(long otherUserId) {
        Logger.log("Creating new instance!");
        this.otherUserId = otherUserId;
        this.dbRef = null;
        this.initialized = false;
        this.loading = false;
        this.messages = new ArrayList<>();
        this.messagesByKey = new HashMap<>();

        EventBus.getDefault().register(this);
        this.connect();
    }

    /**
     * The path puts the smaller user id first, so both sides open the same node. With ids 7 and
     * 42, both users get /msg_messages/7-42/.
     */
    private void openConversationRef() {
        SessionManager sessionManager = SessionManager.getInstance();
        if (sessionManager.getSession().getUserId() < otherUserId) {
            dbRef = FirebaseDatabase.getInstance().getReference().child("/msg_messages/" + sessionManager.getSession().getUserId() + "-" + otherUserId + "/");
            Logger.log("Firebase connected: /msg_messages/" + sessionManager.getSession().getUserId() + "-" + otherUserId + "/");
        } else {
            dbRef = FirebaseDatabase.getInstance().getReference().child("/msg_messages/" + otherUserId + "-" + sessionManager.getSession().getUserId() + "/");
            Logger.log("Firebase connected: /msg_messages/" + otherUserId + "-" + sessionManager.getSession().getUserId() + "/");
        }
    }
    /**
     * Re-entry is blocked by the loading flag. Both lists are cleared before the child listener is
     * attached again, because that listener replays every child in the query and would otherwise
     * insert duplicates.
     */
    private void loadInitialMessages() {

        if (loading) {
            return;
        }
        loading = true;
        // A one-item query tells whether the conversation has any message at all. The main query
        // keeps at most the 600 newest messages ordered by sent_date.
        Query lastMessageQuery = dbRef.orderByChild("sent_date").limitToLast(1);
        messageQuery = dbRef.orderByChild("sent_date").limitToLast(600);

        this.messages.clear();
        this.messagesByKey.clear();

        // Init listener
        lastMessageQuery.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Logger.info(databaseError.getMessage());
                initialized = false;
                loading = false;

                if (listener != null) {
                    listener.onLoadFailed();
                }

            }

            @Override
            public void onDataChange(@NonNull DataSnapshot lastMessageSnapshot) {
                Logger.info("Initial messages load");
                initialized = true;
                loading = false;
                // Loading continues while there are messages to be delivered by the child listener
                for (DataSnapshot ignored : lastMessageSnapshot.getChildren()) {
                    if (ignored.getValue() != null) {
                        loading = true;
                        break;
                    }
                }

                // The remove before add keeps the same listener from being attached twice when
                // this path runs again after a reconnect.
                if (messageQuery != null) {
                    messageQuery.removeEventListener(childListener);
                    messageQuery.addChildEventListener(childListener);
                }

                if (listener != null) {
                    listener.onInitialLoad(!loading);
                }
            }
        });
    }

    /**
     * After release, dbRef is null. Later send, delete or expire calls reopen the conversation
     * reference lazily. messagesByKey is left filled here, so only a later load clears it.
     */
    public void release() {
        if (messageQuery != null) {
            messageQuery.removeEventListener(childListener);
        }
        messageQuery = null;
        dbRef = null;
        loading = false;
        listener = null;
        messages.clear();
        EventBus.getDefault().unregister(this);
    }

    /**
     * This is a no-op while initialized. When offline it only reports failure; a later
     * ConnectedEvent calls it again.
     */
    public void connect() {
        Logger.log("Connecting...");
        if (initialized) {
            return;
        }
        loading = false;
        if (FirebaseSessionManager.getInstance().isConnected()) {
            openConversationRef();
            // Setup chat event listeners
            loadInitialMessages();
        } else {
            Logger.log("Error while connection to firebase. Firebase is not connected");
            if (listener != null) {
                listener.onLoadFailed();
            }
        }
    }

    /**
     * Hides the message for everyone by setting hidden on its node, then queues a task with the
     * unread count lowered by one. The unread count is only as fresh as the last markMessagesRead
     * run.
     */
    public synchronized void deleteMessage(final MessageEntity message, final long date) {
        Logger.log("Delete message: " + message.getType());
        if (dbRef == null) {
            openConversationRef();
        }
        message.setHidden(true);

        DatabaseReference messageRef = dbRef.child(message.getKey());

        Map<String, Object> hiddenMap = new HashMap<>();
        hiddenMap.put("hidden", true);

        messageRef.updateChildren(hiddenMap);

        FirebaseMessageEntity firebaseMessage = new FirebaseMessageEntity(message);

        String prefixedDate = null;

        // The hash input is the digit count, a dash and the date, for example 13-1700000000000 for
        // a 13-digit millisecond value. If hashing throws, prefixedDate stays null and the task is
        // still queued.
        try {
            prefixedDate = AppUtils.sha1Hex(String.valueOf(date).length() + "-" + date);
        } catch (Exception e) {
            Logger.error("error: " + e.toString());
        }

        FirebaseMessageTriggerEntity trigger = new FirebaseMessageTriggerEntity(message.getSenderId(), date, firebaseMessage, prefixedDate, true, unreadCount - 1, false);
        FirebaseDatabase.getInstance().getReference().child("/msg_queue/tasks").push().setValue(trigger);

        Logger.log("Message and trigger send");
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onConnectedEvent(ConnectedEvent event) {
        Logger.info("onConnectedEvent");
        connect();
    }

    /**
     * Stops child updates and clears initialized, so the next ConnectedEvent does a full reload.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDisconnectedEvent(DisconnectedEvent event) {
        Logger.info("onDisconnectedEvent");
        initialized = false;
        if (messageQuery != null) {
            messageQuery.removeEventListener(childListener);
        }
    }

    /**
     * Same flow as deleteMessage, but it sets expiring rather than hidden.
     */
    public synchronized void expireMessage(final MessageEntity message, final long date) {
        Logger.log("expire message: " + message.getType());
        if (dbRef == null) {
            openConversationRef();
        }
        message.setExpiring(true);

        DatabaseReference messageRef = dbRef.child(message.getKey());

        Map<String, Object> hiddenMap = new HashMap<>();
        hiddenMap.put("expiring", true);

        messageRef.updateChildren(hiddenMap);

        FirebaseMessageEntity firebaseMessage = new FirebaseMessageEntity(message);

        String prefixedDate = null;

        try {
            prefixedDate = AppUtils.sha1Hex(String.valueOf(date).length() + "-" + date);
        } catch (Exception e) {
            Logger.error("error: " + e.toString());
        }

        FirebaseMessageTriggerEntity trigger = new FirebaseMessageTriggerEntity(message.getSenderId(), date, firebaseMessage, prefixedDate, true, unreadCount - 1, false);
        FirebaseDatabase.getInstance().getReference().child("/msg_queue/tasks").push().setValue(trigger);

        Logger.log("Message and trigger send");
    }

    /**
     * Returns the list index of the 15th-newest message from the other user. For example, with 20
     * such messages it is the index of the 6th of them. With 15 or fewer it returns 0.
     */
    public int getLoadMoreIndex() {
        List<MessageEntity> loaded = new ArrayList<>();
        for (MessageEntity message : messages) {
            if (message.getSenderId() != SessionManager.getInstance().getSession().getUserId()) {
                loaded.add(message);
            }
        }

        if (loaded.size() > 15) {
            MessageEntity messageEntity = loaded.get(loaded.size() - 15);
            return messages.indexOf(messageEntity);
        }
        return 0;
    }

    /**
     * This returns the live list that the child listener changes, not a copy.
     */
    public List<MessageEntity> getMessageList() {
        return this.messages;
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    public synchronized boolean isLoadingMessages() {
        return loading;
    }

    /**
     * The push key is made on the client and set on the message before any write, so the local
     * entity and the queued task carry the same key even when skipSave skips the message write
     * itself. The unread count sent is the last known count plus one.
     */
    public synchronized void sendMessage(final MessageEntity message, final long date, boolean skipSave) {
        Logger.log("Sending new message: " + message.getType());

        Boolean privateSnap = null;
        if (message instanceof SnapMessageEntity) {
            privateSnap = ((SnapMessageEntity) message).getPrivate();
        }

        if (dbRef == null) {
            openConversationRef();
        }

        DatabaseReference pushRef = dbRef.push();

        long currentUserId = SessionManager.getInstance().getSession().getUserId();

        message.setKey(pushRef.getKey());

        FirebaseMessageEntity firebaseMessage = new FirebaseMessageEntity(message);

        if (!skipSave) {
            pushRef.setValue(firebaseMessage);
        }

        String prefixedDate = null;

        try {
            prefixedDate = AppUtils.sha1Hex(String.valueOf(date).length() + "-" + date);
        } catch (Exception e) {
            Logger.error("error: " + e.toString());
        }

        FirebaseMessageTriggerEntity tempTrigger = new FirebaseMessageTriggerEntity(currentUserId, date, firebaseMessage, prefixedDate, privateSnap, unreadCount + 1, skipSave);
        FirebaseDatabase.getInstance().getReference().child("/msg_queue/tasks").push().setValue(tempTrigger);

        // Only snap and video messages post MediaMessageSentEvent.
        if (message instanceof SnapMessageEntity || message instanceof VideoMessageEntity) {
            EventBus.getDefault().post(new MediaMessageSentEvent());
        }
        Logger.log("Message and trigger send");
    }

    /**
     * Two transactions run: one resets the unread receipt in this user's conversation entry, and
     * one writes a server-timestamp read receipt into the other user's entry. Each is skipped when
     * the last message name equals lastKey. A null lastKey always writes.
     */
    public synchronized void sendReadReceipt(long userId, final String lastKey) {
        Logger.log("Sending read receipt");
        final SessionManager sessionManager = SessionManager.getInstance();
        DatabaseReference oldConversationsRef = FirebaseDatabase.getInstance().getReference().child("msg_conversations/user-" + sessionManager.getSession().getUserId() + "/other-user-" + userId);
        DatabaseReference newConversationsRef = FirebaseDatabase.getInstance().getReference().child("msg_conversations/user-" + userId + "/other-user-" + sessionManager.getSession().getUserId());

        oldConversationsRef.runTransaction(new Transaction.Handler() {
            @NotNull
            @Override
            public Transaction.Result doTransaction(@NotNull MutableData mutableData) {
                String lastMessageName = ChatHelper.getLastMessageName(mutableData.getValue());
                if (lastMessageName != null) {
                    if (lastKey == null) {
                        ChatHelper.resetUnreadReceipt(mutableData, lastMessageName);
                    } else if (lastMessageName.compareTo(lastKey) != 0) {
                        ChatHelper.resetUnreadReceipt(mutableData, lastMessageName);
                    }
                }
                return Transaction.success(mutableData);
            }

            @Override
            public void onComplete(DatabaseError databaseError, boolean b, DataSnapshot dataSnapshot) {
                Logger.info("postTransaction:onComplete:" + databaseError);
            }
        });

        newConversationsRef.runTransaction(new Transaction.Handler() {
            @NotNull
            @Override
            public Transaction.Result doTransaction(@NotNull MutableData mutableData) {
                String lastMessageName = ChatHelper.getLastMessageName(mutableData.getValue());
                if (lastMessageName != null) {
                    if (lastKey == null) {
                        ChatHelper.writeReceipt(mutableData, lastMessageName, ServerValue.TIMESTAMP);
                    } else if (lastMessageName.compareTo(lastKey) != 0) {
                        ChatHelper.writeReceipt(mutableData, lastMessageName, ServerValue.TIMESTAMP);
                    }
                }

                return Transaction.success(mutableData);
            }

            @Override
            public void onComplete(DatabaseError databaseError, boolean b, DataSnapshot dataSnapshot) {
                Logger.info("postTransaction:onComplete:" + databaseError);
            }
        });

    }

    /**
     * Marks every unread message from the other user as read, and recounts this user's own
     * messages that are unread and not hidden. Messages that have no hidden child are not counted.
     * The count is reset to 0 before the loop.
     */
    public synchronized void markMessagesRead() {
        if (dbRef == null) {
            openConversationRef();
        }
        dbRef.orderByChild("messageRead").equalTo(false).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                unreadCount = 0;

                for (DataSnapshot message : snapshot.getChildren()) {
                    // This assumes every unread message has a sender_id. A missing sender_id makes
                    // equals throw on null.
                    if (message.child("sender_id").getValue(Long.class).equals(otherUserId)) {
                        DatabaseReference messageRef = message.child("messageRead").getRef();
                        messageRef.setValue(true);
                    } else {
                        if (message.hasChild("hidden") && message.child("hidden").getValue(Boolean.class).equals(false)) {
                            unreadCount++;
                        }
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    public void setListener(MessageThreadListener listener) {
        this.listener = listener;
    }

    public interface MessageThreadListener {
        void onLoadFailed();

        void onMessageAddedJson(String json);

        void onInitialLoad(boolean completed);

        void onMessageInserted(MessageEntity message, int position);

        void onMessageChanged(MessageEntity message, int position);

        void onMessageRemoved(int position);

        void onMessageMoved(int position, int newPostion);

    }

    private final ChildEventListener childListener = new ChildEventListener() {
        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String prevChildKey) {
            // The first delivered child ends the loading state set in loadInitialMessages.
            loading = false;
            MessageEntity message = MessageParser.parseMessage(dataSnapshot.getValue(), dataSnapshot.getKey());
            MessageEntity messageByKey = messagesByKey.get(dataSnapshot.getKey());
            Logger.log("onChildAdded " + dataSnapshot.getValue() + " " + message.getKey() + " " + prevChildKey);
            int position = 0;
            if (messageByKey == null) {
                messagesByKey.put(dataSnapshot.getKey(), message);
                // Inserts right after prevChildKey's message to follow the query order. If that
                // message is not found, indexOf gives -1, so the position is 0, and the message is
                // inserted at the front. A null prevChildKey means this message is first.
                if (prevChildKey != null) {
                    MessageEntity positionMessage = messagesByKey.get(prevChildKey);
                    position = messages.indexOf(positionMessage) + 1;
                    // This compares the position with the map size, which already counts the new
                    // message. A position equal to that size falls through to a plain append.
                    if (position != messagesByKey.size() && position >= 0) {
                        messages.add(position, message);
                    } else {
                        position = messages.size();
                        //위치 못 찾으면 맨 끝에 append
                        messages.add(message);
                    }
                } else {
                    messages.add(0, message);
                }
            } else {
                position = messages.indexOf(messageByKey);
                if (position >= 0 && position < messages.size()) {
                    messages.set(position, message);
                    messagesByKey.put(dataSnapshot.getKey(), message);
                } else {
                    position = 0;
                }
            }

            if (listener != null) {
                // Listener errors are caught so that one bad callback does not stop the sync.
                try {
                    listener.onMessageInserted(message, position);
                    listener.onMessageAddedJson(new Gson().toJson(dataSnapshot.getValue()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Logger.log("onChildAdded1 " + dataSnapshot.getValue() + " " + message.getKey() + " " + prevChildKey);
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String prevChildKey) {
            MessageEntity message = MessageParser.parseMessage(dataSnapshot.getValue(), dataSnapshot.getKey());
            MessageEntity messageByKey = messagesByKey.get(dataSnapshot.getKey());
            int position = messages.indexOf(messageByKey);
            if (position >= 0 && position < messages.size()) {
                messages.set(position, message);
                messagesByKey.put(dataSnapshot.getKey(), message);
                if (listener != null) {
                    listener.onMessageChanged(message, position);
                }
            }
            Logger.log("onChildChanged()" + dataSnapshot.getValue());
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {
            MessageEntity messageByKey = messagesByKey.get(dataSnapshot.getKey());
            if (messageByKey != null) {
                int position = messages.indexOf(messageByKey);
                messages.remove(messageByKey);
                messagesByKey.remove(dataSnapshot.getKey());
                if (listener != null) {
                    listener.onMessageRemoved(position);
                }
            }
            Logger.log("onChildRemoved()" + dataSnapshot.getKey() + " " + dataSnapshot.getValue().toString());
        }

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String prevChildKey) {
            MessageEntity message = MessageParser.parseMessage(dataSnapshot.getValue(), dataSnapshot.getKey());
            MessageEntity messageByKey = messagesByKey.get(dataSnapshot.getKey());
            // If the old entry is not found, position is -1 and is still passed to onMessageMoved.
            // When prevChildKey is unknown, the message is removed but not reinserted.
            int position = messages.indexOf(messageByKey);
            if (position >= 0 && position < messages.size()) {
                messages.remove(position);
            }

            int newPosition = 0;
            if (prevChildKey == null) {
                messages.add(0, message);
                messagesByKey.put(dataSnapshot.getKey(), message);
            } else {
                MessageEntity prevMessageEntity = messagesByKey.get(prevChildKey);
                if (prevMessageEntity != null) {
                    newPosition = messages.indexOf(prevMessageEntity) + 1;
                    if (newPosition < messages.size()) {
                        messages.add(newPosition, message);
                        messagesByKey.put(dataSnapshot.getKey(), message);
                    } else {
                        newPosition = messages.size();
                        messages.add(message);
                        messagesByKey.put(dataSnapshot.getKey(), message);
                    }

                }
            }

            if (listener != null) {
                listener.onMessageMoved(position, newPosition);
            }
            Logger.log("onChildMoved(): " + dataSnapshot.getKey() + " " + dataSnapshot.getValue().toString() + " " + prevChildKey);
        }

        // A cancelled query clears initialized so that connect() can reload.
        @Override
        public void onCancelled(@NotNull DatabaseError databaseError) {
            initialized = false;
            if (messageQuery != null) {
                messageQuery.removeEventListener(childListener);
            }
            Logger.log("onCancelled()");
        }
    };
}
