/*
 * Document-camera view model that owns its own instance keeper and keeps a single
 * ScreenStateHolder in it under a fixed key, built from the initial state and the parent's
 * routerHolder.
 */
package app.zentenix

import app.token.AuthDIComponent
import auth.documentcamera.ScreenState
import auth.documentcamera.ScreenStateHolder
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.essenty.instancekeeper.InstanceKeeperDispatcher
import com.arkivanov.essenty.instancekeeper.InstanceKeeperOwner
import com.arkivanov.essenty.instancekeeper.getOrCreate

class TorsaVikDocumentCameraViewModel(
    parent: AuthDIComponent,
    initialState: ScreenState
) : BaseScreenViewModel(parent, initialState), InstanceKeeperOwner {

    override val instanceKeeper: InstanceKeeper = InstanceKeeperDispatcher()

    /**
     * getOrCreate builds the holder on the first call only; later calls, including the one from
     * onDestroy, return that same holder, so clear acts on the holder the screen used.
     */
    override fun createStateHolder(): ScreenStateHolder {
        return instanceKeeper.getOrCreate(
            key = "com.selvevan.grizzly.auth.ui.screens.document_camera.TorsaVikDocumentCameraViewModel",
        ) {
            ScreenStateHolder(
                initialState = initialState,
                routerHolder = parent.routerHolder
            )
        }
    }
}
