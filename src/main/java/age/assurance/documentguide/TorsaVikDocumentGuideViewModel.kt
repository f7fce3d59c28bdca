/*
 * Backs the guide screen state and turns its actions into router calls or state changes.
 * showDndWarning and dismissDndWarning set isShowDndWarning through setState on a copy,
 * goToNextScreen opens the document camera, and goBack navigates back.
 */
package age.assurance.documentguide

import base.BaseViewModel
import router.AgeAssuranceRouter
import routing.RouterProvider

class TorsaVikDocumentGuideViewModel(
    initialState: TorsaVikDocumentGuideViewState,
    routerHolder: RouterProvider<AgeAssuranceRouter>,
) : BaseViewModel<TorsaVikDocumentGuideViewState>() {

    private val router: AgeAssuranceRouter by routerHolder

    override val initialState: TorsaVikDocumentGuideViewState = initialState

    fun goToNextScreen() = router.openDocumentCamera()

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
