/*
 * Implements the repository's image and verification calls over two API clients, one used only to
 * send the compressed image to a signed URL and one for every other request. Each method runs
 * inside runCatching, so decode failures, missing bodies and HTTP errors come back as a failed
 * Result rather than a throw. uploadImage decodes, rotates and compresses a file into a temporary
 * JPEG before sending it; the other methods send a single request and then check its status or
 * require a body.
 */
package app.upload

import android.graphics.BitmapFactory
import app.image.ImageUtils
import image.ImageCompressor
import network.ImageApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import request.DeleteEntryRequest
import request.RemoveByNameRequest
import app.auth.AuthToken
import app.auth.Summary
import auth.domain.enums.IdVerificationIssue
import auth.domain.enums.VerificationStatus
import repository.AuthRepository
import retrofit2.HttpException
import java.io.File

class ImageUploader(
    private val api: ImageApi,
    private val apiWithoutToken: ImageApi
) : AuthRepository {
    override suspend fun uploadImage(sasUrl: String, path: String, quality: Int): Result<Unit> = runCatching {
        // decodeFile returns null for an unreadable path, so the !! below turns that into a failed
        // Result.
        val bitmap = BitmapFactory.decodeFile(path)
        val stream = ImageUtils.getRotatedBitmap(bitmap!!, path)
        val compressedStream = ImageCompressor.compress(stream, quality = quality)

        val compressedImageFile = File.createTempFile("compressed", ".jpg")!!.apply {
            writeBytes(compressedStream)
        }
        val requestFile = compressedImageFile
            .asRequestBody("image/jpeg".toMediaType())
        apiWithoutToken.uploadImage(
            sasUrl,
            requestFile
        )
        // Reached only after the upload returns; if any earlier step throws, runCatching skips
        // this delete and the temp file stays.
        compressedImageFile.delete()
    }

    override suspend fun uploadPhoto(photoId: Int, sasUrl: String): Result<Unit> = runCatching {
        // File name is the part of the URL before the query string
        val fileName = sasUrl.split("\\?".toRegex())
            .dropLastWhile {
                it.isEmpty()
            }.toTypedArray()[0]
        val response = api.deleteEntry(
            DeleteEntryRequest(
                id = photoId,
                filename = fileName
            )
        )
        // A non-successful response becomes an HttpException, which runCatching turns into a
        // failed Result.
        if (!response.isSuccessful) throw HttpException(response)
    }

    override suspend fun getAuthToken(): Result<AuthToken> = runCatching {
        val response = api.getItems()
        // A null body fails the Result with IllegalArgumentException instead of returning null.
        requireNotNull(response.body())
    }

    override suspend fun fetchVerificationToken(): Result<Summary> = runCatching {
        val response = api.getSummary()
        requireNotNull(response.body())
    }

    override suspend fun finishDocumentVerification(sasUrl: String): Result<Unit> = runCatching {
        // File name is the part of the URL before the query string
        val fileName = sasUrl.split("\\?".toRegex())
            .dropLastWhile {
                it.isEmpty()
            }.toTypedArray()[0]
        val response = api.removeByName(
            RemoveByNameRequest(
                filename = fileName
            )
        )
        if (!response.isSuccessful) throw HttpException(response)
    }

    override suspend fun getVerificationStatus(): Result<Pair<VerificationStatus, IdVerificationIssue?>> = runCatching {
        val body = requireNotNull(api.getStatus().body())
        // Same keys as the check that opened the flow: status and reason, lowercase strings.
        val status = body.get("status")?.takeUnless { it.isJsonNull }?.asString
        val reason = body.get("reason")?.takeUnless { it.isJsonNull }?.asString
        VerificationStatus.fromValue(status) to IdVerificationIssue.fromValue(reason)
    }
}
