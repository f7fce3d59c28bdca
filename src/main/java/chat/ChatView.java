/*
 * Lets ChatViewModel reach the host's unbound views through plain calls; ChatActivity implements
 * it by scrolling its lists, rebuilding the options menu, and focusing the input and showing the
 * keyboard.
 */
package chat;

/**
 * What ChatViewModel asks of the activity that hosts the chat: the views it can't reach through
 * its bound fields.
 */
public interface ChatView {

    /** Shows or hides the partner's typing row after the message list changed. */
    void showTyping();

    void updateFavorite();

    void updateAccessState();

    /** Re-lays out the GIF suggestions after a new result replaced them. */
    void refresh();

    void openTextInput();

    void focusInput();
}
