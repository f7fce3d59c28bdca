/*
 * Defines a fixed ColorScheme singleton whose values match LightColorScheme entry for entry, all
 * as Android color ints. Some overrides are stored literals, while others are getters over private
 * fields declared further down.
 */
package theme

import androidx.core.graphics.ColorUtils

object CustomColorScheme : ColorScheme() {
    /**
     * Getters read the later-declared fields on every access, so they return those fields' values
     * once the object is initialized.
     */
    override val strokeColor: Int get() = outlineColor

    override val highlightColor: Int get() = primaryColor

    override val rippleColor: Int get() = shadowColor

    override val foregroundColor: Int get() = whiteColor

    override val tintColor: Int get() = dividerColor

    override val surfaceColor: Int = -2565928

    override val iconColor: Int = -11645362

    override val surfaceTintOverride: Int? = null

    override val accentOverride: Int? = null

    private val grayColor = -7829368

    private val whiteColor = -1

    private val dividerColor = -5066062

    private val borderColor = -1250068

    private val secondaryColor = -10724260

    private val blackColor = -16777216

    /**
     * Reads LightColorScheme.secondaryColor, so that object is initialized first and its field
     * must stay non-private; alpha 204 of 255 is 80% opacity.
     */
    private val baseColor =
        ColorUtils.setAlphaComponent(
            LightColorScheme.secondaryColor,
            204,
        )

    private val backgroundColor = -921103

    private val onBackgroundColor = -10724260

    private val rippleAlpha = -1061504326

    private val textColor = -15592942

    private val onSurfaceColor = -15592942

    private val onPrimaryColor = -1

    private val errorColor = -11645362

    private val hintColor = -5855578

    private val outlineColor = -1

    private val shadowColor = -1719105400

    private val primaryColor = -10724260
}
