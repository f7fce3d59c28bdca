/*
 * Connects the presenter to the gesture guide screen, redrawing on each new state and passing the
 * screen's user events back to presenter methods.
 */
package torsavik.gestureguide

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

@Composable
fun TorsaVikGestureGuideScreenContainer(viewModel: GestureGuidePresenter) {
  // The flow's current value is the starting state, so the first frame already shows the
  // presenter's state.
  val state by viewModel.state.collectAsState()
  TorsaVikGestureGuideScreen(
    viewState = state,
    onSelfieCamera = viewModel::navigateNext,
    onShowGeneralErrorScreen = viewModel::onGeneralError,
    onHideGeneralErrorScreen = viewModel::clearErrors,
    onBack = viewModel::navigateBack,
    onShowDndWarning = viewModel::onDndWarning,
    onHideDndWarning = viewModel::reset,
  )
}
