/*
 * Maps the screen's back and button events onto AgeAssuranceRouter calls. The router is read
 * through routerHolder's property delegate on each access.
 */
package app.norrera

import routing.RouterProvider
import base.BaseViewModel
import router.AgeAssuranceRouter

class NorreRaViewModel (
    override val initialState : NorreRaViewState,
    private val routerHolder: RouterProvider<AgeAssuranceRouter>
) : BaseViewModel <NorreRaViewState>() {


    private val router: AgeAssuranceRouter by routerHolder


    fun onBack() {
        router.goBack()
    }

    fun onStartSelfieOnboarding() {
        router.openStart()
    }
}
