/*
 * Collects the holder's state as Compose state, recomposing on each emission, and wires the
 * holder's capture and back handlers into TorsaVikDocumentCameraScreen.
 */
package auth.documentcamera

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

@Composable
fun DocumentCameraScreen(viewModel: ScreenStateHolder) {
    val viewState by viewModel.state.collectAsState()

    TorsaVikDocumentCameraScreen(
        viewState = viewState,
        onNextScreen = viewModel::onPhotoTaken,
        onBack = viewModel::onBack,
    )
}
