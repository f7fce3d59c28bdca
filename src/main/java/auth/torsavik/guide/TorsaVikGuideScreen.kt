/*
 * Renders the age-assurance guide: a top bar with a back arrow, a scrollable column with a
 * headline and three titled steps, and a full-width button at the bottom. The screen keeps no
 * state of its own. Both user actions go straight to the onBack and onGestureGuide callbacks, and
 * every text comes from AgeAssuranceStrings resources through stringResource.
 */
package auth.torsavik.guide

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.errors.PrimaryButton
import strings.AgeAssuranceStrings
import theme.ThemeColors
import theme.AppTheme
import dimens.Dimens
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

/**
 * The opt-in covers the TopAppBar and TopAppBarDefaults calls below, which Material 3 marks as
 * experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TorsaVikGuideScreen(
    viewState: TorsaVikGuideViewState,
    onGestureGuide: () -> Unit,
    onBack: () -> Unit
) {
    // Only the Scaffold's top padding is used below, and navigationBarsPadding handles the bottom
    // inset. Modifier order in the Column matters. Background comes before navigationBarsPadding,
    // so the color also fills the area behind the navigation bar. Both padding calls come after
    // verticalScroll, so the top-bar gap and the side margins are part of the scrolled content and
    // move with it.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(AgeAssuranceStrings.guideTopBarTitle),
                        color = ThemeColors.textPrimary(),
                        style = AppTheme.toolbarTitleStyle()
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(AgeAssuranceStrings.backDescription),
                            tint = ThemeColors.icon()
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = ThemeColors.background()
                )
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                    .fillMaxSize()
                    .background(ThemeColors.background())
                    .navigationBarsPadding()
                .verticalScroll(rememberScrollState())
                .padding(top = paddingValues.calculateTopPadding())
                .padding(horizontal = Dimens.spacingMedium)
        ) {
            // A Dimens.spacingMedium gap sits before the headline and between each block, so all sections
            // are spaced evenly.
            Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.spacingMedium))
            Text(
                text = stringResource(AgeAssuranceStrings.guideHeadline),
                color = ThemeColors.textPrimary(),
                style = AppTheme.headlineStyle()
            )
            Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.spacingMedium))
            // Only these Spacers separate the steps, because TextBlock adds no outer spacing of
            // its own; removing one joins two steps.
            TextBlock(
                titleRes = AgeAssuranceStrings.stepOneTitle,
                bodyRes = AgeAssuranceStrings.stepOneBody
            )
            Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.spacingMedium))
            TextBlock(
                titleRes = AgeAssuranceStrings.stepTwoTitle,
                bodyRes = AgeAssuranceStrings.stepTwoBody
            )
            Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.spacingMedium))
            TextBlock(
                titleRes = AgeAssuranceStrings.stepThreeTitle,
                bodyRes = AgeAssuranceStrings.stepThreeBody
            )
            // Pushes the button to the bottom of the screen
            Spacer(modifier = Modifier.weight(1f).fillMaxWidth())
            // Keeps at least Dimens.spacingMedium between the last step and the button even when the
            // weighted spacer above ends up with no height.
            Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.spacingMedium))
            // Fills the width left after the horizontal padding, matching the text blocks above. A
            // click calls onGestureGuide with no arguments.
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                textRes = AgeAssuranceStrings.gestureGuideButton,
                onClick = { onGestureGuide() }
            )
            // Leaves a gap below the button, above the navigation bar inset applied on the column.
            Spacer(modifier = Modifier.height(Dimens.spacingMedium).fillMaxWidth())
        }
    }
}

/**
 * Emits the title, a small gap and the body as siblings with no wrapping layout, so they stack
 * only because the caller is a Column. Called elsewhere, the parent layout would place them.
 */
@Composable
private fun TextBlock(@StringRes titleRes: Int, @StringRes bodyRes: Int) {
    Text(
        stringResource(titleRes),
        color = ThemeColors.textPrimary(),
        style = AppTheme.titleStyle()
    )
    Spacer(modifier = Modifier.height(Dimens.spacingSmall).fillMaxWidth())
    // The secondary color and body style set the body apart from the primary-colored title.
    Text(
        stringResource(bodyRes),
        color = ThemeColors.textSecondary(),
        style = AppTheme.bodyStyle()
    )
}
