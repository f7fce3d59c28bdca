/*
 * After each composition it passes the current view and activity window to
 * StatusBarColorController and sets the status bar to the screens' background colour.
 */
package theme

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import ui.statusbar.StatusBarColorController

/**
 * Gives the status bar the screens' background colour, with dark icons on it.
 */
@Composable
fun SystemBarsStyle() {
    val view = LocalView.current
    // The window is null when the composition's context is not an Activity.
    val window = (LocalContext.current as? Activity)?.window
    SideEffect {
        StatusBarColorController(view, window).setStatusBarColor(ThemeColors.background())
    }
}
