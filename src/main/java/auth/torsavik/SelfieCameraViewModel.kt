package auth.torsavik

import di.AuthDIComponent
import torsavik.selfiecamera.TorsaVikSelfieCameraViewModel
import torsavik.selfiecamera.TorsaVikSelfieCameraViewState
import store.Store
import store.StoreOwner

class SelfieCameraViewModel(
    parent: AuthDIComponent,
    initialState: TorsaVikSelfieCameraViewState
) : BaseViewModel(parent, initialState), StoreOwner {

    override val store: Store = Store()

    /**
     * The fixed key makes every call return the same cached instance, so the state is built at
     * most once per store.
     */
    override fun createState(): TorsaVikSelfieCameraViewModel {
        return store.getOrCreate("com.selvevan.grizzly.auth.ui.screens.selfie_camera.TorsaVikSelfieCameraViewModel") {
            buildState()
        }
    }

    /**
     * Reads initialState and parent from this owner; parent.provideDependencies() runs only when
     * the store has nothing under the key.
     */
    private fun SelfieCameraViewModel.buildState(): TorsaVikSelfieCameraViewModel {
        return TorsaVikSelfieCameraViewModel(
            initialState,
            parent.provideDependencies()
        )
    }


}
