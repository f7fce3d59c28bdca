/*
 * The container collects the view model's state and binds refresh; the stateless screen draws only
 * from a view state and a callback, so it renders for any given state. The layout is a toolbar
 * over a column: title by proof type, description, flexible space, then the refresh button.
 */
package lanritra

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.errors.PrimaryButton
import auth.domain.enums.ProofType
import dimens.Dimens
import strings.AgeAssuranceStrings
import theme.AppTheme
import theme.ThemeColors

@Composable
fun ReviewInProgressScreenContainer(viewModel: ReviewInProgressViewModel) {
    // collectAsState recomposes the screen each time the state emits.
    val viewState by viewModel.state.collectAsState()

    // Each tap calls refresh anew, which starts another status check.
    ReviewInProgressScreen(viewState = viewState, onRefresh = viewModel::refresh)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReviewInProgressScreen(
    viewState: ReviewInProgressViewState,
    onRefresh: () -> Unit,
) {
    // Only the scaffold's top padding is used, so content starts under the toolbar;
    // navigationBarsPadding handles the bottom. The background comes before those paddings, so its
    // color also fills the inset areas.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(AgeAssuranceStrings.reviewToolbarTitle),
                        color = ThemeColors.textPrimary(),
                        style = AppTheme.toolbarTitleStyle(),
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = ThemeColors.background()),
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeColors.background())
                .navigationBarsPadding()
                .padding(top = paddingValues.calculateTopPadding())
                .padding(horizontal = Dimens.spacingMedium),
        ) {
            // Fixed gaps from Dimens separate toolbar, title and description.
            Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.spacingLarge))
            // The when has no else branch, so a new ProofType value needs its own title here
            // before it compiles.
            Text(
                text = stringResource(
                    when (viewState.reviewInProgressType) {
                        ProofType.SELFIE -> AgeAssuranceStrings.reviewSelfieTitle
                        ProofType.ID -> AgeAssuranceStrings.reviewIdTitle
                    }
                ),
                color = ThemeColors.textPrimary(),
                style = AppTheme.headlineStyle(),
            )
            Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.spacingMedium))
            Text(
                text = stringResource(AgeAssuranceStrings.reviewDescription),
                color = ThemeColors.textSecondary(),
                style = AppTheme.bodyStyle(),
            )
            // The weighted spacer takes all leftover height, pushing the button to the bottom on
            // any screen size.
            Spacer(modifier = Modifier.weight(1f).fillMaxWidth())
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                textRes = AgeAssuranceStrings.reviewRefreshButton,
                onClick = onRefresh,
            )
            // Leaves a large gap between the button and the navigation bar inset.
            Spacer(modifier = Modifier.height(Dimens.spacingLarge).fillMaxWidth())
        }
    }
}
