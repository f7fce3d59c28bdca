/*
 * Holds two composable lambdas stored as values so they can be passed as slot content: one draws
 * the age-assurance label text with the theme's primary text color and toolbar title style, the
 * other a back-arrow icon.
 */
package app.auth.selfie

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import strings.AgeAssuranceStrings
import theme.AppTheme
import theme.ThemeColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

object SelfieConfirmComposables {
    val labelLambda = @Composable {
        Text(
            text = stringResource(AgeAssuranceStrings.label),
            color = ThemeColors.textPrimary(),
            style = AppTheme.toolbarTitleStyle(),
        )
    }

    /**
     * The arrow is auto-mirrored, so it flips in right-to-left layouts; its content description
     * gives screen readers the back-action text.
     */
    val iconLambda = @Composable {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(AgeAssuranceStrings.backDescription),
            tint = ThemeColors.icon(),
        )
    }
}
