/*
 * Packs the sasUrl, the gesture's photo id and the guide photo URL into a
 * TorsaVikSelfieCameraViewState. The camera view model is then built through the factory's create
 * with the auth component.
 */
package torsavik.selfiecamera

import app.token.AuthDIComponent
import auth.torsavik.BaseViewModel
import auth.torsavik.SelfieCameraViewModelFactory.create
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate

/**
 * The selfie camera for one gesture; its scope outlives configuration changes.
 */
class SelfieCameraComponent(
    sasUrl: String,
    photoId: Int,
    userGuidePhotoUrl: String,
    componentContext: ComponentContext,
    authComponent: AuthDIComponent,
) : ComponentContext by componentContext {

    /**
     * getOrCreate runs the factory only the first time for this keeper; createState() is then
     * called on the kept instance each time the component is built.
     */
    val viewModel: TorsaVikSelfieCameraViewModel = instanceKeeper.getOrCreate {
        BaseViewModel::class.create(authComponent, TorsaVikSelfieCameraViewState(sasUrl, photoId, userGuidePhotoUrl))
    }.createState()
}
