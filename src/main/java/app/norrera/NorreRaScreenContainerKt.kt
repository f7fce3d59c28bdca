/*
 * Connects NorreRaViewModel to NorreRaScreen. It collects the view model's state into Compose
 * state, so changes trigger recomposition, and forwards both event callbacks as method references.
 */
package app.norrera

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

@Composable
fun NorreRaScreenContainer(
    viewModel: NorreRaViewModel
) {
    val viewState by viewModel.state.collectAsState()

    NorreRaScreen(
        viewState = viewState,
        onStartSelfieOnboarding = viewModel::onStartSelfieOnboarding,
        onBack = viewModel::onBack
    )
}
