/*
 * Holds the parent and starting state for document guide components and clears their view model
 * when the instance is destroyed.
 */
package app.jalvivik

import app.token.AuthDIComponent
import age.assurance.documentguide.TorsaVikDocumentGuideViewModel
import age.assurance.documentguide.TorsaVikDocumentGuideViewState
import com.arkivanov.essenty.instancekeeper.InstanceKeeper

abstract class BaseComponent(
    val parent: AuthDIComponent,
    protected val initialState: TorsaVikDocumentGuideViewState,
) : InstanceKeeper.Instance {

    /**
     * Subclasses decide how this is obtained, and onDestroy reads it through that getter.
     */
    abstract val viewModel: TorsaVikDocumentGuideViewModel

    override fun onDestroy() {
        viewModel.clear()
    }
}
