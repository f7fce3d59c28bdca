package app.realtime;

import androidx.annotation.NonNull;

import app.events.ConnectedEvent;
import app.events.DisconnectedEvent;
import app.util.Logger;
import app.util.SessionManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashSet;
import java.util.Set;

/**
 * Counts the conversations that hold unread messages, from the user's conversation entries under
 * msg_conversations/user-{me}; the bottom bar shows the count as the conversations badge.
 */
public class UnreadConversationsTracker {

    public interface UnreadCountListener {
        void onUnreadCountChanged(int totalCount);
    }

    private static final String CONVERSATIONS_PATH = "msg_conversations/user-";
    private static final String OTHER_USER_PREFIX = "other-user-";

    private static UnreadConversationsTracker instance;

    private final Set<Long> unreadUsers = new HashSet<>();
    private UnreadCountListener listener;
    private DatabaseReference conversationsRef;

    private UnreadConversationsTracker() {
        EventBus.getDefault().register(this);
        connect();
    }

    public static synchronized UnreadConversationsTracker getInstance() {
        if (instance == null) {
            instance = new UnreadConversationsTracker();
        }
        return instance;
    }

    public synchronized int getUnreadCount() {
        return unreadUsers.size();
    }

    public synchronized void setListener(UnreadCountListener listener) {
        this.listener = listener;
    }

    /**
     * Drops a conversation from the count at once (it was deleted on this device), before the
     * server's change arrives.
     */
    public void removeUnread(long otherUserId) {
        synchronized (this) {
            if (!unreadUsers.remove(otherUserId)) {
                return;
            }
        }
        notifyListener();
    }

    private synchronized void connect() {
        if (conversationsRef != null || !FirebaseSessionManager.getInstance().isConnected()) {
            return;
        }
        long me = SessionManager.getInstance().getSession().getUserId();
        conversationsRef = FirebaseDatabase.getInstance().getReference(CONVERSATIONS_PATH + me);
        conversationsRef.addValueEventListener(conversationsListener);
    }

    private synchronized void disconnect() {
        if (conversationsRef != null) {
            conversationsRef.removeEventListener(conversationsListener);
            conversationsRef = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onConnectedEvent(ConnectedEvent event) {
        connect();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDisconnectedEvent(DisconnectedEvent event) {
        disconnect();
    }

    private void notifyListener() {
        UnreadCountListener current;
        int count;
        synchronized (this) {
            current = listener;
            count = unreadUsers.size();
        }
        if (current != null) {
            current.onUnreadCountChanged(count);
        }
    }

    private final ValueEventListener conversationsListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot snapshot) {
            Set<Long> unread = new HashSet<>();
            for (DataSnapshot conversation : snapshot.getChildren()) {
                String key = conversation.getKey();
                if (key == null || !key.startsWith(OTHER_USER_PREFIX)) {
                    continue;
                }
                // Hidden conversations are not listed, so they don't count either.
                if (Boolean.TRUE.equals(conversation.child("unread").getValue(Boolean.class))
                        && !Boolean.TRUE.equals(conversation.child("hidden").getValue(Boolean.class))) {
                    try {
                        unread.add(Long.parseLong(key.substring(OTHER_USER_PREFIX.length())));
                    } catch (NumberFormatException e) {
                        Logger.error("bad conversation key " + key);
                    }
                }
            }
            synchronized (UnreadConversationsTracker.this) {
                unreadUsers.clear();
                unreadUsers.addAll(unread);
            }
            notifyListener();
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {
            Logger.error("unread conversations: " + error.getMessage());
            disconnect();
        }
    };
}
