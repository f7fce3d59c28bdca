/*
 * Builds the confirm view model from the photo details and the auth component's router and
 * repository, and keeps it in the instance keeper.
 */
package app.auth.selfie

import app.token.AuthDIComponent
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate

/**
 * The selfie confirm screen for the photo just taken; its view model is kept across configuration
 * changes.
 */
class SelfieConfirmComponent(
    sasUrl: String,
    photoId: Int,
    mySelfieAbsolutePath: String,
    userGuidePhotoUrl: String,
    componentContext: ComponentContext,
    authComponent: AuthDIComponent,
) : ComponentContext by componentContext {

    /**
     * The factory runs only when no view model is kept, so after a configuration change the new
     * component's arguments are ignored and the kept view model stays.
     */
    val viewModel = instanceKeeper.getOrCreate {
        SelfieConfirmViewModel(
            TorsaVikSelfieConfirmViewState(sasUrl, photoId, userGuidePhotoUrl, mySelfieAbsolutePath),
            authComponent.routerHolder,
            authComponent.authRepository(),
        )
    }
}
