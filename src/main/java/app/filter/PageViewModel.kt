package app.filter

import app.item.GridItem

import app.util.SessionManager

class PageViewModel(
    private val listener: Listener
) : GridItem {

    interface Listener {
        fun onAction()
    }

    fun isFeatureEnabled() : Boolean {
        // Read on every call, so it follows the current session config.
        return SessionManager.getInstance().getConfig().isEnabled()
    }

    fun onActionClicked() {
        listener.onAction()
    }
}
