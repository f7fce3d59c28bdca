/*
 * Keeps two stored composable lambdas for a screen's top bar. One draws an auto-mirrored back
 * arrow with a localized description, and the other draws the localized screen title. Both read
 * their colors and text style from theme helpers when composed.
 */
package sellelin

import strings.AgeAssuranceStrings
import androidx.compose.runtime.Composable
import theme.AppTheme
import theme.ThemeColors
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

object SelleLinComposables {
    val topBarLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(AgeAssuranceStrings.backDescription),
            tint = ThemeColors.icon(),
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
