package app.review

import di.AuthDIComponent
import lifecycle.ComponentLifecycle.Destroyable
import lanritra.ReviewInProgressState
import lanritra.ReviewInProgressViewModel

abstract class BaseComponent(
    private val parent: AuthDIComponent,
    private val initialState: ReviewInProgressState,
) : Destroyable {

    abstract fun createViewModel(): ReviewInProgressViewModel

    protected fun getInitialState(): ReviewInProgressState {
        return initialState
    }

    fun getParent(): AuthDIComponent {
        return parent
    }

    /**
     * Builds the view model through createViewModel, so one is created if none exists yet, and
     * then clears it.
     */
    override fun onDestroy() {
        createViewModel().clear()
    }

}
