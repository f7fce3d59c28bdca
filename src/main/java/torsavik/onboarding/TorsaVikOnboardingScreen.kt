/*
 * Draws the age-assurance onboarding page: a toolbar title, a heading and a description, then a
 * button at the end edge that calls onGuideScreen. Scaffold supplies the toolbar and its height as
 * padding, and the body is one scrolling column. The screen reads string resources and theme
 * values only, so all navigation goes through the callback it is given.
 */
package torsavik.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.errors.PrimaryButton
import com.selvevan.grizzly.R
import theme.AppTheme
import theme.ThemeColors
import dimens.Dimens

/**
 * The opt-in is needed because TopAppBar and TopAppBarDefaults are marked experimental in
 * Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TorsaVikOnboardingScreen(
    viewState: TorsaVikOnboardingViewState,
    onGuideScreen: () -> Unit,
) {
    // Only the top of the Scaffold padding is used, for the toolbar height; the bottom inset comes
    // from navigationBarsPadding. That padding is applied before verticalScroll, so the scroll
    // viewport ends above the navigation bar. The top and horizontal padding come after the
    // scroll, so they sit inside the scrolled content and move with it.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(R.string.age_assurance_title),
                        color = ThemeColors.textPrimary(),
                        style = AppTheme.toolbarTitleStyle(),
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = ThemeColors.background()),
            )
        },
        content = { paddingValues ->
            Column(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .background(ThemeColors.background())
                        .navigationBarsPadding()
                        .verticalScroll(rememberScrollState())
                        .padding(top = paddingValues.calculateTopPadding())
                        .padding(horizontal = Dimens.spacingMedium),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Fixed gap between the toolbar and the heading.
                Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.spacingMedium))
                Text(
                    text = stringResource(R.string.age_assurance_onboarding_title),
                    color = ThemeColors.textPrimary(),
                    style = AppTheme.titleStyle(),
                )
                Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.spacingMedium))
                // The description uses the secondary text colour so it reads as less prominent
                // than the heading.
                Text(
                    text = stringResource(R.string.age_assurance_onboarding_description),
                    color = ThemeColors.textSecondary(),
                    style = AppTheme.bodyStyle(),
                )
                // Weighted spacer whose height comes from whatever vertical space the column has
                // left to share out after its fixed-size children.
                Spacer(modifier = Modifier.weight(1f).fillMaxWidth())
                Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.spacingMedium))
                // The button has a fixed width of 100 dp, and align(Alignment.End) overrides the
                // column's centered alignment for this child only. A click invokes onGuideScreen
                // directly, with no local state.
                PrimaryButton(
                    modifier =
                        Modifier
                            .width(100.dp)
                            .align(Alignment.End),
                    textRes = R.string.age_assurance_onboarding_guide_button,
                    onClick = onGuideScreen,
                )
                // Bottom margin below the button, inside the scrolled content.
                Spacer(modifier = Modifier.height(Dimens.spacingMedium).fillMaxWidth())
            }
        },
    )
}
