/*
 * Draws the ID-rejected screen: a toolbar title, a headline, a sentence giving the rejection
 * reason, an image and a button that starts document onboarding. Its content comes only from the
 * passed view state. The button's click goes out through onStartDocumentOnboarding, so the
 * composable keeps no state of its own beyond the scroll position.
 */
package idrejected.screen

import androidx.compose.foundation.Image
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
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.selvevan.grizzly.R
import app.errors.PrimaryButton
import dimens.Dimens
import app.verification.errors.getErrorMessageRes
import strings.AgeAssuranceStrings
import theme.AppTheme
import theme.ThemeColors

/**
 * The opt-in is needed because TopAppBar and TopAppBarDefaults are marked experimental in Material
 * 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IdRejectedScreen(
    viewState: IdRejectedViewState,
    onStartDocumentOnboarding: () -> Unit,
    onBack: () -> Unit
) {
    // Only the scaffold's top padding is applied to the content, and navigationBarsPadding handles
    // the bottom inset. Because navigationBarsPadding comes after background in the column's
    // modifier chain, the background colour still fills the area behind the navigation bar. The
    // top and horizontal paddings come after verticalScroll, so they sit inside the scrolled
    // content and scroll away with it.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(AgeAssuranceStrings.toolbarTitle),
                        color = ThemeColors.textPrimary(),
                        style = AppTheme.toolbarTitleStyle()
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = ThemeColors.background())
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ThemeColors.background())
                    .navigationBarsPadding()
                    .verticalScroll(rememberScrollState())
                    .padding(top = paddingValues.calculateTopPadding())
                    .padding(horizontal = Dimens.spacingMedium),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.spacingLarge))

                Text(
                    text = stringResource(AgeAssuranceStrings.headline),
                    color = ThemeColors.textPrimary(),
                    style = AppTheme.headlineStyle()
                )

                Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.spacingMedium))

                // The description string takes one format argument: the localized message for the
                // rejection reason, or an empty string when rejectionReasonType is null.
                Text(
                    text = stringResource(
                        AgeAssuranceStrings.reasonDescription,
                        viewState.rejectionReasonType?.let { it.getErrorMessageRes() }?.let {
                            // stringResource can be called inside let here because let is inline,
                            // so the call still runs in the composable scope.
                            stringResource(it)
                        } ?: ""
                    ),
                    color = ThemeColors.textSecondary(),
                    style = AppTheme.bodyStyle()
                )

                Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.spacingMedium))

                // contentDescription is null, so accessibility services treat the image as
                // decorative and skip it.
                Image(
                    painter = painterResource(id = R.drawable.ic_rejected),
                    contentDescription = null
                )

                Spacer(modifier = Modifier.fillMaxWidth().weight(1f))

                PrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                    textRes = AgeAssuranceStrings.startDocumentOnboarding
                ) {
                    // The click is passed straight to the caller, which decides where to navigate.
                    onStartDocumentOnboarding()
                }

                Spacer(modifier = Modifier
                    .height(Dimens.spacingLarge)
                    .fillMaxWidth())
            }
        }
    )
}
