/*
 * Holds no data of its own; onActionClick only forwards to the listener, which decides how the
 * premium screen opens.
 */
package premium;

import app.item.GridItem;

/** The upgrade card a grid shows to members without premium; its button goes to the screen. */
public class PremiumPromptItem implements GridItem {

    public interface Listener {
        void onPremiumClicked();
    }

    private final Listener listener;

    public PremiumPromptItem(Listener listener) {
        this.listener = listener;
    }

    public void onActionClick() {
        listener.onPremiumClicked();
    }
}
