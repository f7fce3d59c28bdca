package app.jalvivik

import auth.AuthDIComponent
import age.assurance.documentguide.TorsaVikDocumentGuideViewModel
import age.assurance.documentguide.TorsaVikDocumentGuideViewState
import scope.ScopeStore

/**
 * Base for the document guide scope. Subclasses supply the view model, which is cleared when the
 * scope is destroyed.
 */
abstract class BaseComponent(
    val parent: AuthDIComponent,
    protected val initialState: TorsaVikDocumentGuideViewState,
) : ScopeStore.Scoped {

    abstract val viewModel: TorsaVikDocumentGuideViewModel

    override fun onDestroy() {
        viewModel.clear()
    }
}
