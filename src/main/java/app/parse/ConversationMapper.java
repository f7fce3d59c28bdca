/*
 * Turns one loosely typed map, such as a decoded document, into a ConversationEntity. Each field
 * is read by its exact key in its own try block, so a missing or mistyped value leaves only that
 * field at its default and the rest of the conversion goes on. The nested other user and last
 * message are passed to FirebaseUserParser and MessageParser only when present.
 */
package app.parse;

import app.util.Logger;

import com.selvevan.grizzly.entity.firebase.FirebaseUser;
import com.selvevan.grizzly.entity.messaging.ConversationEntity;
import com.selvevan.grizzly.entity.messaging.message.MessageEntity;

import java.util.Map;

public class ConversationMapper {

    /**
     * Builds a conversation from a raw map; returns null when the input is null or not a map.
     * Missing or mistyped fields fall back to defaults.
     */
    public static ConversationEntity fromMap(Object object) {

        if (object == null) {
            return null;
        }

        Map<?, ?> map;
        try {
            // Map<?, ?> is checked only as Map at runtime, so any non-map object lands in the
            // catch and yields null; key and value types are not checked here.
            map = (Map<?, ?>) object;
        } catch (ClassCastException e) {
            Logger.log(e.toString());
            return null;
        }

        Object otherUser = null;
        try {
            otherUser = map.get("other_user");
        } catch (Exception e) {
            Logger.log(e.toString());
        }
        // Integer.MIN_VALUE, widened to long, marks a missing date. An absent key unboxes null and
        // throws NullPointerException, and a value stored as an Integer such as 5 throws
        // ClassCastException. Both are logged, and the date stays -2147483648.
        long receiptDate = Integer.MIN_VALUE;
        try {
            receiptDate = (Long) map.get("receipt_date");
        } catch (Exception e) {
            Logger.log(e.toString());
        }
        String receipt = null;
        try {
            receipt = (String) map.get("receipt");
        } catch (Exception e) {
            Logger.log(e.toString());
        }
        Object lastMessage = null;
        try {
            lastMessage = map.get("last_message");
        } catch (Exception e) {
            Logger.log(e.toString());
        }
        boolean unread = false;
        try {
            unread = (Boolean) map.get("unread");
        } catch (Exception e) {
            Logger.log(e.toString());
        }
        long unreadMessageCount = 0;
        try {
            unreadMessageCount = (Long) map.get("unreadMessageCount");
        } catch (Exception e) {
            Logger.log(e.toString());
        }
        boolean favorite = false;
        try {
            favorite = (Boolean) map.get("favorite");
        } catch (Exception e) {
            Logger.log(e.toString());
        }
        boolean hidden = false;
        try {
            // Unlike the other fields, a missing or mistyped hidden flag is dropped without
            // logging.
            hidden = (Boolean) map.get("hidden");
        } catch (Exception ignored) {
        }
        String unreadReceipt = null;
        try {
            unreadReceipt = (String) map.get("unreadReceipt");
        } catch (Exception e) {
            Logger.log(e.toString());
        }

        FirebaseUser firebaseUser = null;
        if (otherUser != null) {
            firebaseUser = FirebaseUserParser.parseFirebaseUser(otherUser);
        }

        MessageEntity message = null;
        if (lastMessage != null) {
            message = MessageParser.parseMessage(lastMessage, null);
        }

        // The constructor takes the fields in a different order from the reads above, with unread
        // first and unreadMessageCount last.
        return new ConversationEntity(unread, firebaseUser, message, receiptDate, receipt, unreadReceipt, favorite,
                hidden, unreadMessageCount);
    }
}
