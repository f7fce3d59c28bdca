/*
 * Sets the status bar color. By default, the light appearance is chosen when the color's luminance
 * exceeds 0.5.
 */
package ui.statusbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

interface StatusBarColorSetter {
    fun setStatusBarColor(
        color: Color,
        lightStatusBars: Boolean = color.luminance() > 0.5f,
        transformColorForLightContent: (Color) -> Color = BlackScrim,
    )
}
