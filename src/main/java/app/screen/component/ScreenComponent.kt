package app.screen.component

import app.token.AuthDIComponent
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import sellelin.TorsaVikSelleLinViewState
import sellelin.SelleLinViewModel

/**
 * All ScreenComponents should extend this class. onDestroy() will be called
 * when the screen is gone and signals that the component must kill its ViewModel
 */
internal abstract class ScreenComponent(
    val parent: AuthDIComponent,
    protected val initialState: TorsaVikSelleLinViewState
) : InstanceKeeper.Instance {

    /**
     * Creates and returns the screen's ViewModel component. When the screen is
     * gone, onDestroy will be called and clear the component
     */
    abstract fun createComponent(): SelleLinViewModel

    /**
     * Clears the component that createComponent returns, so that call must hand back the stored
     * instance rather than a new one.
     */
    override fun onDestroy() {
        createComponent().clear()
    }
}
