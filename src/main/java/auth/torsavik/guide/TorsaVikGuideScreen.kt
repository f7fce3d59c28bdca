package auth.torsavik.guide

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import dimens.screenHorizontalPadding
import dimens.spacingMedium
import dimens.spacingSmall
import l0.P_2
import resources.AgeAssuranceStrings
import theme.backgroundColor
import theme.bodyTextStyle
import theme.headlineStyle
import theme.iconColor
import theme.primaryTextColor
import theme.secondaryTextColor
import theme.sectionTitleStyle
import theme.topBarTitleStyle

/**
 * Stateless screen: back and gesture-guide actions leave only through the callbacks, so navigation
 * stays with the caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TorsaVikGuideScreen(
    viewState: TorsaVikGuideViewState,
    onGestureGuide: () -> Unit,
    onBack: () -> Unit
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(AgeAssuranceStrings.guideTopBarTitle),
                        color = primaryTextColor(),
                        style = topBarTitleStyle()
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            imageVector = t0.a_2.a(s0.a_2.a),
                            contentDescription = stringResource(AgeAssuranceStrings.backContentDescription),
                            tint = iconColor()
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = backgroundColor()
                )
            )
        }
    ) { paddingValues ->
        Column(
            modifier = P_2.a(
                Modifier
                    .fillMaxSize()
                    .background(backgroundColor())
            )
                .verticalScroll(rememberScrollState())
                .padding(top = paddingValues.calculateTopPadding())
                .padding(horizontal = screenHorizontalPadding)
        ) {
            // A spacingMedium gap sits before the headline and between each block, so all sections
            // are spaced evenly.
            Spacer(modifier = Modifier.fillMaxWidth().height(spacingMedium))
            Text(
                text = stringResource(AgeAssuranceStrings.guideHeadline),
                color = primaryTextColor(),
                style = headlineStyle()
            )
            Spacer(modifier = Modifier.fillMaxWidth().height(spacingMedium))
            // The steps are listed in order one, two, three; each pairs a title with its body
            // text.
            TextBlock(
                titleRes = AgeAssuranceStrings.stepOneTitle,
                bodyRes = AgeAssuranceStrings.stepOneBody
            )
            Spacer(modifier = Modifier.fillMaxWidth().height(spacingMedium))
            TextBlock(
                titleRes = AgeAssuranceStrings.stepTwoTitle,
                bodyRes = AgeAssuranceStrings.stepTwoBody
            )
            Spacer(modifier = Modifier.fillMaxWidth().height(spacingMedium))
            TextBlock(
                titleRes = AgeAssuranceStrings.stepThreeTitle,
                bodyRes = AgeAssuranceStrings.stepThreeBody
            )
            // Pushes the button to the bottom of the screen
            Spacer(modifier = Modifier.weight(1f).fillMaxWidth())
            // Keeps at least spacingMedium between the last step and the button even when the
            // weighted spacer above ends up with no height.
            Spacer(modifier = Modifier.fillMaxWidth().height(spacingMedium))
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                textRes = AgeAssuranceStrings.gestureGuideButton,
                onClick = { onGestureGuide() }
            )
            // Bottom margin so the button does not touch the end of the scrolled content.
            Spacer(modifier = Modifier.height(spacingMedium).fillMaxWidth())
        }
    }
}

/**
 * Emits two sibling Texts with no container of its own, so the caller's Column decides how they
 * stack and align.
 */
@Composable
private fun TextBlock(@StringRes titleRes: Int, @StringRes bodyRes: Int) {
    Text(
        stringResource(titleRes),
        color = primaryTextColor(),
        style = sectionTitleStyle()
    )
    // A smaller gap than between blocks, which groups a body with its own title.
    Spacer(modifier = Modifier.height(spacingSmall).fillMaxWidth())
    Text(
        stringResource(bodyRes),
        color = secondaryTextColor(),
        style = bodyTextStyle()
    )
}
