/*
 * Shows the authentication flow as an animated stack of screens that follows the router's child
 * stack. The composable subscribes to the stack held by the token component's router. On each
 * change, Decompose's Children picks the active entry and slides between entries. Each child type
 * maps to its screen, which receives the child component's view model or store. Reaching the
 * verified child ends the flow by returning RESULT_OK to the hosting activity and finishing it.
 */
package auth

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import auth.TorsaVikFlowRouterComponent.ChildComponent
import com.arkivanov.decompose.extensions.compose.stack.Children
import com.arkivanov.decompose.extensions.compose.stack.animation.slide
import com.arkivanov.decompose.extensions.compose.stack.animation.stackAnimation
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import auth.documentcamera.DocumentCameraScreen
import sellelin.SelleLinScreen
import age.assurance.documentguide.TorsaVikDocumentGuideScreenContainer
import torsavik.gestureguide.TorsaVikGestureGuideScreenContainer
import auth.torsavik.guide.TorsaVikGuideScreenContainer
import idrejected.screen.IdRejectedScreenContainer
import torsavik.onboarding.TorsaVikOnboardingScreenContainer
import lanritra.ReviewInProgressScreenContainer
import torsavik.selfiecamera.TorsaVikSelfieCameraScreen
import app.auth.selfie.TorsaVikSelfieConfirmScreenContainer
import app.norrera.NorreRaScreenContainer
import theme.SystemBarsStyle
import theme.ThemeColors

@Composable
fun AuthFlowScreen(
    authFlowComponent: TokenComponent,
) {
    SystemBarsStyle()
    // The parameter is the outer token component, and its router's childStack is turned into
    // Compose state, so every push or pop by the router recomposes this screen.
    val authStack by authFlowComponent.authFlowComponent.childStack.subscribeAsState()

    // Fills the screen with the theme background and centres whichever child screen is shown.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.background()),
        contentAlignment = Alignment.Center,
    ) {
        // The slide animation plays on each stack change, moving the new top screen in while the
        // previous one leaves.
        Children(
            stack = authStack,
            animation = stackAnimation(
                slide()
            ),
        ) { onboardingChild ->

            when (val component = onboardingChild.instance) {
                is ChildComponent.OnboardingChild -> TorsaVikOnboardingScreenContainer(component.component.viewModel)
                is ChildComponent.GuideChild -> TorsaVikGuideScreenContainer(component.component.viewModel)
                is ChildComponent.GestureGuideChild -> TorsaVikGestureGuideScreenContainer(component.component.store)
                is ChildComponent.SelfieCameraChild -> TorsaVikSelfieCameraScreen(component.component.viewModel)
                is ChildComponent.SelfieConfirmChild -> TorsaVikSelfieConfirmScreenContainer(component.component.viewModel)
                is ChildComponent.DocumentGuideChild -> TorsaVikDocumentGuideScreenContainer(component.component.viewModel)
                is ChildComponent.DocumentCameraChild -> DocumentCameraScreen(component.component.store)
                is ChildComponent.SelleLinChild -> SelleLinScreen(component.component.viewModel)
                is ChildComponent.ReviewInProgressChild -> ReviewInProgressScreenContainer(component.component.viewModel)
                is ChildComponent.NorreRaChild -> NorreRaScreenContainer(component.component.viewModel)
                is ChildComponent.IdRejectedChild -> IdRejectedScreenContainer(component.component.viewModel)
                is ChildComponent.VerifiedChild -> {
                    // Assumes the composition runs inside an Activity, since any other context
                    // makes the cast throw ClassCastException. The result is set before finish so
                    // the caller receives RESULT_OK.
                    val activity = LocalContext.current as Activity
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }
        }
    }
}
