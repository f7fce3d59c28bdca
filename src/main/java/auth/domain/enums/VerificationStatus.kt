/*
 * Lists account verification states and parses their lowercase snake_case string forms into a
 * non-null status, so callers always receive some state.
 */
package auth.domain.enums

enum class VerificationStatus {
    AI_VERIFIED,
    ID_VERIFIED,
    SELFIE_REJECTED,
    ID_NEEDED,
    ID_REJECTED,
    AGE_ASSURANCE_REQUIRED,
    WAITING,
    ID_UNDER_REVIEW;

    /**
     * Matching is exact and case-sensitive, so "ID_VERIFIED" is unmatched and becomes
     * AGE_ASSURANCE_REQUIRED, as does the name of any state added without its own branch.
     */
    companion object Parser {
        // Missing or unrecognized values fall back to AGE_ASSURANCE_REQUIRED.
        fun fromValue(value: String?): VerificationStatus =
            when (value) {
                "id_under_review" -> ID_UNDER_REVIEW
                "id_needed" -> ID_NEEDED
                "age_assurance_required" -> AGE_ASSURANCE_REQUIRED
                "ai_verified" -> AI_VERIFIED
                "id_verified" -> ID_VERIFIED
                "waiting" -> WAITING
                "id_rejected" -> ID_REJECTED
                "selfie_rejected" -> SELFIE_REJECTED
                else -> AGE_ASSURANCE_REQUIRED
            }
    }
}
