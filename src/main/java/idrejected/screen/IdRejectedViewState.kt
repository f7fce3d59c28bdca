/*
 * Serializable screen state holding the ID rejection reason, or null when there is none.
 */
package idrejected.screen

import auth.domain.enums.IdVerificationIssue
import kotlinx.serialization.Serializable

@Serializable
data class IdRejectedViewState(
    val rejectionReasonType: IdVerificationIssue?
)
