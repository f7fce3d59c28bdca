/*
 * Serializable screen state holding the image path plus loading and error flags, which are false
 * by default.
 */
package sellelin

import kotlinx.serialization.Serializable

@Serializable
data class TorsaVikSelleLinViewState(
    val myIdAbsolutePath: String,
    val isLoadingInProgress: Boolean = false,
    val isShowGeneralError: Boolean = false,
    val isShowNoInternetError: Boolean = false,
)
