package app.torsavik

import H4.c_2
import authflow.AuthDIComponent
import documentcamera.DocumentCameraState
import documentcamera.DocumentCameraStore
import documentcameradi.DocumentCameraDIComponent
import documentcameradi.create
import kotlin.reflect.typeOf
import savedstate.savedState

class TorsaVikComponent(
    private val componentContext: c_2,
    authFlowDIComponent: AuthDIComponent,
) : c_2 by componentContext {

    /**
     * The lambda reads store, which is assigned further down, so it must only run after
     * construction has finished.
     */
    private val savedState: DocumentCameraState = savedState(
        "AGE_ASSURANCE_DOCUMENT_CAMERA_SAVED_STATE",
        DocumentCameraState,
        DocumentCameraState.serializer(),
        DocumentCameraState.serializer(),
    ) {
        store.state
    }

    // The DI component is kept in the instance keeper under its type, so it is created only once
    private val component: DocumentCameraDIComponent = run {
        val instanceKeeper = a()
        val type = typeOf<DocumentCameraDIComponent>()
        var instance = instanceKeeper.get(type)
        if (instance == null) {
            // savedState only seeds the first instance; later calls reuse the kept component and
            // ignore it.
            instance = DocumentCameraDIComponent::class.create(authFlowDIComponent, savedState)
            instanceKeeper.a(type, instance)
        }
        instance as DocumentCameraDIComponent
    }

    /**
     * The store lives on the kept component, so it is shared by every TorsaVikComponent that
     * finds that component.
     */
    val store: DocumentCameraStore = component.store

    companion object
}
