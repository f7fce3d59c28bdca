/*
 * Receives a message as a non-null string.
 */
package messaging;

import androidx.annotation.NonNull;

public interface MessageCallback {
   void onMessage(@NonNull String message);
}
