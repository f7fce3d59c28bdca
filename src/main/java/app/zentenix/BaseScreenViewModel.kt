/*
 * Base for screen view models held by an Essenty InstanceKeeper; when the keeper destroys one,
 * onDestroy gets its state holder from the subclass and clears it.
 */
package app.zentenix

import app.token.AuthDIComponent
import auth.documentcamera.ScreenState
import auth.documentcamera.ScreenStateHolder
import com.arkivanov.essenty.instancekeeper.InstanceKeeper

abstract class BaseScreenViewModel(
    val parent: AuthDIComponent,
    protected val initialState: ScreenState
) : InstanceKeeper.Instance {

    // 화면 상태 홀더를 반환한다
    abstract fun createStateHolder(): ScreenStateHolder

    override fun onDestroy() {
        createStateHolder().clear()
    }
}
