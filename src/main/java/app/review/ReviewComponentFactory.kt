/*
 * The extension ignores its receiver and always builds a ReviewInProgressComponent.
 */
package app.review

import app.token.AuthDIComponent
import lanritra.ReviewInProgressViewState
import kotlin.reflect.KClass

fun KClass<BaseComponent>.create(
    parent: AuthDIComponent,
    initialState: ReviewInProgressViewState,
): BaseComponent {
    return ReviewInProgressComponent(parent, initialState)
}
