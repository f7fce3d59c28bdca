/*
 * Builds a document guide component that owns its own instance registry and fetches its view model
 * from it under one fixed key. Repeated reads therefore return the same view model until the
 * component is destroyed and the view model is cleared.
 */
package app.jalvivik

import app.token.AuthDIComponent
import age.assurance.documentguide.TorsaVikDocumentGuideViewModel
import age.assurance.documentguide.TorsaVikDocumentGuideViewState
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.essenty.instancekeeper.InstanceKeeperDispatcher
import com.arkivanov.essenty.instancekeeper.InstanceKeeperOwner
import com.arkivanov.essenty.instancekeeper.getOrCreate

class DocumentGuideComponent(
    parent: AuthDIComponent,
    initialState: TorsaVikDocumentGuideViewState,
) : BaseComponent(parent, initialState), InstanceKeeperOwner {
    /**
     * Each component gets its own registry, so components never share view models.
     */
    override val instanceKeeper: InstanceKeeper = InstanceKeeperDispatcher()

    // Looked up in the registry on every access; the registry creates the view model on first use.
    override val viewModel: TorsaVikDocumentGuideViewModel
        get() = instanceKeeper.getOrCreate(
            "com.selvevan.grizzly.auth.ui.screens.document_guide.TorsaVikDocumentGuideViewModel",
            ::createViewModel
        )

    private fun createViewModel(): TorsaVikDocumentGuideViewModel {
        // The view model starts from the state given to the constructor and uses the parent's
        // router holder.
        return TorsaVikDocumentGuideViewModel(initialState, parent.routerHolder)
    }
}
