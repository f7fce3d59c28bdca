/*
 * Fixed Compose dp values kept in one object, so the age assurance screens share the same spacing,
 * heights and corner radius.
 */
package dimens

import androidx.compose.ui.unit.dp

/**
 * Spacing and sizes of the age assurance screens.
 */
object Dimens {
    val spacingSmall = 8.dp
    val spacingMedium = 16.dp
    val spacingLarge = 24.dp
    val imageHorizontalPadding = 32.dp
    val imageTopPadding = 120.dp
    val documentFrameHeight = 240.dp
    val dividerHeight = 1.dp
    val buttonHeight = 48.dp
    val buttonCornerRadius = 24.dp
}
