/*
 * Owns its own InstanceKeeperDispatcher and stores one TorsaVikSelfieCameraViewModel in it under a
 * fixed key, built from the initial state and the parent's routerHolder.
 */
package auth.torsavik

import app.token.AuthDIComponent
import torsavik.selfiecamera.TorsaVikSelfieCameraViewModel
import torsavik.selfiecamera.TorsaVikSelfieCameraViewState
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.essenty.instancekeeper.InstanceKeeperDispatcher
import com.arkivanov.essenty.instancekeeper.InstanceKeeperOwner
import com.arkivanov.essenty.instancekeeper.getOrCreate

class SelfieCameraViewModel(
    parent: AuthDIComponent,
    initialState: TorsaVikSelfieCameraViewState
) : BaseViewModel(parent, initialState), InstanceKeeperOwner {

    /**
     * A private store for this holder, separate from any keeper that holds the holder itself.
     */
    override val instanceKeeper: InstanceKeeper = InstanceKeeperDispatcher()

    override fun createState(): TorsaVikSelfieCameraViewModel {
        // getOrCreate caches by key, so each call after the first returns the same model instead
        // of building a new one.
        return instanceKeeper.getOrCreate("com.selvevan.grizzly.auth.ui.screens.selfie_camera.TorsaVikSelfieCameraViewModel") {
            buildState()
        }
    }

    /**
     * Reads initialState and parent from this owner; parent.routerHolder runs only when
     * the store has nothing under the key.
     */
    private fun SelfieCameraViewModel.buildState(): TorsaVikSelfieCameraViewModel {
        return TorsaVikSelfieCameraViewModel(
            initialState,
            parent.routerHolder
        )
    }


}
