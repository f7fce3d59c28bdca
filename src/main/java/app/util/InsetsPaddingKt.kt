/*
 * Pads a view by the keyboard and system-bar insets on chosen sides. applyInsetsPadding either
 * passes the work to the first child of a ViewGroup or registers a window-insets listener. The
 * listener captures the view's padding once and requests insets when the view is attached. Each
 * inset dispatch recomputes padding from the captured values, so repeated dispatches don't add up.
 * On API 30+ the four WindowInsets helpers combine IME and system-bar insets; older versions use
 * the system window insets.
 */
package app.util

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets

internal fun View.applyInsetsPadding(
    topInset: Boolean = false,
    bottomInset: Boolean = false,
    leftInset: Boolean = true,
    rightInset: Boolean = true,
    propagateToFirstChild: Boolean = false,
    preserveInitialPadding: Boolean = true,
) {
    if (propagateToFirstChild) {
        // When forwarding, this view gets no listener; a non-ViewGroup or an empty group does
        // nothing, and the child never forwards further.
        if (this is ViewGroup) {
            this.getChildAt(0)?.applyInsetsPadding(
                topInset = topInset,
                bottomInset = bottomInset,
                leftInset = leftInset,
                rightInset = rightInset,
                propagateToFirstChild = false,
                preserveInitialPadding = true,
            )
        }
    } else {
        setInsetsListener(this) { view, insets, initialPadding ->
            val initialBottom = if (preserveInitialPadding && insets.getBottomInset() == 0) {
                view.paddingBottom
            } else {
                initialPadding.bottom + if (bottomInset) insets.getBottomInset() else 0
            }

            val initialTop = if (preserveInitialPadding && insets.getTopInset() == 0) {
                view.paddingTop
            } else {
                initialPadding.top + if (topInset) insets.getTopInset() else 0
            }

            val initialLeft = if (preserveInitialPadding && insets.getLeftInset() == 0) {
                view.paddingLeft
            } else {
                initialPadding.left + if (leftInset) insets.getLeftInset() else 0
            }

            val initialRight = if (preserveInitialPadding && insets.getRightInset() == 0) {
                view.paddingRight
            } else {
                initialPadding.right + if (rightInset) insets.getRightInset() else 0
            }

            view.setPadding(initialLeft, initialTop, initialRight, initialBottom)
        }
    }
}

private fun setInsetsListener(
    view: View,
    updateInsets: (view: View, insets: WindowInsets, initialPadding: InitialPadding) -> Unit,
) {
    // Captured once at registration, before any inset dispatch changes the padding.
    val initialPadding = readPadding(view)
    view.setOnApplyWindowInsetsListener { receiverView, receiverInsets ->
        updateInsets(receiverView, receiverInsets, initialPadding)
        // The insets are returned unchanged, so they are passed on as received.
        receiverInsets
    }

    // requestApplyInsets is deferred until attach when the view has no window yet.
    requestInsetsWhenAttached(view)
}

private fun readPadding(view: View): InitialPadding = InitialPadding(
    view.paddingLeft,
    view.paddingTop,
    view.paddingRight,
    view.paddingBottom,
)

private fun requestInsetsWhenAttached(view: View) {
    if (view.isAttachedToWindow) {
        view.requestApplyInsets()
        return
    }

    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(attachedView: View) {
            // Removes itself, so only the first attach triggers an inset request.
            attachedView.removeOnAttachStateChangeListener(this)
            attachedView.requestApplyInsets()
        }

        override fun onViewDetachedFromWindow(detachedView: View) {}
    })
}

@Suppress("DEPRECATION")
private fun WindowInsets.getTopInset(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // The type flags are distinct bits, so adding them gives the same mask as a bitwise or.
        getInsets(WindowInsets.Type.ime() + WindowInsets.Type.systemBars()).top
    } else {
        systemWindowInsetTop
    }
}

@Suppress("DEPRECATION")
private fun WindowInsets.getBottomInset(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        getInsets(WindowInsets.Type.ime() + WindowInsets.Type.systemBars()).bottom
    } else {
        systemWindowInsetBottom
    }
}

@Suppress("DEPRECATION")
private fun WindowInsets.getLeftInset(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        getInsets(WindowInsets.Type.ime() + WindowInsets.Type.systemBars()).left
    } else {
        systemWindowInsetLeft
    }
}

@Suppress("DEPRECATION")
private fun WindowInsets.getRightInset(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        getInsets(WindowInsets.Type.ime() + WindowInsets.Type.systemBars()).right
    } else {
        systemWindowInsetRight
    }
}
