package app.norrera

import app.token.AuthDIComponent
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate

/**
 * The selfie-rejected screen; its view model is kept across configuration changes.
 */
class NorreRaComponent(
    componentContext: ComponentContext,
    authComponent: AuthDIComponent,
) : ComponentContext by componentContext {

    val viewModel = instanceKeeper.getOrCreate {
        NorreRaViewModel(NorreRaViewState, authComponent.routerHolder)
    }
}
