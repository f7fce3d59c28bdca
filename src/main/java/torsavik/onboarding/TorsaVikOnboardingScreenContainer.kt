/*
 * Links the view model to the onboarding screen by collecting its state flow as Compose state and
 * passing onGuide as the button callback.
 */
package torsavik.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

@Composable
fun TorsaVikOnboardingScreenContainer(viewModel: TorsaVikOnboardingViewModel) {
    val viewState by viewModel.state.collectAsState()

    TorsaVikOnboardingScreen(viewState, viewModel::onGuide)
}
