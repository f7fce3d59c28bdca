package repository

import app.auth.AuthToken
import app.auth.Summary
import auth.domain.enums.IdVerificationIssue
import auth.domain.enums.VerificationStatus

/**
 * The verification API as the age assurance screens use it; ImageUploader talks to the backend.
 */
interface AuthRepository {
    /** The selfie upload URL and the gestures to show. */
    suspend fun getAuthToken(): Result<AuthToken>

    /** Compresses the image at path and PUTs it to the upload URL. */
    suspend fun uploadImage(sasUrl: String, path: String, quality: Int = 1920): Result<Unit>

    /** Submits the uploaded selfie for the gesture with photoId. */
    suspend fun uploadPhoto(photoId: Int, sasUrl: String): Result<Unit>

    /** The upload URL for the ID document photo. */
    suspend fun fetchVerificationToken(): Result<Summary>

    /** Submits the uploaded ID document photo. */
    suspend fun finishDocumentVerification(sasUrl: String): Result<Unit>

    /** The account's current verification status and ID rejection reason. */
    suspend fun getVerificationStatus(): Result<Pair<VerificationStatus, IdVerificationIssue?>>
}
