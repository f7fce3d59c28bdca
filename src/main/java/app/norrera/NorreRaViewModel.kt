package app.norrera

import routing.RouterProvider
import app.billing2.ITorsaVikFlowRouter
import state.store.BaseViewModel

class NorreRaViewModel (
    override val initialState : NorreRaViewState,
    private val routerHolder: RouterProvider<ITorsaVikFlowRouter>
) : BaseViewModel <NorreRaViewState>() {


    /**
     * Property delegation: every use of router calls routerHolder's getValue.
     */
    private val router: ITorsaVikFlowRouter by routerHolder


    fun onBack() {
        router.close()
    }

    fun onStartSelfieOnboarding() {
        router.startSelfieOnboarding()
    }
}
