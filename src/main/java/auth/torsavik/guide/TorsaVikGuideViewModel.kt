/*
 * Routes the guide screen's back and gesture-guide actions to AgeAssuranceRouter; it keeps no
 * mutable state.
 */
package auth.torsavik.guide

import base.BaseViewModel
import router.AgeAssuranceRouter
import routing.RouterProvider

class TorsaVikGuideViewModel(
    override val initialState: TorsaVikGuideViewState,
    routerHolder: RouterProvider<AgeAssuranceRouter>
) : BaseViewModel<TorsaVikGuideViewState>() {

    /**
     * Each read goes through routerHolder's delegate getValue.
     */
    private val router: AgeAssuranceRouter by routerHolder

    fun navigateBack() {
        router.goBack()
    }

    fun navigateToGestureGuide() {
        router.openGestureGuide()
    }
}
