package ui.statusbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

/**
 * Darkens a bar colour under a light-content request the window could not honour, so light icons
 * stay readable.
 */
internal val BlackScrim: (Color) -> Color = { original -> Color(0f, 0f, 0f, 0.3f).compositeOver(original) }
