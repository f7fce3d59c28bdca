/*
 * Connects SelfieConfirmViewModel to the confirm screen. Its state flow is collected as Compose
 * state, so every emission recomposes the screen, and submit, error reset and back are forwarded
 * to view-model methods.
 */
package app.auth.selfie

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

@Composable
internal fun TorsaVikSelfieConfirmScreenContainer(viewModel: SelfieConfirmViewModel) {
    val viewState by viewModel.state
        .collectAsState()
    TorsaVikSelfieConfirmScreen(
        viewState = viewState,
        onSubmitVerification = viewModel::startUpload,
        onHideGeneralError = viewModel::resetErrors,
        onBack = viewModel::goBack
    )
}
