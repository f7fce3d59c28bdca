/*
 * A review component that owns its own InstanceKeeperDispatcher. It fetches or builds a
 * ReviewInProgressViewModel kept there, seeded with the initial state, the parent's router holder
 * and a repository kept in the parent's instance keeper.
 */
package app.review

import app.token.AuthDIComponent
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.essenty.instancekeeper.InstanceKeeperDispatcher
import com.arkivanov.essenty.instancekeeper.InstanceKeeperOwner
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.arkivanov.essenty.instancekeeper.getOrCreateSimple
import lanritra.ReviewInProgressViewState
import lanritra.ReviewInProgressViewModel

class ReviewInProgressComponent(
    parent: AuthDIComponent,
    initialState: ReviewInProgressViewState,
) : BaseComponent(parent, initialState), InstanceKeeperOwner {

    /**
     * This dispatcher backs instanceKeeper, so kept view models live as long as this component
     * holds it.
     */
    private val stateHolder = InstanceKeeperDispatcher()

    override val instanceKeeper: InstanceKeeper
        get() = stateHolder


    override fun createViewModel(): ReviewInProgressViewModel {
        // The parent must also be an InstanceKeeperOwner, since its state holder supplies the
        // repository below.
        require(getParent() is InstanceKeeperOwner)
        // Instances are kept in the state holders under their class names.
        return instanceKeeper.getOrCreate(
            "com.selvevan.grizzly.auth.ui.screens.lanritra.ReviewInProgressViewModel",
        ) {
            // The view model is built only on the first call for this key, so later calls return
            // it unchanged. The parent's authRepository is invoked only when the parent's keeper
            // lacks the repository key.
            ReviewInProgressViewModel(
                getInitialState(),
                getParent().routerHolder,
                (getParent() as InstanceKeeperOwner).instanceKeeper
                    .getOrCreateSimple(
                        "com.selvevan.grizzly.auth.domain.repositories.ITorsaVikRepository",
                    ) { getParent().authRepository() },
            )
        }
    }
}
