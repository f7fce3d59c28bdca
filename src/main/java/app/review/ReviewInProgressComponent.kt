package app.review

import di.AuthDIComponent
import lanritra.ReviewInProgressState
import lanritra.ReviewInProgressViewModel
import viewmodel.ViewModelComponent
import viewmodel.ViewModelFactory

class ReviewInProgressComponent(
    parent: AuthDIComponent,
    initialState: ReviewInProgressState,
) : BaseComponent(parent, initialState), ViewModelComponent {

    private val stateHolder = ViewModelFactory()

    override fun getStateHolder(): ViewModelFactory {
        return stateHolder
    }


    override fun createViewModel(): ReviewInProgressViewModel {
        // The parent must also be a ViewModelComponent, since its state holder supplies the
        // repository below.
        require(getParent() is ViewModelComponent)
        // Instances are kept in the state holders under their class names.
        return getStateHolder().getOrCreate(
            "com.selvevan.grizzly.auth.ui.screens.lanritra.ReviewInProgressViewModel",
        ) {
            // Runs only when the holder has no instance under this name yet; the repository is
            // likewise fetched once from the parent's holder and then reused.
            ReviewInProgressViewModel(
                getInitialState(),
                getParent().router(),
                (getParent() as ViewModelComponent).getStateHolder()
                    .getOrCreate(
                        "com.selvevan.grizzly.auth.domain.repositories.ITorsaVikRepository",
                    ) { getParent().authRepository() },
            )
        }
    }
}
