/*
 * Builds one light Material colour scheme out of ThemeColors, plus five fixed text styles for
 * headlines, titles, body text, toolbar titles and buttons.
 */
package theme

import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Material colours and text styles of the age assurance screens.
 */
object AppTheme {
    /**
     * surface reuses the background colour, so screens and surfaces share one tone, and text on
     * either one is textPrimary.
     */
    val colorScheme = lightColorScheme(
        primary = ThemeColors.brand(),
        onPrimary = ThemeColors.buttonContent(),
        background = ThemeColors.background(),
        onBackground = ThemeColors.textPrimary(),
        surface = ThemeColors.background(),
        onSurface = ThemeColors.textPrimary(),
    )

    fun headlineStyle() = TextStyle(fontSize = 24.sp, lineHeight = 30.sp, fontWeight = FontWeight.Bold)

    fun titleStyle() = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold)

    fun bodyStyle() = TextStyle(fontSize = 15.sp, lineHeight = 21.sp)

    /**
     * The toolbar and button styles set no line height, so the font's default applies to them.
     */
    fun toolbarTitleStyle() = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium)

    fun buttonStyle() = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
}
