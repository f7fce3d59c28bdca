/*
 * Keeps no state beyond the initial ScreenState. Both handlers only forward to the age assurance
 * router, and the capture passes its absolute path to openSelleLin.
 */
package auth.documentcamera

import base.BaseViewModel
import router.AgeAssuranceRouter
import routing.RouterProvider

/**
 * Moves on from the document camera: the captured file goes to the review screen.
 */
class ScreenStateHolder(
    override val initialState: ScreenState,
    routerHolder: RouterProvider<AgeAssuranceRouter>,
) : BaseViewModel<ScreenState>() {

    private val router by routerHolder

    fun onPhotoTaken(absolutePath: String) {
        router.openSelleLin(absolutePath)
    }

    fun onBack() {
        router.goBack()
    }
}
