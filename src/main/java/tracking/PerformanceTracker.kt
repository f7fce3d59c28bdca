/*
 * Writes one log line per traced event, with the event name and the milliseconds since boot. All
 * callers share one eagerly built instance.
 */
package tracking

import android.os.SystemClock
import app.util.Logger

/**
 * Marks performance events of the app (a picked photo or video starting its upload) in the log,
 * with the uptime they began at.
 */
class PerformanceTracker private constructor() {

    enum class TraceEvent {
        LOAD
    }

    fun trace(event: TraceEvent) {
        // elapsedRealtime keeps counting through deep sleep and never goes back, so two lines can
        // be subtracted: LOAD at 1000 and then at 3500 are 2.5 s apart.
        Logger.log("trace " + event.name + " at " + SystemClock.elapsedRealtime())
    }

    companion object {
        private val instance = PerformanceTracker()

        fun getInstance(): PerformanceTracker = instance
    }
}
