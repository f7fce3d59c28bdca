/*
 * Holds the composable pieces of the screen's top app bar. titleLambda draws the toolbar title in
 * the primary text colour and title style. buttonLambda wraps that title in a Material 3 TopAppBar
 * on the background colour, and NorreRaScreen uses it as its Scaffold topBar.
 */
package app.norrera

import strings.AgeAssuranceStrings
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import theme.AppTheme
import theme.ThemeColors

@OptIn(ExperimentalMaterial3Api::class)
object NorreRaComposables {

    val titleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(
                id = AgeAssuranceStrings.norreRaToolbarTitle
            ),
            color = ThemeColors.textPrimary(),
            style = AppTheme.titleStyle()
        )
    }

    /**
     * Renders the whole top bar with only a title, no navigation icon or actions, so the bar
     * itself offers no back control.
     */
    val buttonLambda: @Composable () -> Unit = {
        TopAppBar(
            title = titleLambda,
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = ThemeColors.background()
            )
        )
    }
}
