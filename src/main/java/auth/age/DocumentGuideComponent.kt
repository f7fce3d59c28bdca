/*
 * Wires the age-assurance document guide screen to its view model and keeps that view model's
 * state saved under a fixed key. The saved or default state goes to a dependency factory, whose
 * result is held in the instance keeper, so a recreated component reuses the kept view model.
 */
package auth.age

import age.assurance.documentguide.TorsaVikDocumentGuideViewModel
import age.assurance.documentguide.TorsaVikDocumentGuideViewState
import app.jalvivik.BaseComponent
import app.jalvivik.create
import app.state.saveable
import app.token.AuthDIComponent
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate

class DocumentGuideComponent(
    componentContext: ComponentContext,
    authComponent: AuthDIComponent,
) : ComponentContext by componentContext {
    companion object {
        private const val AGE_ASSURANCE_DOCUMENT_GUIDE_SAVED_STATE = "AGE_ASSURANCE_DOCUMENT_GUIDE_SAVED_STATE"
    }

    /**
     * The state is saved under this key, and the lambda supplies the value to save by reading
     * viewModel's current state.
     */
    private val guideState =
        saveable(
            key = AGE_ASSURANCE_DOCUMENT_GUIDE_SAVED_STATE,
            initialValue = TorsaVikDocumentGuideViewState(),
            strategy = TorsaVikDocumentGuideViewState.serializer(),
            serializer = TorsaVikDocumentGuideViewState.serializer(),
        ) {
            viewModel.state.value
        }

    /**
     * The factory runs only when nothing is kept yet, so guideState seeds only a freshly built
     * view model.
     */
    private val authFlowDependencies =
        instanceKeeper.getOrCreate {
            BaseComponent::class.create(
                authComponent,
                guideState,
            )
        }

    val viewModel: TorsaVikDocumentGuideViewModel = authFlowDependencies.viewModel
}
