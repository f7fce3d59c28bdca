/*
 * Defines the dark ColorScheme singleton as Android color ints. Its overrides are either fixed
 * literals or getters over private fields, and one value, disabledColor, is derived from
 * whiteColor.
 */
package theme

import androidx.core.graphics.ColorUtils

object DarkColorScheme : ColorScheme() {
    /**
     * These getters read textColor, onSurfaceColor and primaryColor on every access, after the
     * object's fields are set.
     */
    override val strokeColor: Int get() = textColor

    override val foregroundColor: Int get() = onSurfaceColor

    override val tintColor: Int get() = primaryColor

    override val surfaceColor: Int = -15000805

    override val rippleColor: Int = -1722921394

    override val highlightColor: Int = -1

    override val iconColor: Int = -2565928

    override val surfaceTintOverride: Int? = null

    override val accentOverride: Int? = null

    private val grayColor = -7829368

    private val onSurfaceColor = -14606047

    private val primaryColor = -12434878

    private val secondaryColor = -11645362

    val whiteColor = -1

    private val onPrimaryColor = -1

    /**
     * Uses whiteColor from above, which is already set at this point; alpha 204 of 255 gives 80%
     * opacity with whiteColor's RGB kept.
     */
    private val disabledColor =
        ColorUtils.setAlphaComponent(
            whiteColor,
            204,
        )

    private val backgroundColor = -14606047

    private val onBackgroundColor = -1

    private val errorColor = -1063609702

    private val dividerColor = -16711783

    private val outlineColor = -16711783

    private val hintColor = -15592942

    private val accentColor = -2565928

    private val borderColor = -5855578

    private val textColor = -15592942
}
