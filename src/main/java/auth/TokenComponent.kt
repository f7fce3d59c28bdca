/*
 * Builds the dependency graph for a token, puts the auth flow router on top of it and registers
 * the router back into the graph.
 */
package auth

import app.token.AuthDIComponent
import app.token.create
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import kotlin.reflect.typeOf
import auth.domain.enums.IdVerificationIssue
import auth.domain.enums.VerificationStatus

class TokenComponent(
    componentContext: ComponentContext,
    private val token: String,
    private val timestamp: Long,
    verificationStatus: VerificationStatus?,
    issue: IdVerificationIssue?,
): ComponentContext by componentContext {

    /**
     * Kept in the instance keeper under its type, so the graph survives configuration changes and
     * the token is read only when the graph is first created.
     */
    private val authComponent: AuthDIComponent = instanceKeeper.getOrCreate(typeOf<AuthDIComponent>()) {
        AuthDIComponent::class.create(token)
    }

    val authFlowComponent = TorsaVikFlowRouterComponent(
        componentContext,
        authComponent,
        verificationStatus,
        issue
    )

    init {
        // Runs after the router exists, so anything resolving it through routerHolder gets this
        // instance.
        authComponent.routerHolder.inject(authFlowComponent)
    }
}
