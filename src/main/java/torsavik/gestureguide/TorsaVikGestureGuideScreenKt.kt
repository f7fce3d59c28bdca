package torsavik.gestureguide

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

/**
 * Binds the presenter to the stateless screen, so the screen itself holds no presenter reference
 * and can be shown with any state.
 */
@Composable
fun TorsaVikGestureGuideScreenContainer(viewModel: GestureGuidePresenter) {
  // Recomposes the screen on every new state emission from the presenter.
  val state by viewModel.state.collectAsState()
  TorsaVikGestureGuideScreen(
    state = state,
    onNavigateNext = viewModel::onSelfCamera,
    onGeneralErrorAlertPositiveButtonClick = viewModel::showGeneralError,
    onSelfieCaptureViewExitEvent = viewModel::hideGeneralError,
    onNavigateBack = viewModel::onBack,
    onDndWarningDismissed = viewModel::onShowDndWarning,
    clearErrors = viewModel::onHideDndWarning,
  )
}
