package ui.chip

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

/**
 * Long-press preview of a profile: holding a cell shows a popup over the host layout, which stays
 * while the finger is down and closes on release.
 */
class ProfileState private constructor(private val host: ViewGroup) {

    interface PopupContentListener {
        fun getPopupContentView(): View
        fun onPopupContentTouch(event: MotionEvent)
    }

    private var popup: View? = null
    private var listener: PopupContentListener? = null

    /**
     * A scrolling view around the cells: a release that lands on it (after it took the touch
     * stream) still closes the preview.
     */
    fun register(view: View) {
        view.setOnTouchListener { _, event -> onTouch(event) }
    }

    fun showPopup(anchor: View, listener: PopupContentListener) {
        anchor.setOnLongClickListener {
            show(listener)
            // Keeps the list from scrolling away with the finger while the preview shows.
            anchor.parent?.requestDisallowInterceptTouchEvent(true)
            true
        }
        anchor.setOnTouchListener { _, event -> onTouch(event) }
    }

    private fun show(listener: PopupContentListener) {
        dismiss()
        val view = listener.getPopupContentView()
        host.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        this.popup = view
        this.listener = listener
    }

    /** Without a preview the touch goes on as usual; with one, the preview takes it. */
    private fun onTouch(event: MotionEvent): Boolean {
        val shown = listener ?: return false
        shown.onPopupContentTouch(event)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            dismiss()
        }
        return true
    }

    private fun dismiss() {
        popup?.let { host.removeView(it) }
        popup = null
        listener = null
    }

    companion object {
        @JvmStatic
        fun bind(host: ViewGroup) = ProfileState(host)
    }
}
