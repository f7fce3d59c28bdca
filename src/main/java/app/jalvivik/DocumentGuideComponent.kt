package app.jalvivik

import auth.AuthDIComponent
import age.assurance.documentguide.TorsaVikDocumentGuideViewModel
import age.assurance.documentguide.TorsaVikDocumentGuideViewState
import instances.InstanceRegistry
import instances.InstanceRegistryOwner

/**
 * Owns its own registry, so each component instance gets its own view model, and the same one is
 * returned on every access.
 */
class DocumentGuideComponent(
    parent: AuthDIComponent,
    initialState: TorsaVikDocumentGuideViewState,
) : BaseComponent(parent, initialState), InstanceRegistryOwner {
    override val registry: InstanceRegistry = InstanceRegistry()

    // Looked up in the registry on every access; the registry creates the view model on first use.
    override val viewModel: TorsaVikDocumentGuideViewModel
        get() = registry.getOrCreate(
            "com.selvevan.grizzly.auth.ui.screens.document_guide.TorsaVikDocumentGuideViewModel",
            ::createViewModel
        )

    /**
     * Called by the registry only when the key has no instance yet; it passes the constructor's
     * initial state and the parent's dependencies.
     */
    private fun createViewModel(): TorsaVikDocumentGuideViewModel {
        return TorsaVikDocumentGuideViewModel(initialState, parent.dependencies())
    }
}
