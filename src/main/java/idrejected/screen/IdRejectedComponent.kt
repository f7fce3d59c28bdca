/*
 * Builds the screen's view model from the nullable reason and the flow's router holder.
 */
package idrejected.screen

import app.token.AuthDIComponent
import auth.domain.enums.IdVerificationIssue
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate

/**
 * The ID-rejected screen, showing the reason the server gave; its view model is kept across
 * configuration changes.
 */
class IdRejectedComponent(
    componentContext: ComponentContext,
    authComponent: AuthDIComponent,
    rejectionReasonType: IdVerificationIssue?,
) : ComponentContext by componentContext {

    /**
     * getOrCreate runs the factory only when nothing is kept, so recreation returns the kept view
     * model with its first state.
     */
    val viewModel = instanceKeeper.getOrCreate {
        IdRejectedScreenViewModel(IdRejectedViewState(rejectionReasonType), authComponent.routerHolder)
    }
}
