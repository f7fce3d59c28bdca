package app.torsavik

import app.state.saveable
import app.token.AuthDIComponent
import app.zentenix.BaseScreenViewModel
import app.zentenix.createViewModel
import auth.documentcamera.ScreenState
import auth.documentcamera.ScreenStateHolder
import com.arkivanov.decompose.ComponentContext
import kotlin.reflect.typeOf

class TorsaVikComponent(
    private val componentContext: ComponentContext,
    authComponent: AuthDIComponent,
) : ComponentContext by componentContext {

    /**
     * The lambda reads store, which is assigned further down, so it must only run after
     * construction has finished.
     */
    private val savedState: ScreenState = saveable(
        "AGE_ASSURANCE_DOCUMENT_CAMERA_SAVED_STATE",
        ScreenState,
        ScreenState.serializer(),
        ScreenState.serializer(),
    ) {
        store.state.value
    }

    // The DI component is kept in the instance keeper under its type, so it is created only once
    private val component: BaseScreenViewModel = run {
        val type = typeOf<BaseScreenViewModel>()
        var instance = instanceKeeper.get(type)
        if (instance == null) {
            // savedState only seeds the first instance; later calls reuse the kept component and
            // ignore it.
            instance = BaseScreenViewModel::class.createViewModel(authComponent, savedState)
            instanceKeeper.put(type, instance)
        }
        instance as BaseScreenViewModel
    }

    /**
     * The store lives on the kept component, so it is shared by every TorsaVikComponent that
     * finds that component.
     */
    val store: ScreenStateHolder = component.createStateHolder()

    companion object
}
