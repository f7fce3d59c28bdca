/*
 * Maps a theme choice to one of the three ColorScheme singletons; Automatic follows the device's
 * night-mode setting.
 */
package theme

import android.content.Context

enum class ThemeMode(key: String) {
    Automatic("automatic"),
    Light("light"),
    Dark("dark"),
    Custom("custom"),
    ;

    fun resolve(context: Context?): ColorScheme {
        // night-mode bits of the current configuration
        val nightMode = context?.let { it.resources.configuration.uiMode and 48 }
        return when (this) {
            Automatic ->
                when (nightMode) {
                    16 -> LightColorScheme
                    32 -> DarkColorScheme
                    else -> LightColorScheme
                }
            Light -> LightColorScheme
            Dark -> DarkColorScheme
            Custom -> CustomColorScheme
        }
    }
}
