/*
 * Maps lowercase snake_case strings to ID verification issue constants, returning null when no
 * issue matches.
 */
package auth.domain.enums

enum class IdVerificationIssue {
    UNSUPPORTED_ID,
    UNDERAGE,
    EXPIRED_ID,
    LOW_QUALITY,
    SELFIE_ID_MISMATCH;

    companion object Parser {
        /**
         * Matching is exact and case-sensitive, so "Underage" or a null input both yield null.
         */
        fun fromValue(value: String?): IdVerificationIssue? =
            when (value) {
                "expired_id" -> EXPIRED_ID
                "underage" -> UNDERAGE
                "selfie_id_mismatch" -> SELFIE_ID_MISMATCH
                "unsupported_id" -> UNSUPPORTED_ID
                "low_quality" -> LOW_QUALITY
                else -> null
            }
    }
}
