// Stands in for the server side of the hosted realtime database: the worker that takes each task
// the app queues under msg_queue/tasks (on every send, delete and expire) and writes the message
// into both users' conversation entries under msg_conversations, then drops the task.
package com.google.firebase.database;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MessageQueueWorker implements ChildEventListener {
    private final DatabaseReference root;

    private MessageQueueWorker(DatabaseReference root) {
        this.root = root;
    }

    static void start(DatabaseReference root) {
        root.child("msg_queue/tasks").addChildEventListener(new MessageQueueWorker(root));
    }

    @Override
    public void onChildAdded(@NonNull DataSnapshot task, String previousChildName) {
        deliver(task);
        task.getRef().removeValue();
    }

    @SuppressWarnings("unchecked")
    private void deliver(DataSnapshot task) {
        Long sender = task.child("sender_id").getValue(Long.class);
        Long receiver = task.child("receiver_id").getValue(Long.class);
        Object message = task.child("message").getValue();
        if (sender == null || receiver == null || !(message instanceof Map))
            return;
        Long unreadCount = task.child("unreadMessageCount").getValue(Long.class);
        // Deletes and expiries (and sends whose message the app did not store) keep both entries'
        // last message; only the receiver's unread count takes the sender's recount.
        if (Boolean.TRUE.equals(task.child("doNotUpdateConversation").getValue())) {
            DatabaseReference entry = conversation(receiver, sender);
            if (unreadCount != null && unreadCount >= 0 && root.tree().get(entry.path) != null)
                entry.child("unreadMessageCount").setValue(unreadCount);
            return;
        }

        Map<String, Object> receiverEntry = new HashMap<>();
        receiverEntry.put("last_message", message);
        receiverEntry.put("unread", true);
        receiverEntry.put("unreadMessageCount", unreadCount == null ? 1L : unreadCount);
        receiverEntry.put("other_user", otherUser(sender));
        conversation(receiver, sender).updateChildren(receiverEntry);

        Map<String, Object> senderEntry = new HashMap<>();
        senderEntry.put("last_message", message);
        senderEntry.put("other_user", otherUser(receiver));
        conversation(sender, receiver).updateChildren(senderEntry);
    }

    private DatabaseReference conversation(long user, long other) {
        return root.child("msg_conversations/user-" + user + "/other-user-" + other);
    }

    /** The other user as a conversation row shows him, taken from his profile node (the REST server adds his favourite and online marks). */
    @SuppressWarnings("unchecked")
    private Map<String, Object> otherUser(long id) {
        Map<String, Object> user = new HashMap<>();
        user.put("id", id);
        Object profile = Values.fromTree(root.tree().get(MemoryTree.parse("usr_profiles_self/user-" + id)));
        if (profile instanceof Map) {
            Map<String, Object> p = (Map<String, Object>) profile;
            user.put("display_name", p.get("name"));
            if (p.get("photos") instanceof List && !((List<?>) p.get("photos")).isEmpty())
                user.put("thumbnails", ((List<?>) p.get("photos")).get(0));
        }
        return user;
    }

    @Override
    public void onChildChanged(@NonNull DataSnapshot snapshot, String previousChildName) {
    }

    @Override
    public void onChildRemoved(@NonNull DataSnapshot snapshot) {
    }

    @Override
    public void onChildMoved(@NonNull DataSnapshot snapshot, String previousChildName) {
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
