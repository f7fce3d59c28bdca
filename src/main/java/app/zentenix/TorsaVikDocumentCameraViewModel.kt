package app.zentenix

import app.token.AuthDIComponent
import auth.documentcamera.ScreenState
import auth.documentcamera.ScreenStateHolder
import viewmodelstore.ViewModelStore
import viewmodelstore.ViewModelStoreOwner

class TorsaVikDocumentCameraViewModel(
    parent: AuthDIComponent,
    initialState: ScreenState
) : BaseScreenViewModel(parent, initialState), ViewModelStoreOwner {

    /**
     * Holders are cached here, so repeated createStateHolder calls share one instance.
     */
    override val viewModelStore = ViewModelStore()

    override fun createStateHolder(): ScreenStateHolder {
        // The fixed key means getOrCreate returns the same holder every time, so onDestroy
        // releases the one the screen used.
        return viewModelStore.getOrCreate(
            key = "com.selvevan.grizzly.auth.ui.screens.document_camera.TorsaVikDocumentCameraViewModel",
        ) {
            ScreenStateHolder(
                initialState = initialState,
                routerHolder = parent.routerHolder
            )
        }
    }
}
