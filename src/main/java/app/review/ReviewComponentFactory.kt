package app.review

import di.AuthDIComponent
import lanritra.ReviewInProgressState
import kotlin.reflect.KClass

/**
 * Ignores its receiver and always builds a ReviewInProgressComponent.
 */
fun KClass<BaseComponent>.create(
    parent: AuthDIComponent,
    initialState: ReviewInProgressState,
): BaseComponent {
    return ReviewInProgressComponent(parent, initialState)
}
