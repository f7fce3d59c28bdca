/*
 * Wires the view model to the document guide screen: its state StateFlow is collected as Compose
 * state so each new value recomposes the screen, and user actions forward to view model methods.
 */
package age.assurance.documentguide

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

@Composable
fun TorsaVikDocumentGuideScreenContainer(viewModel: TorsaVikDocumentGuideViewModel) {
    TorsaVikDocumentGuideScreen(
        viewState = viewModel.state.collectAsState().value,
        onNextScreen = viewModel::goToNextScreen,
        onBack = viewModel::goBack,
        onShowDndWarning = viewModel::showDndWarning,
        onHideDndWarning = viewModel::dismissDndWarning,
    )
}
