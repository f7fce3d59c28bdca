/*
 * Reads the screen's state and forwards to AgeAssuranceRouter: a captured photo's path opens the
 * selfie confirm screen, and back goes back.
 */
package torsavik.selfiecamera

import base.BaseViewModel
import router.AgeAssuranceRouter
import routing.RouterProvider

/**
 * Moves on from the selfie camera: the captured file goes to the confirm screen with the gesture
 * it was taken for.
 */
class TorsaVikSelfieCameraViewModel(
    override val initialState: TorsaVikSelfieCameraViewState,
    routerHolder: RouterProvider<AgeAssuranceRouter>,
) : BaseViewModel<TorsaVikSelfieCameraViewState>() {

    /**
     * A delegated property, so the router is read through the holder each time it is used.
     */
    private val router by routerHolder

    fun onPhotoTaken(absolutePath: String) {
        // Passes on the sasUrl, photoId and guide photo URL the screen was opened with, followed
        // by the new file's path.
        router.openSelfieConfirm(currentState.sasUrl, currentState.photoId, currentState.userGuidePhotoUrl, absolutePath)
    }

    fun onBack() {
        router.goBack()
    }
}
