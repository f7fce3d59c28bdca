/*
 * Reads and writes chat-room state held as Firebase data. getLastMessageName pulls a name out of a
 * room's raw map, and the two writers set unread and receipt children on a MutableData, the node
 * handle Firebase passes into a transaction. Every method logs failures instead of throwing, so
 * callers get null or an unchanged node.
 */
package app.parse;

import app.util.Logger;

import com.google.firebase.database.MutableData;

import java.util.Map;

public class ChatHelper {

    /**
     * Returns the "name" string of the map under "last_message". It returns null when the input,
     * that child or the name is missing or of the wrong type; for example, a "last_message" that
     * holds a string fails the second cast and yields null.
     */
    public static String getLastMessageName(Object o) {
        String messageName = null;
        if (o == null)
            return messageName;

        Map<String, Object> time_stamp = null;
        try {
            time_stamp = (Map<String, Object>) o;
        } catch (Exception e) {
            Logger.log(e.toString());
            return messageName;
        }

        Map<String, Object> child_object = null;
        try {
            child_object = (Map<String, Object>) time_stamp.get("last_message");
        } catch (Exception e) {
            Logger.log(e.toString());
        }

        if (child_object == null)
            return messageName;

        try {
            messageName = (String) child_object.get("name");
        } catch (Exception e) {
            Logger.log(e.toString());
        }

        return messageName;
    }

    /**
     * reset unread state and receipt
     */
    public static void resetUnreadReceipt(MutableData databaseReferenceForRoom, String messageName) {
        if (databaseReferenceForRoom == null)
            return;
        try {
            // Marks the room as read by pointing the receipt at messageName and clearing the
            // unread flag and count. A failure partway through is only logged, so any values
            // already written stay set.
            MutableData receiptRef = databaseReferenceForRoom.child("unreadReceipt");
            MutableData unreadRef = databaseReferenceForRoom.child("unread");
            MutableData unreadMessageCountRef = databaseReferenceForRoom.child("unreadMessageCount");
            receiptRef.setValue(messageName);
            unreadRef.setValue(false);
            unreadMessageCountRef.setValue(0);
        } catch (Exception e) {
            Logger.log(e.toString());
        }
    }

    /**
     * Records the last acknowledged message and its date under "receipt" and "receipt_date"; a
     * null node is ignored.
     */
    public static void writeReceipt(MutableData mUnreadRoomsReference, String messageStamp, Map<String, String> sentDate) {
        if (mUnreadRoomsReference == null)
            return;
        try {
            MutableData receiptRef = mUnreadRoomsReference.child("receipt");
            MutableData receiptDateRef = mUnreadRoomsReference.child("receipt_date");
            receiptRef.setValue(messageStamp);
            receiptDateRef.setValue(sentDate);
        } catch (Exception e) {
            Logger.log(e.toString());
        }
    }

}
