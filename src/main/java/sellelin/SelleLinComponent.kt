/*
 * Seeds the state with the photo's absolute path and builds the screen's scope through the shared
 * screen component helper.
 */
package sellelin

import app.screen.component.ScreenComponent
import app.screen.component.createScreenComponent
import app.token.AuthDIComponent
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate

/**
 * The ID photo review screen for the photo just taken; its scope outlives configuration changes.
 */
class SelleLinComponent(
    myIdAbsolutePath: String,
    componentContext: ComponentContext,
    authComponent: AuthDIComponent,
) : ComponentContext by componentContext {

    /**
     * Only the scope is kept; createComponent runs on it each time this component is built.
     */
    val viewModel: SelleLinViewModel = instanceKeeper.getOrCreate {
        ScreenComponent::class.createScreenComponent(authComponent, TorsaVikSelleLinViewState(myIdAbsolutePath))
    }.createComponent()
}
