package auth.torsavik.guide

import navigation.RouterProvider
import router.AgeAssuranceRouter
import viewmodel.BaseViewModel

class TorsaVikGuideViewModel(
    override val initialState: TorsaVikGuideViewState,
    routerHolder: RouterProvider<AgeAssuranceRouter>
) : BaseViewModel<TorsaVikGuideViewState>() {

    /**
     * The router is read through the provider's property delegate on each access rather than
     * stored directly.
     */
    private val router: AgeAssuranceRouter by routerHolder

    /**
     * Both actions only forward to the router; the view model holds no state of its own to update.
     */
    fun navigateBack() {
        router.back()
    }

    fun navigateToGestureGuide() {
        router.openGestureGuide()
    }
}
