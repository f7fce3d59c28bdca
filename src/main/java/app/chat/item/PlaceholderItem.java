/*
 * Entity-less row holding only the actions, whose retry forwards to MessageActions.retry.
 */
package app.chat.item;

public class PlaceholderItem extends MessageItem {

    public PlaceholderItem(final MessageActions messageActions) {
        super(null, messageActions, null, null, null);
    }

    public void retry() {
        actions.retry();
    }

}
