/*
 * Delegates the component context to the one passed in. It builds the onboarding view model from
 * the initial TorsaVikOnboardingViewState and the auth component's router holder.
 */
package torsavik.onboarding

import app.token.AuthDIComponent
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate

/**
 * The flow's intro screen; its view model is kept across configuration changes.
 */
class OnboardingComponent(
    componentContext: ComponentContext,
    authComponent: AuthDIComponent,
) : ComponentContext by componentContext {

    /**
     * getOrCreate runs its lambda only when the keeper holds no instance of this type yet, so a
     * rebuilt component reuses the same view model.
     */
    val viewModel = instanceKeeper.getOrCreate {
        TorsaVikOnboardingViewModel(TorsaVikOnboardingViewState, authComponent.routerHolder)
    }
}
