/*
 * Draws a fixed, vertically scrolling page inside a Scaffold: the toolbar from NorreRaComposables,
 * then a headline, a description, an image and a full-width primary button, with spacers between
 * them. All text and the image come from resources, so the layout does not vary with viewState.
 * The button is the only interactive element here and calls onStartSelfieOnboarding.
 */
package app.norrera

import strings.AgeAssuranceStrings
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import theme.AppTheme
import theme.ThemeColors
import dimens.Dimens
import app.errors.PrimaryButton
import com.selvevan.grizzly.R

/**
 * The order of the Column's modifier chain matters. background comes before the paddings, so the
 * colour also fills the padded area. verticalScroll comes before the top padding, so that gap
 * scrolls with the content. Only the Scaffold's top inset is applied, which keeps the content
 * below the bar, while navigationBarsPadding handles the bottom edge.
 */
@Composable
fun NorreRaScreen(
    viewState: NorreRaViewState,
    onStartSelfieOnboarding: () -> Unit,
    onBack: () -> Unit
) {
    // The top bar comes from NorreRaComposables, so its title and colours are changed
    // there, not here.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = NorreRaComposables.buttonLambda,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = ThemeColors.background())
                    .navigationBarsPadding()
                    .verticalScroll(state = rememberScrollState())
                    .padding(top = it.calculateTopPadding())
                    .padding(horizontal = Dimens.spacingMedium),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(Dimens.spacingLarge)
                )

                // Strings are resolved with stringResource during composition, so they follow the
                // current locale and configuration.
                Text(
                    text = stringResource(
                        id = AgeAssuranceStrings.norreRaTitle
                    ),
                    color = ThemeColors.textPrimary(),
                    style = AppTheme.headlineStyle()
                )

                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(Dimens.spacingMedium)
                )

                Text(
                    text = stringResource(
                        id = AgeAssuranceStrings.norreRaDescription
                    ),
                    color = ThemeColors.textSecondary(),
                    style = AppTheme.bodyStyle()
                )

                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(Dimens.spacingMedium)
                )

                // A null contentDescription marks the image as decorative, so accessibility
                // services skip it.
                Image(
                    painter = painterResource(
                        id = R.drawable.ic_rejected
                    ),
                    contentDescription = null
                )

                // The only weighted child in the Column. weight(1f) asks for the Column's
                // remaining height for this gap, which sits above the button.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                )

                // The click is wrapped in a lambda that calls onStartSelfieOnboarding, which the
                // container wires to the view model's router call.
                PrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                    textRes = AgeAssuranceStrings.norreRaButton,
                    onClick = { onStartSelfieOnboarding() }
                )

                // This bottom gap of spacingLarge matches the top spacer and adds space below the
                // button on top of the navigation-bar padding.
                Spacer(
                    modifier = Modifier
                        .height(Dimens.spacingLarge)
                        .fillMaxWidth()
                )
            }
        }
    )
}
