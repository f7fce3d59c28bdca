/*
 * Base for holders kept in an InstanceKeeper: it carries the DI component and the initial state,
 * and on destruction clears the model that the subclass's createState supplies.
 */
package auth.torsavik

import app.token.AuthDIComponent
import torsavik.selfiecamera.TorsaVikSelfieCameraViewModel
import torsavik.selfiecamera.TorsaVikSelfieCameraViewState
import com.arkivanov.essenty.instancekeeper.InstanceKeeper

abstract class BaseViewModel(
    val parent: AuthDIComponent,
    protected val initialState: TorsaVikSelfieCameraViewState
) : InstanceKeeper.Instance {

    abstract fun createState(): TorsaVikSelfieCameraViewModel

    override fun onDestroy() {
        createState().clear()
    }

}
