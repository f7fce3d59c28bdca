package app.init

import android.content.Context
import app.util.ForegroundTracker
import app.util.NetworkUtils
import app.util.SessionManager
import app.events.EligibilityEvent
import org.greenrobot.eventbus.EventBus

/**
 * Posts an [EligibilityEvent] once all of its preconditions hold.
 */
object Tracker {

    /**
     * Evaluates eligibility and notifies listeners if conditions are met.
     *
     * @param context Context for utility access.
     */
    fun notifyIfEligible(context: Context) {
        // Every check returns silently on failure, so the event is posted only when connected, in
        // the foreground and with a valid session.
        if (!NetworkUtils.isConnected(context)) return

        val fg = ForegroundTracker.getInstance()
        if (fg == null || !fg.isForeground()) return

        val session = SessionManager.getInstance()
        if (session == null || !session.isLoggedIn) return

        EventBus.getDefault().post(EligibilityEvent())
    }
}
