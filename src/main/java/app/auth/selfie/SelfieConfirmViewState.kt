/*
 * Holds the screen's state: the upload URL, photo id, guide photo URL and local selfie path, plus
 * loading and error flags that all start false, serialized under a fixed name.
 */
package app.auth.selfie

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.selvevan.grizzly.auth.ui.screens.confirm_selfie.TorsaVikSelfieConfirmViewState")
data class TorsaVikSelfieConfirmViewState(
    val sasUrl: String,
    val photoId: Int,
    val userGuidePhotoUrl: String,
    val mySelfieAbsolutePath: String,
    val isLoadingInProgress: Boolean = false,
    val isShowGeneralError: Boolean = false,
    val isShowNoInternetError: Boolean = false,
)
