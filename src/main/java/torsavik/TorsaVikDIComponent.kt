/*
 * Builds a GestureGuidePresenter from the initial view state, the parent's router holder and its
 * auth repository, and exposes it as store for the gesture guide screen.
 */
package torsavik

import app.token.AuthDIComponent
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import torsavik.gestureguide.GestureGuidePresenter
import torsavik.gestureguide.GestureGuideViewState

/**
 * Retained scope of the gesture guide: builds its presenter once and clears it when the screen
 * leaves the stack.
 */
class TorsaVikDIComponent(
    parent: AuthDIComponent,
    initialState: GestureGuideViewState,
) : InstanceKeeper.Instance {

    val store = GestureGuidePresenter(initialState, parent.routerHolder, parent.authRepository())

    /**
     * The instance keeper calls this when the scope is destroyed; clearing the store releases the
     * presenter together with the scope.
     */
    override fun onDestroy() {
        store.clear()
    }
}
