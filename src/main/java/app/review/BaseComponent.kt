/*
 * Holds the parent DI component and the starting view state for a review component kept by an
 * InstanceKeeper. Subclasses build the view model, and onDestroy clears whatever createViewModel
 * returns.
 */
package app.review

import app.token.AuthDIComponent
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import lanritra.ReviewInProgressViewState
import lanritra.ReviewInProgressViewModel

abstract class BaseComponent(
    private val parent: AuthDIComponent,
    private val initialState: ReviewInProgressViewState,
) : InstanceKeeper.Instance {

    abstract fun createViewModel(): ReviewInProgressViewModel

    protected fun getInitialState(): ReviewInProgressViewState {
        return initialState
    }

    fun getParent(): AuthDIComponent {
        return parent
    }

    override fun onDestroy() {
        // This calls createViewModel again, so it clears a stored instance only when the subclass
        // returns a cached one.
        createViewModel().clear()
    }

}
