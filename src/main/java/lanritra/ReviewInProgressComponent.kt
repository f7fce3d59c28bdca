/*
 * Builds the screen's scope from the auth component and the proof type's initial state, then takes
 * the view model from it.
 */
package lanritra

import app.review.BaseComponent
import app.review.create
import app.token.AuthDIComponent
import auth.domain.enums.ProofType
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate

/**
 * The review-in-progress screen for a submitted selfie or ID; its scope outlives configuration
 * changes.
 */
class ReviewInProgressComponent(
    inProgressType: ProofType,
    componentContext: ComponentContext,
    authComponent: AuthDIComponent,
) : ComponentContext by componentContext {

    /**
     * Only the scope is kept; createViewModel is called on it each time this component is built.
     */
    val viewModel: ReviewInProgressViewModel = instanceKeeper.getOrCreate {
        BaseComponent::class.create(authComponent, ReviewInProgressViewState(inProgressType))
    }.createViewModel()
}
