/*
 * Turns the view model's state flow into Compose state and passes it, with the gesture-guide and
 * back handlers, to TorsaVikGuideScreen.
 */
package auth.torsavik.guide

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

@Composable
fun TorsaVikGuideScreenContainer(viewModel: TorsaVikGuideViewModel) {
    val viewState by viewModel.state.collectAsState()

    TorsaVikGuideScreen(
        viewState = viewState,
        onGestureGuide = viewModel::navigateToGestureGuide,
        onBack = viewModel::navigateBack,
    )
}
