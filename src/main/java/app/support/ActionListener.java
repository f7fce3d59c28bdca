package app.support;

/**
 * The shown profile page as the profile screen sees it: told when the message or like panel opens
 * or closes, and giving its view model for the sheet flag.
 */
public interface ActionListener {
    // A page that has nothing to change for a panel keeps these as they are.
    default void onMessagePanelToggled(boolean open) {
    }

    default void onLikePanelToggled(boolean open) {
    }

    Object getViewModel();
}
