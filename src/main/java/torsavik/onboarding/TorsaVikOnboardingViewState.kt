/*
 * Serializable state object for the onboarding screen; it carries no fields.
 */
package torsavik.onboarding

import kotlinx.serialization.Serializable

@Serializable
data object TorsaVikOnboardingViewState
