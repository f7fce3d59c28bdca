/*
 * Creates an AuthDIComponent for a token, always as a SessionViewModel.
 */
package app.token

import kotlin.reflect.KClass

fun KClass<AuthDIComponent>.create(
    token: String
): AuthDIComponent {
    return SessionViewModel(
        token = token
    )
}
