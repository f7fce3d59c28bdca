/*
 * Maps each ID verification issue to its message resource id. Because the when has no else, adding
 * an IdVerificationIssue entry stops compilation until that entry gets a message. Java callers
 * reach the function through ErrorMessageMapper.
 */
@file:JvmName("ErrorMessageMapper")

package app.verification.errors

import auth.domain.enums.IdVerificationIssue
import strings.AgeAssuranceStrings

/**
 * Extension that provides the string resource ID for each verification issue.
 */
fun IdVerificationIssue.getErrorMessageRes(): Int = when (this) {
    IdVerificationIssue.UNSUPPORTED_ID -> AgeAssuranceStrings.UNSUPPORTED_ID_MESSAGE
    IdVerificationIssue.UNDERAGE -> AgeAssuranceStrings.UNDERAGE_MESSAGE
    IdVerificationIssue.EXPIRED_ID -> AgeAssuranceStrings.EXPIRED_ID_MESSAGE
    IdVerificationIssue.LOW_QUALITY -> AgeAssuranceStrings.LOW_QUALITY_MESSAGE
    IdVerificationIssue.SELFIE_ID_MISMATCH -> AgeAssuranceStrings.SELFIE_ID_MISMATCH_MESSAGE
}
