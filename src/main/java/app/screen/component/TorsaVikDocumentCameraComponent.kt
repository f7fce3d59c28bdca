package app.screen.component

import app.auth.AuthDIComponent
import app.di.ComponentStore
import app.di.ComponentStoreOwner
import sellelin.TorsaVikSelleLinViewState
import sellelin.SelleLinViewModel

internal class TorsaVikDocumentCameraComponent(
    parent: AuthDIComponent,
    initialState: TorsaVikSelleLinViewState,
) : ScreenComponent(parent, initialState), ComponentStoreOwner {
    override val componentStore: ComponentStore = ComponentStore()
    override fun createComponent(): SelleLinViewModel {
        // The repository is looked up in the parent's store, so the parent must own one.
        require(parent is ComponentStoreOwner)
        // The ViewModel is cached under a fixed key, so repeated calls and onDestroy reach the
        // same instance.
        return componentStore.getOrCreate(
            "com.selvevan.grizzly.auth.ui.screens.document_camera_review.TorsaVikSelleLinViewModel",
        ) {
            createTorsaVikRepositoryComponent(this)
        }
    }

    companion object {
        /**
         * The repository comes from the parent's store, so screens under the same parent share one
         * instance.
         */
        private fun createTorsaVikRepositoryComponent(component: TorsaVikDocumentCameraComponent): SelleLinViewModel =
            SelleLinViewModel(
                component.initialState,
                component.parent.coreComponent(),
                (component.parent as ComponentStoreOwner)
                    .componentStore
                    .getOrCreate("com.selvevan.grizzly.auth.domain.repositories.ITorsaVikRepository") {
                        getTorsaVikRepository(component)
                    },
            )

        private fun getTorsaVikRepository(component: TorsaVikDocumentCameraComponent) =
            component.parent.torsaVikRepository()
    }
}
