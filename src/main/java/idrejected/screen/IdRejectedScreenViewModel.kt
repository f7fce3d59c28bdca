/*
 * Turns the screen's back and document-onboarding actions into router navigation calls. The router
 * is read through the provider's property delegate each time it is used.
 */
package idrejected.screen

import base.BaseViewModel
import router.AgeAssuranceRouter
import routing.RouterProvider

class IdRejectedScreenViewModel(
    override val initialState: IdRejectedViewState,
    routerHolder: RouterProvider<AgeAssuranceRouter>
) : BaseViewModel<IdRejectedViewState>() {

    private val router by routerHolder

    fun onBack() {
        router.goBack()
    }

    fun onStartDocumentOnboarding() {
        router.openDocumentGuide()
    }
}
