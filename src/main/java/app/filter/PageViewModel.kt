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
        // Read on every call, so it follows the current session.
        return SessionManager.getInstance().getSession().isPremium()
    }

    fun onActionClicked() {
        listener.onAction()
    }
}
