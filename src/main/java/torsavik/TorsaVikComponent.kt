/*
 * Sets up the gesture guide component. It reuses the TorsaVikDIComponent kept in the instance
 * keeper, or creates one on first use, and exposes that component's store. The saved view state is
 * restored while the component is built and is passed to a newly created DI component. When state
 * is saved later, getInitialState reads the store's current value.
 */
package torsavik

import app.state.saveable
import app.token.AuthDIComponent
import com.arkivanov.decompose.ComponentContext
import torsavik.gestureguide.GestureGuidePresenter
import torsavik.gestureguide.GestureGuideViewState
import kotlin.reflect.typeOf

class TorsaVikComponent(
    componentContext: ComponentContext,
    authComponent: AuthDIComponent,
): ComponentContext by componentContext {

    // The supplier provides the current store state when the state is saved.
    private val ageGestureState: GestureGuideViewState = saveable(
        AGE_ASSURANCE_GESTURE_GUIDE_SAVED_STATE,
        GestureGuideViewState(),
        GestureGuideViewState.serializer(),
        GestureGuideViewState.serializer(),
        ::getInitialState
    )

    private val authFlowDI: TorsaVikDIComponent

    val store: GestureGuidePresenter

    init {
        // Reuse the DI component kept in the instance keeper, creating it on first use.
        val type = typeOf<TorsaVikDIComponent>()
        var instance = instanceKeeper.get(type)
        if (instance == null) {
            // The restored ageGestureState only takes effect here. A kept instance already carries
            // its own store state.
            instance = TorsaVikDIComponent(authComponent, ageGestureState)
            instanceKeeper.put(type, instance)
        }
        authFlowDI = instance as TorsaVikDIComponent
        store = authFlowDI.store
    }

    private fun getInitialState(): GestureGuideViewState {
        // This reads store, so it must only run after init has assigned it, as happens when state
        // is saved.
        return store.state.value
    }

    companion object {
        private const val AGE_ASSURANCE_GESTURE_GUIDE_SAVED_STATE = "AGE_ASSURANCE_GESTURE_GUIDE_SAVED_STATE"
    }

}
