/*
 * getOrCreate runs the lambda only when the instance keeper has no model yet, so a recreated
 * component reuses the first model and its state.
 */
package auth.torsavik.guide

import app.token.AuthDIComponent
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate

/**
 * The selfie guide screen; its view model is kept across configuration changes.
 */
class GuideComponent(
    componentContext: ComponentContext,
    authComponent: AuthDIComponent,
) : ComponentContext by componentContext {

    val viewModel = instanceKeeper.getOrCreate {
        TorsaVikGuideViewModel(TorsaVikGuideViewState, authComponent.routerHolder)
    }
}
