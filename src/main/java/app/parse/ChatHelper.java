package app.parse;

import app.util.Logger;

import com.google.firebase.database.f_2;

import java.util.Map;

public class ChatHelper {

    /**
     * Returns the "name" inside the "last_message" map, or null when the input, the map or the
     * name is missing or wrongly typed.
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
    public static void resetUnreadReceipt(f_2 databaseReferenceForRoom, String messageName) {
        // Null reference: nothing is written.
        if (databaseReferenceForRoom == null)
            return;
        try {
            f_2 receiptRef = databaseReferenceForRoom.a("unreadReceipt");
            f_2 unreadRef = databaseReferenceForRoom.a("unread");
            f_2 unreadMessageCountRef = databaseReferenceForRoom.a("unreadMessageCount");
            // The three writes run in order under one try. An exception on any of them skips the
            // ones after it and is only logged.
            receiptRef.d(messageName);
            unreadRef.d(false);
            unreadMessageCountRef.d(0);
        } catch (Exception e) {
            Logger.log(e.toString());
        }
    }

    /**
     * Writes the message stamp under "receipt" and the sentDate map under "receipt_date". A null
     * reference writes nothing, and an exception stops the remaining write.
     */
    public static void writeReceipt(f_2 mUnreadRoomsReference, String messageStamp, Map<String, String> sentDate) {
        if (mUnreadRoomsReference == null)
            return;
        try {
            f_2 receiptRef = mUnreadRoomsReference.a("receipt");
            f_2 receiptDateRef = mUnreadRoomsReference.a("receipt_date");
            receiptRef.d(messageStamp);
            receiptDateRef.d(sentDate);
        } catch (Exception e) {
            Logger.log(e.toString());
        }
    }

}
