/*
 * Checks ProfileState's touch handling with plain views: a host frame holds a list frame, which
 * holds one 200×200 cell. The state is bound to the host, the list is registered, and the popup
 * listener for the cell records the action of each touch it receives. A plain down reaches no
 * listener. A long press shows the preview and disables the list. The following up goes to the
 * listener, closes the preview and enables the list again.
 */
package ui.chip

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.util.Finger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The grids' long-press preview: holding a cell shows the profile hint, letting go closes it. */
@RunWith(RobolectricTestRunner::class)
class ProfileStateTest {

    /**
     * Each call obtains a new event at (1, 1), inside the cell, timed now with meta state 0.
     */
    private fun touch(action: Int): MotionEvent {
        val now = SystemClock.uptimeMillis()
        return MotionEvent.obtain(now, now, action, 1f, 1f, 0)
    }

    @Test
    fun longPressShowsThePreviewUntilTheFingerLifts() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val host = FrameLayout(activity)
        val list = FrameLayout(activity)
        val cell = View(activity)
        list.addView(cell, FrameLayout.LayoutParams(200, 200))
        host.addView(list)
        activity.setContentView(host)
        val touches = mutableListOf<Int>()
        val state = ProfileState.bind(host)
        state.register(list)
        state.showPopup(cell, object : ProfileState.PopupContentListener {
            override fun getPopupContentView(): View = TextView(activity)
            override fun onPopupContentTouch(event: MotionEvent) {
                touches.add(event.actionMasked)
            }
        })

        // Without a preview, touches go on to the cell as usual.
        cell.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN))
        // The list stays empty: no touch reached the listener before the long press.
        assertEquals(emptyList<Int>(), touches)

        Finger.longPress(cell)
        assertTrue(state.isShowing())
        // The list under the preview does not scroll while it shows.
        assertFalse(list.isEnabled)

        cell.dispatchTouchEvent(touch(MotionEvent.ACTION_UP))
        assertEquals(listOf(MotionEvent.ACTION_UP), touches)
        assertFalse(state.isShowing())
        assertTrue(list.isEnabled)
    }
}
