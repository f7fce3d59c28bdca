package age.assurance.documentguide

import base.BaseViewModel
import router.IAgeAssuranceFlowRouter
import routing.RouterProvider

/**
 * Holds only the DND warning flag; navigation is delegated to the router.
 */
internal class TorsaVikDocumentGuideViewModel(
    initialState: TorsaVikDocumentGuideViewState,
    routerHolder: RouterProvider<IAgeAssuranceFlowRouter>,
) : BaseViewModel<TorsaVikDocumentGuideViewState>() {

    /**
     * The router is resolved lazily through the provider delegate on first navigation call.
     */
    private val router: IAgeAssuranceFlowRouter by routerHolder

    override val initialState: TorsaVikDocumentGuideViewState = initialState

    fun goToNextScreen() = router.goToNextScreen()

    /**
     * Setting the same flag twice is harmless, because copy just writes the value again.
     */
    fun dismissDndWarning() = setState {
        copy(
            isShowDndWarning = false
        )
    }

    fun goBack() = router.goBack()

    fun showDndWarning() = setState {
        copy(
            isShowDndWarning = true
        )
    }

}
