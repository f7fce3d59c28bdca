/*
 * Keeps the screen's fixed initial state and sends the guide action to the age-assurance router
 * that the provider supplies.
 */
package torsavik.onboarding

import base.BaseViewModel
import router.AgeAssuranceRouter
import routing.RouterProvider

class TorsaVikOnboardingViewModel(
    override val initialState: TorsaVikOnboardingViewState,
    routerHolder: RouterProvider<AgeAssuranceRouter>,
) : BaseViewModel<TorsaVikOnboardingViewState>() {
    private val router by routerHolder

    fun onGuide() {
        router.openGuide()
    }
}
