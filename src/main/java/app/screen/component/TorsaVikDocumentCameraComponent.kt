/*
 * Screen component that keeps one SelleLinViewModel in its own InstanceKeeperDispatcher under a
 * fixed key. Repeated createComponent calls, including the one in onDestroy, therefore get the
 * existing instance from getOrCreate. The parent must also be an InstanceKeeperOwner, and its
 * keeper holds the repository returned by parent.authRepository() under another fixed key.
 * Components sharing a parent therefore share that repository, while each has its own view model.
 */
package app.screen.component

import app.token.AuthDIComponent
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.essenty.instancekeeper.InstanceKeeperDispatcher
import com.arkivanov.essenty.instancekeeper.InstanceKeeperOwner
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.arkivanov.essenty.instancekeeper.getOrCreateSimple
import sellelin.TorsaVikSelleLinViewState
import sellelin.SelleLinViewModel

internal class TorsaVikDocumentCameraComponent(
    parent: AuthDIComponent,
    initialState: TorsaVikSelleLinViewState,
) : ScreenComponent(parent, initialState), InstanceKeeperOwner {
    override val instanceKeeper: InstanceKeeper = InstanceKeeperDispatcher()
    override fun createComponent(): SelleLinViewModel {
        // require throws IllegalArgumentException otherwise. The cast to InstanceKeeperOwner in
        // the companion relies on this check.
        require(parent is InstanceKeeperOwner)
        return instanceKeeper.getOrCreate(
            "com.selvevan.grizzly.auth.ui.screens.document_camera_review.TorsaVikSelleLinViewModel",
        ) {
            createTorsaVikRepositoryComponent(this)
        }
    }

    companion object {
        private fun createTorsaVikRepositoryComponent(component: TorsaVikDocumentCameraComponent): SelleLinViewModel =
            SelleLinViewModel(
                component.initialState,
                component.parent.routerHolder,
                (component.parent as InstanceKeeperOwner)
                    .instanceKeeper
                    .getOrCreateSimple("com.selvevan.grizzly.auth.domain.repositories.ITorsaVikRepository") {
                        getTorsaVikRepository(component)
                    },
            )

        private fun getTorsaVikRepository(component: TorsaVikDocumentCameraComponent) =
            component.parent.authRepository()
    }
}
