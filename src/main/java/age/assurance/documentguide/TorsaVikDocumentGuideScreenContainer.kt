package age.assurance.documentguide

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

@Composable
fun TorsaVikDocumentGuideScreenContainer(viewModel: TorsaVikDocumentGuideViewModel) {
    // The current state is read on each recomposition, and user events go straight to the view
    // model methods.
    TorsaVikDocumentGuideScreen(
        state = viewModel.state.collectAsState().value,
        onNavigateToNext = viewModel::onNextScreen,
        onBack = viewModel::onBack,
        showDndWarning = viewModel::onShowDndWarning,
        dismissDndWarning = viewModel::onHideDndWarning,
    )
}
