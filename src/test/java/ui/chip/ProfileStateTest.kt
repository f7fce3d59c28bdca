package ui.chip

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The grids' long-press preview: holding a cell shows the profile hint over the screen, letting go closes it. */
@RunWith(RobolectricTestRunner::class)
class ProfileStateTest {

    private fun touch(action: Int): MotionEvent {
        val now = SystemClock.uptimeMillis()
        return MotionEvent.obtain(now, now, action, 1f, 1f, 0)
    }

    @Test
    fun longPressShowsThePreviewUntilTheFingerLifts() {
        val context = RuntimeEnvironment.getApplication()
        val host = FrameLayout(context)
        val cell = View(context)
        host.addView(cell)
        val hint = TextView(context)
        val touches = mutableListOf<Int>()
        val state = ProfileState.bind(host)
        state.showPopup(cell, object : ProfileState.PopupContentListener {
            override fun getPopupContentView(): View = hint
            override fun onPopupContentTouch(event: MotionEvent) {
                touches.add(event.actionMasked)
            }
        })

        // Without a preview, touches go on to the cell as usual.
        cell.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN))
        assertEquals(emptyList<Int>(), touches)
        cell.performLongClick()
        assertEquals(2, host.childCount)
        assertSame(hint, host.getChildAt(1))

        cell.dispatchTouchEvent(touch(MotionEvent.ACTION_UP))
        assertEquals(listOf(MotionEvent.ACTION_UP), touches)
        assertEquals(1, host.childCount)
    }
}
