/*
 * A serializable singleton with no fields: the guide screen has no changing state.
 */
package auth.torsavik.guide

import kotlinx.serialization.Serializable

@Serializable
data object TorsaVikGuideViewState
