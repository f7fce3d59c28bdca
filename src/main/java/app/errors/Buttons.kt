/*
 * Provides two themed button composables that delegate to a private BaseButton, which fixes the
 * height and corner radius and shows a spinner instead of the label while loading. The primary
 * button has a brand fill and a distinct disabled fill. The secondary button has a transparent
 * fill and a 1dp accent border. While loading, the button stays enabled but clicks are dropped.
 */
package app.errors

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dimens.Dimens
import theme.AppTheme
import theme.ThemeColors

@Composable
private fun BaseButton(
    modifier: Modifier = Modifier,
    textRes: Int,
    containerColor: Color,
    contentColor: Color,
    enabled: Boolean,
    loading: Boolean = false,
    loadingColor: Color,
    border: BorderStroke? = null,
    disabledContainerColor: Color = Color.Unspecified,
    onClick: () -> Unit,
) {
    val buttonModifier = Modifier.height(Dimens.buttonHeight)
    // The fixed height comes first and the caller's modifier is chained after it.
    val target = buttonModifier.then(modifier)
    val shape = RoundedCornerShape(Dimens.buttonCornerRadius)
    // The click lambda reads this value from the current composition to decide whether to run
    // onClick.
    val currentLoading = loading

    val colors = ButtonDefaults.textButtonColors(
        containerColor = containerColor,
        disabledContainerColor = disabledContainerColor,
    )
    // Only the enabled flag switches to disabled colors and blocks clicks; loading alone changes
    // neither.
    TextButton(
        onClick = { invokeUnlessDisabled(currentLoading, onClick) },
        modifier = target,
        enabled = enabled,
        shape = shape,
        colors = colors,
        border = border,
    ) {
        // While loading, contentColor is unused and the spinner takes loadingColor instead.
        if (loading) {
            CircularProgressIndicator(
                color = loadingColor,
            )
        } else {
            val textStyle: TextStyle = AppTheme.buttonStyle()
            Text(
                text = stringResource(textRes),
                modifier = Modifier,
                color = contentColor,
                textAlign = TextAlign.Center,
                style = textStyle,
            )
        }
    }
}

/**
 * This checks only loading, not enabled. For example, with loading true and enabled true, a tap
 * does nothing.
 */
private fun invokeUnlessDisabled(loading: Boolean, onClick: () -> Unit) {
    if (!loading) {
        onClick()
    }
}

@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    textRes: Int,
    enabled: Boolean = true,
    loading: Boolean = false,
    onClick: () -> Unit,
) {
    BaseButton(
        modifier = modifier,
        textRes = textRes,
        containerColor = ThemeColors.brand(),
        contentColor = ThemeColors.buttonContent(),
        loadingColor = ThemeColors.accent(),
        loading = loading,
        enabled = enabled,
        onClick = onClick,
        disabledContainerColor = ThemeColors.disabledButton(),
    )
}

@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    textRes: Int,
    enabled: Boolean = true,
    loading: Boolean = false,
    onClick: () -> Unit,
) {
    BaseButton(
        modifier = modifier,
        textRes = textRes,
        containerColor = Color.Transparent,
        contentColor = ThemeColors.buttonContent(),
        loadingColor = ThemeColors.brand(),
        loading = loading,
        enabled = enabled,
        onClick = onClick,
        border = BorderStroke(1.dp, ThemeColors.accent()),
    )
}
