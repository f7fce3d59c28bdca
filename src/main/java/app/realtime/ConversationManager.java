/*
 * Keeps an ordered in-memory mirror of the signed-in user's conversations from the Firebase
 * realtime database and reports each change to one ConversationListener with list positions.
 * getInstance builds the singleton, which registers on the EventBus and connects. connect builds
 * the per-user reference only when FirebaseSessionManager reports connected.
 * loadInitialConversations then reads the last child once to learn whether any data exists, and
 * only after that attaches the child listener to a query of the last 500 children. The child
 * callbacks keep the list and the key map in step, placing items by their previous sibling's key.
 * ConnectedEvent reconnects, DisconnectedEvent detaches the child listener, and destroy
 * unregisters and drops the singleton.
 */
package app.realtime;

import app.util.Logger;
import app.util.SessionManager;

import app.parse.ConversationMapper;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.selvevan.grizzly.entity.messaging.ConversationEntity;

import app.events.ConnectedEvent;
import app.events.ConversationUpdatedEvent;
import app.events.DisconnectedEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationManager {

    private static ConversationManager instance = null;

    private final String conversationsPath = "msg_conversations/user";

    /**
     * Per-user conversations node, set by connect; both queries are built from it.
     */
    private DatabaseReference conversationsQuery;
    /**
     * The query that carries childListener; stopListening detaches it and sets this to null.
     */
    private Query pageQuery;

    /**
     * Doubles as the connected flag returned by isConnected: connect sets it before reading and
     * returns early while it is true; a disconnect or a read error clears it.
     */
    private boolean loading;
    /**
     * Guards loadInitialConversations against running twice and, after the one-off read, tells
     * isReady whether any conversation exists.
     */
    private boolean hasData;

    /**
     * Holds the same entity objects as conversationsByKey, so indexOf on a mapped entity finds its
     * position in Firebase order.
     */
    private List<ConversationEntity> conversations;
    private Map<String, ConversationEntity> conversationsByKey;

    private ConversationListener listener;
    private ConversationUpdateListener updateListener;
    /**
     * Zero until setSelectedUser is called; Long.MAX_VALUE turns selection updates off.
     */
    private long selectedUserId;

    /**
     * Firebase passes the key of the sibling just before the child as previousChildName, or null
     * when the child comes first.
     */
    private ChildEventListener childListener = new ChildEventListener() {
        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
            hasData = false;
            ConversationEntity conversation = ConversationMapper.fromMap(dataSnapshot.getValue());
            int index;
            ConversationEntity found = conversationsByKey.get(dataSnapshot.getKey());
            if (found == null) {
                conversationsByKey.put(dataSnapshot.getKey(), conversation);
                // The new entity goes right after its previous sibling. Example: list [A, B] with
                // previous key A gives index 0 + 1 = 1, so it lands between A and B. An unknown
                // previous key makes indexOf return -1, so index becomes 0 and the entity goes to
                // the front unless the list is empty.
                if (previousChildName != null) {
                    ConversationEntity item = conversationsByKey.get(previousChildName);
                    index = conversations.indexOf(item);
                    index++;
                    if (index == conversations.size() || index < 0) {
                        index = conversations.size();
                        conversations.add(conversation);
                    } else {
                        conversations.add(index, conversation);
                    }
                } else {
                    // A null previous key means the child is first in query order.
                    index = 0;
                    conversations.add(0, conversation);
                }
            } else {
                // A key already known is replaced in place; if its entity is missing from the
                // list, index 0 is reported with no list change.
                index = conversations.indexOf(found);
                if (index < 0 || index >= conversations.size()) {
                    index = 0;
                } else {
                    conversations.set(index, conversation);
                    conversationsByKey.put(dataSnapshot.getKey(), conversation);
                }
            }
            // The listener gets the position where the entity now sits.
            if (listener != null)
                listener.onAdded(conversation, index);
            notifyUpdateListener(conversation);
            Logger.log("onChildAdded(): " + dataSnapshot.getKey() + " " + dataSnapshot.getValue().toString() + " " + previousChildName);
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {
            ConversationEntity conversation = ConversationMapper.fromMap(dataSnapshot.getValue());
            // Both lookups use the map before it is updated, so they find the old entity and its
            // old position.
            int index = conversations.indexOf(conversationsByKey.get(dataSnapshot.getKey()));
            ConversationEntity updated = conversationsByKey.get(dataSnapshot.getKey());
            // A ConversationUpdatedEvent is posted only when both last messages and their keys
            // exist and the keys differ, ignoring case.
            if (
                updated.getLastMessage() != null &&
                conversation.getLastMessage() != null &&
                updated.getLastMessage().getKey() != null &&
                conversation.getLastMessage().getKey() != null &&
                !updated.getLastMessage().getKey().equalsIgnoreCase(conversation.getLastMessage().getKey())
            )
                postConversationUpdate(conversation);
            // The list and map change only when the old entity is found in the list.
            if (index >= 0 && index < conversations.size()) {
                conversations.set(index, conversation);
                conversationsByKey.put(dataSnapshot.getKey(), conversation);
                if (listener != null)
                    listener.onChanged(conversation, index);
            }
            notifyUpdateListener(conversation);
            Logger.log("onChildChanged(): " + dataSnapshot.getKey() + " " + dataSnapshot.getValue().toString() + " " + previousChildName);
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {
            // Unknown keys are only logged; the index is captured before removal so the listener
            // gets the old position.
            ConversationEntity item = conversationsByKey.get(dataSnapshot.getKey());
            if (item != null) {
                int index = conversations.indexOf(item);
                conversations.remove(item);
                conversationsByKey.remove(dataSnapshot.getKey());
                if (listener != null)
                    listener.onRemoved(item, index);
            }
            Logger.log("onChildRemoved()" + dataSnapshot.getKey() + " " + dataSnapshot.getValue().toString());
        }

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {
            int newIndex;
            ConversationEntity conversation = ConversationMapper.fromMap(dataSnapshot.getValue());
            ConversationEntity updated = conversationsByKey.get(dataSnapshot.getKey());
            if (
                updated.getLastMessage() != null &&
                conversation.getLastMessage() != null &&
                updated.getLastMessage().getKey() != null &&
                conversation.getLastMessage().getKey() != null &&
                !updated.getLastMessage().getKey().equalsIgnoreCase(conversation.getLastMessage().getKey())
            )
                postConversationUpdate(conversation);
            // The old entry is removed first, so the new index is computed on the shortened list.
            // Example: [A, B, C] with C moved after A: removing C gives [A, B], A is at 0, so C
            // goes to 1, giving [A, C, B] and onMoved(2, 1).
            int index = conversations.indexOf(updated);
            if (index >= 0 && index < conversations.size())
                conversations.remove(index);
            if (previousChildName == null) {
                conversations.add(0, conversation);
                conversationsByKey.put(dataSnapshot.getKey(), conversation);
                newIndex = 0;
            } else {
                ConversationEntity item = conversationsByKey.get(previousChildName);
                if (item != null) {
                    newIndex = conversations.indexOf(item);
                    newIndex++;
                    if (newIndex >= conversations.size()) {
                        newIndex = conversations.size();
                        conversations.add(conversation);
                        conversationsByKey.put(dataSnapshot.getKey(), conversation);
                    } else {
                        conversations.add(newIndex, conversation);
                        conversationsByKey.put(dataSnapshot.getKey(), conversation);
                    }
                } else {
                    newIndex = 0;
                }
            }
            if (listener != null)
                listener.onMoved(index, newIndex);
            Logger.log("onChildMoved(): " + dataSnapshot.getKey() + " " + dataSnapshot.getValue().toString() + " " + previousChildName);
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            Logger.log("onCancelled()");
        }
    };

    /**
     * The collections exist before connect so callbacks never see them null.
     */
    private ConversationManager() {
        Logger.log("Creating new instance!");
        conversationsQuery = null;
        loading = false;
        hasData = false;
        conversations = new ArrayList<ConversationEntity>();
        conversationsByKey = new HashMap<>();
        EventBus.getDefault().register(this);
        connect();
    }

    public static synchronized void destroy() {
        if (instance != null)
            instance.stopListening();
        instance = null;
    }

    /**
     * The list, map and loading flag are kept; only the EventBus and child listener are detached.
     */
    private void stopListening() {
        EventBus.getDefault().unregister(this);
        if (pageQuery != null) {
            pageQuery.removeEventListener(childListener);
            pageQuery = null;
        }
    }

    /**
     * The path is "msg_conversations/user-" plus the session user id. When Firebase is not
     * connected, onError reaches only a listener already set; during construction none is, so that
     * error goes unreported.
     */
    private void connect() {
        Logger.log("Connecting...");
        if (loading)
            return;
        hasData = false;
        final SessionManager sm = SessionManager.getInstance();
        if (FirebaseSessionManager.getInstance().isConnected()) {
            Logger.log("Firebase connected: /msg_conversations/user-" + String.valueOf(sm.getSession().getUserId()) + "/");
            loading = true;
            conversationsQuery = FirebaseDatabase.getInstance().getReference().child("msg_conversations/user-" + String.valueOf(sm.getSession().getUserId()) + "/");
            loadInitialConversations();
        } else {
            Logger.log("Error while conection to firebase. Firebase is not connected");
            if (listener != null)
                listener.onError();
        }
    }

    /**
     * Each later call retries connect while the loading flag is false.
     */
    public static synchronized ConversationManager getInstance() {
        if (instance == null) {
            instance = new ConversationManager();
        } else if (!instance.isConnected())
            instance.connect();
        return instance;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onConnectedEvent(ConnectedEvent event) {
        Logger.log("onConnectedEvent");
        connect();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDisconnectedEvent(DisconnectedEvent event) {
        Logger.log("onDisconnectedEvent");
        // Clearing loading lets the next ConnectedEvent or getInstance reconnect; the list and
        // pageQuery stay as they were until loadInitialConversations runs again.
        loading = false;
        if (pageQuery != null) {
            pageQuery.removeEventListener(childListener);
        }
    }

    private void postConversationUpdate(ConversationEntity updatedConversationEntity) {
        ConversationUpdatedEvent event = new ConversationUpdatedEvent(updatedConversationEntity);
        EventBus.getDefault().post(event);
    }

    /**
     * Clearing the list and map before the child listener is attached again lets the replayed
     * onChildAdded calls rebuild the list from scratch.
     */
    private void loadInitialConversations() {
        if (hasData)
            return;
        hasData = true;
        // The one-child query is only a probe for existence; the page query holds up to the last
        // 500 conversations.
        final Query query = conversationsQuery.limitToLast(1);
        pageQuery = conversationsQuery.limitToLast(500);
        conversations.clear();
        conversationsByKey.clear();
        // One-off read tells whether any conversation exists before the child listener is attached
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Logger.log("Initial conversations load");
                loading = true;
                hasData = false;
                // Any child with a non-null value marks data as present.
                for (DataSnapshot item : dataSnapshot.getChildren())
                    if (item.getValue() != null) {
                        hasData = true;
                        break;
                    }
                // The flag passed is true when no conversation exists.
                if (listener != null)
                    listener.onInitialLoad(!hasData);
                // The child listener is attached only here, so onInitialLoad is called before it
                // is attached and the onAdded calls come after.
                if (pageQuery != null) {
                    pageQuery.addChildEventListener(childListener);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Logger.log("READ ERROR: " + databaseError.getMessage());
                // Clearing both flags lets the next connect run the whole load again.
                loading = false;
                hasData = false;
                if (listener != null)
                    listener.onError();
            }
        });
    }

    /**
     * Forwards only the entity whose other user matches the selected id; Long.MAX_VALUE on either
     * side never matches, and a missing listener, entity or other user stops early.
     */
    private void notifyUpdateListener(ConversationEntity entity) {
        if (updateListener == null)
            return;
        if (selectedUserId == Long.MAX_VALUE)
            return;
        if (entity == null)
            return;
        if (entity.getOtherUser() == null)
            return;
        if (entity.getOtherUser().getId() == Long.MAX_VALUE)
            return;
        if (entity.getOtherUser().getId() == selectedUserId)
            updateListener.onSelectedUpdated(entity);
    }

    /**
     * Linear scan with no early exit, so when several conversations share the user the last one
     * wins; null when none matches.
     */
    public ConversationEntity findConversationByUserId(long userId) {
        ConversationEntity result = null;
        if (conversations != null && conversations.size() > 0) {
            for (int i = 0; i < conversations.size(); i++) {
                if (conversations.get(i).getOtherUser() != null)
                    if (conversations.get(i).getOtherUser().getId() == userId) {
                        result = conversations.get(i);
                    }
            }
        }
        return result;
    }

    public synchronized void setSelectedUser(ConversationUpdateListener updateListener, long userId) {
        this.updateListener = updateListener;
        this.selectedUserId = userId;
    }

    /**
     * The live list itself, the same object the child callbacks mutate.
     */
    public synchronized List<ConversationEntity> getConversationList() {
        return conversations;
    }

    public synchronized int getConversationCount() {
        return conversations != null ? conversations.size() : 0;
    }

    public synchronized boolean isReady() {
        return hasData;
    }

    public synchronized boolean isConnected() {
        return loading;
    }

    public synchronized void setListener(ConversationListener listener) {
        this.listener = listener;
    }

    public interface ConversationUpdateListener {
        void onSelectedUpdated(ConversationEntity entity);
    }

    /**
     * Indices refer to positions in the list returned by getConversationList at the time of the
     * call.
     */
    public interface ConversationListener {

        void onError();

        void onInitialLoad(boolean hasData);

        void onAdded(ConversationEntity entity, int index);

        void onChanged(ConversationEntity entity, int index);

        void onMoved(int oldIndex, int newIndex);

        void onRemoved(ConversationEntity entity, int index);
    }
}
