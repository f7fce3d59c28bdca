/*
 * Serializable screen state holding the proof type under review, encoded under a fixed SerialName.
 */
package lanritra

import auth.domain.enums.ProofType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.selvevan.grizzly.auth.ui.screens.lanritra.ReviewInProgressViewState")
data class ReviewInProgressViewState(
    val reviewInProgressType: ProofType
)
