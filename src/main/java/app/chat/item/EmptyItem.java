/*
 * Entity-less chat row that bindLayout maps to the empty-message layout.
 */
package app.chat.item;

public class EmptyItem extends MessageItem {

    public EmptyItem() {
        super(null, null, null, null, null);
    }
}
