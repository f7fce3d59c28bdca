/*
 * Extension on KClass<BaseViewModel> that ignores its receiver and always returns a new
 * SelfieCameraViewModel; callers need this object in scope, for example through
 * with(SelfieCameraViewModelFactory).
 */
package auth.torsavik

import app.token.AuthDIComponent
import torsavik.selfiecamera.TorsaVikSelfieCameraViewState
import kotlin.reflect.KClass

object SelfieCameraViewModelFactory {

    fun KClass<BaseViewModel>.create(
        parent: AuthDIComponent,
        initialState: TorsaVikSelfieCameraViewState
    ): BaseViewModel {
        return SelfieCameraViewModel(
            parent = parent,
            initialState = initialState
        )
    }

}
