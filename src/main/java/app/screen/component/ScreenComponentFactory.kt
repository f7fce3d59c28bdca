/*
 * Extension building a ScreenComponent; whatever the receiver, it returns a new
 * TorsaVikDocumentCameraComponent.
 */
package app.screen.component

import app.token.AuthDIComponent
import sellelin.TorsaVikSelleLinViewState
import kotlin.reflect.KClass

internal fun KClass<ScreenComponent>.createScreenComponent(
    parent: AuthDIComponent,
    initialState: TorsaVikSelleLinViewState,
): ScreenComponent =
    TorsaVikDocumentCameraComponent(
        parent,
        initialState,
    )
