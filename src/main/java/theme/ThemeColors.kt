/*
 * Maps each colour role of these screens to a Compose Color, mostly by wrapping LightColorScheme's
 * packed ints.
 */
package theme

import androidx.compose.ui.graphics.Color

/**
 * Colours of the age assurance screens, from the light scheme.
 */
object ThemeColors {
    /**
     * Background, primary text and disabled button are fixed ARGB literals and are not read from
     * the scheme.
     */
    fun background() = Color(0xFFF1F1F1)

    fun surface() = Color(LightColorScheme.surfaceColor)

    fun textPrimary() = Color(0xFF121212)

    fun textSecondary() = Color(LightColorScheme.secondaryColor)

    fun icon() = Color(LightColorScheme.iconColor)

    fun brand() = Color(LightColorScheme.highlightColor)

    /**
     * accent and icon read the same iconColor.
     */
    fun accent() = Color(LightColorScheme.iconColor)

    fun buttonContent() = Color(LightColorScheme.foregroundColor)

    fun disabledButton() = Color(0xFFA6A6A6)
}
