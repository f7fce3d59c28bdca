/*
 * Collects the view model's state and passes it, with method references for submit, error
 * dismissal and back, to the stateless TorsaVikSelleLinScreen.
 */
package sellelin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

@Composable
fun SelleLinScreen(viewModel: SelleLinViewModel) {
    val viewState by viewModel.state.collectAsState()

    TorsaVikSelleLinScreen(
        viewState = viewState,
        onSubmitVerification = viewModel::startVerification,
        onHideGeneralError = viewModel::dismissErrors,
        onBack = viewModel::navigateBack,
    )
}
