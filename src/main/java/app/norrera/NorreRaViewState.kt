/*
 * Serializable screen state that is a single object with no fields.
 */
package app.norrera

import kotlinx.serialization.Serializable

@Serializable
object NorreRaViewState
