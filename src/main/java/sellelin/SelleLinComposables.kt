package sellelin

import resources.AgeAssuranceStrings
import androidx.compose.runtime.Composable
import theme.AppTheme
import theme.ThemeColors
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import androidx.compose.material3.Icon

/**
 * Holds the screen's top bar icon and title as lambdas, so each keeps one fixed instance.
 */
object SelleLinComposables {
    /**
     * The icon's content description comes from a string resource, so screen readers announce it
     * in the user's language.
     */
    val topBarLambda: @Composable () -> Unit = {
        Icon(
            imageVector = t0.a_2.a(s0.a_2.a),
            contentDescription = stringResource(AgeAssuranceStrings.iconContentDescription),
            tint = ThemeColors.iconPrimary(),
        )
    }

    val titleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(AgeAssuranceStrings.screenTitle),
            color = ThemeColors.textPrimary(),
            style = AppTheme.titleStyle(),
        )
    }
}
