/*
 * Serializable screen state holding the countdown text, the current gesture's photo id and guide
 * URL, and three display flags.
 */
package torsavik.gestureguide

import kotlinx.serialization.Serializable

@Serializable
data class GestureGuideViewState(
    val timerValue: String? = null,
    val userPhotoId: Int = 0,
    val userPhotoGuideUrl: String = "",
    val isShowGeneralError: Boolean = false,
    val isShowNoInternetError: Boolean = false,
    val isShowDndWarning: Boolean = false,
)
