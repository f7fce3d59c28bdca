package ui.statusbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

import android.view.View
import android.view.Window

import androidx.core.view.WindowCompat

/**
 * Controls the color of the system status bar of a window and the appearance of its content.
 */
class StatusBarColorController internal constructor(
    view: View,
    private val window: Window?,
) : StatusBarColorSetter {

    /**
     * This is null when no window is given, and then every call here does nothing.
     */
    private val insetsController = window?.let { WindowCompat.getInsetsController(it, view) }

    override fun setStatusBarColor(
        color: Color,
        lightStatusBars: Boolean,
        transformColorForLightContent: (Color) -> Color,
    ) {
        // Set the status bar content appearance first
        setAppearanceLightStatusBars(lightStatusBars)
        // Then set the color; when a light status bar was requested but the controller
        // does not report a light appearance, the color is transformed first.
        window?.statusBarColor =
            (if (lightStatusBars && insetsController?.isAppearanceLightStatusBars != true) {
                // This runs when light content was requested but the controller does not report
                // it, including when there is no controller.
                transformColorForLightContent(color)
            } else {
                color
            }).toArgb()
    }

    /**
     * Sets the appearance of the status bar icons and text.
     *
     * @param value `true` for a light status bar with dark content, `false` otherwise.
     */
    fun setAppearanceLightStatusBars(value: Boolean) {
        // This is set before the color so the color step can check whether the light appearance
        // took effect.
        insetsController?.isAppearanceLightStatusBars = value
    }
}
