/*
 * Collects the view model's state as Compose state, so each new state recomposes IdRejectedScreen,
 * and binds the screen's callbacks to view model methods.
 */
package idrejected.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

@Composable
fun IdRejectedScreenContainer(viewModel: IdRejectedScreenViewModel) {
    val viewState by viewModel.state.collectAsState()

    IdRejectedScreen(
        viewState = viewState,
        onStartDocumentOnboarding = viewModel::onStartDocumentOnboarding,
        onBack = viewModel::onBack
    )
}
