/*
 * Declares a callback that receives each ChatMessage through one method.
 */
package callback

import model.ChatMessage

interface MessageListener {
    fun onMessage(value: ChatMessage)
}
