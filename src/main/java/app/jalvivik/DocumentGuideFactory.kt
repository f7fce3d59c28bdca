/*
 * Builds a component from the BaseComponent class reference; the result is always a
 * DocumentGuideComponent.
 */
package app.jalvivik

import app.token.AuthDIComponent
import age.assurance.documentguide.TorsaVikDocumentGuideViewState
import kotlin.reflect.KClass

fun KClass<BaseComponent>.create(
    parent: AuthDIComponent,
    initialState: TorsaVikDocumentGuideViewState
): BaseComponent {
    return DocumentGuideComponent(parent, initialState)
}
