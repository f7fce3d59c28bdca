package app.auth.selfie

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.AgeAssuranceStrings
import theme.AppTheme
import theme.ThemeColors

/**
 * Shared slot lambdas built once, so every screen that uses them passes the same instances.
 */
object SelfieConfirmComposables {
    val labelLambda = @Composable {
        Text(
            text = stringResource(AgeAssuranceStrings.label),
            color = ThemeColors.text,
            style = AppTheme.labelStyle,
        )
    }

    /**
     * The content description gives screen readers a label for an icon that has no visible text.
     */
    val iconLambda = @Composable {
        Icon(
            imageVector = t0.a_2.a(s0.a_2.a),
            contentDescription = stringResource(AgeAssuranceStrings.backDescription),
            tint = ThemeColors.icon,
        )
    }
}
