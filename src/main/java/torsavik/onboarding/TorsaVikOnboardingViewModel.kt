package torsavik.onboarding

import app.base.BaseViewModel
import app.router.RouterProvider
import com.selvevan.grizzly.auth.ui.router.ITorsaVikFlowRouter

/**
 * The state never changes; this view model only forwards the guide tap to the age assurance flow
 * router.
 */
class TorsaVikOnboardingViewModel(
    override val initialState: TorsaVikOnboardingViewState,
    routerHolder: RouterProvider<ITorsaVikFlowRouter>,
) : BaseViewModel<TorsaVikOnboardingViewState>() {
    private val router by routerHolder

    fun onGuide() {
        router.openGuide()
    }
}
