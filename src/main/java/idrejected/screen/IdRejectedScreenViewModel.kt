package idrejected.screen

import navigation.RouterProvider
import router.IAgeAssuranceFlowRouter
import viewmodel.BaseViewModel

class IdRejectedScreenViewModel(
    private val initialState: IdRejectedViewState,
    routerHolder: RouterProvider<IAgeAssuranceFlowRouter>
) : BaseViewModel<IdRejectedViewState>() {

    /**
     * Resolved lazily through the provider, so the router is fetched on first navigation.
     */
    private val router by routerHolder

    /**
     * The state is fixed at construction; nothing here ever changes it after creation.
     */
    override fun getViewState(): IdRejectedViewState = initialState

    fun onBack() {
        router.navigateBack()
    }

    fun onStartDocumentOnboarding() {
        router.openDocumentOnboarding()
    }
}
