/*
 * Uploads a photo for profile verification and then submits a verification request for the user,
 * all on one loading indicator. setVerificationData must run first: it stores the title, photo
 * path, target URL and user id that the later steps read. uploadLoadedPhoto decodes and downsizes
 * the photo, JPEG-encodes it and queues the upload under REQUEST_UPLOAD. On upload success the
 * companion handler calls submitVerification, which queues a second request under REQUEST_PROCESS.
 * Each callback moves to the UI thread before hiding progress or showing errors. A successful
 * submit ends in a dialog whose dismissal finishes the activity with RESULT_OK.
 */
package app.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.databinding.ObservableField
import app.api.VerificationApi
import app.ui.binding.ProfileHeaderBinding3
import com.selvevan.grizzly.R
import com.selvevan.grizzly.entity.request.ProfileVerificationSEntity
import android.graphics.BitmapFactory
import app.network.ApiError
import app.network.ErrorHandler
import app.image.ImageUtils
import java.io.ByteArrayOutputStream
import app.network.ApiCallback
import app.network.ApiRequestQueue
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Response
import app.dialog.PermissionDialog
import app.util.DialogHelper
import app.util.NetworkUtils
import app.viewmodel.BaseFragment

class ProfileVerificationViewModel : BaseFragment<ProfileHeaderBinding3>() {
    /**
     * Bound to the layout; only setVerificationData sets it.
     */
    val title = ObservableField<String?>()

    /**
     * Content URI string read by loadPhotoBitmap; while it is null, uploadLoadedPhoto does
     * nothing.
     */
    private var photoPath: String? = null
    /**
     * Sent unchanged as the upload target, while only its part before '?' goes into the submit
     * entity.
     */
    private var verificationUrl: String? = null
    /**
     * Stays null until setVerificationData runs, and submitVerification stops early while it is
     * null.
     */
    private var userId: Long? = null

    fun closeScreen() {
        activity?.finish()
    }

    /**
     * Nothing is sent when there is no photo path or decoding returns null.
     */
    fun uploadLoadedPhoto() {
        val bitmap = loadPhotoBitmap()
        if (bitmap != null) {
            // The longer side is capped at 1280; a smaller photo goes up as it is.
            val scale = 1280f / maxOf(bitmap.width, bitmap.height)
            // For a 4000×3000 photo, scale is 1280/4000 = 0.32 and the bitmap is scaled; for
            // 1000×800, scale is 1.28, so the original bitmap is sent.
            uploadPhoto(if (scale < 1f) ImageUtils.scaleBitmap(bitmap, scale) else bitmap)
        }
    }

    private fun uploadPhoto(bitmap: Bitmap) {
        // This check runs before showProgress, so there is no indicator to dismiss here.
        if (!NetworkUtils.isConnected(activity)) {
            DialogHelper.showInfoSheet(activity)
            return
        }
        // A second tap while an upload with this key is in flight is ignored.
        if (requestTracker.isRunning(REQUEST_UPLOAD)) return

        // The loading indicator stays up through the upload and the submit that follows. The
        // failure handlers, the submit's early returns and the final success handler dismiss it.
        showProgress(R.string.loading)
        val stream = ByteArrayOutputStream()
        // At quality 90, the whole encoded JPEG is held in memory as the request body.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
        val body = stream.toByteArray().toRequestBody("image/jpeg".toMediaType())
        requestTracker.enqueue(
            VerificationApi.getInstance().uploadPhoto(verificationUrl, body),
            PhotoUploadCallback(requestTracker),
            REQUEST_UPLOAD,
        )
    }

    /**
     * Parses the path as a URI, opens it in "rw" mode and decodes from the descriptor; use closes
     * the descriptor once decoding returns or throws.
     */
    private fun loadPhotoBitmap(): Bitmap? {
        photoPath?.let { path ->
            val resolver = activity.contentResolver
            val descriptor = resolver.openFileDescriptor(Uri.parse(path), "rw", null)
            descriptor.use { return BitmapFactory.decodeFileDescriptor(it?.fileDescriptor) }
        }
        return null
    }

    /**
     * Must be called before uploadLoadedPhoto, since the upload and submit read only these stored
     * fields.
     */
    fun setVerificationData(
        title: String?,
        photoPath: String?,
        url: String?,
        userId: Long,
    ) {
        this.title.set(title)
        this.photoPath = photoPath
        this.verificationUrl = url
        this.userId = userId
    }

    /**
     * Reached only after a successful upload, so progress is still shown and each early return
     * below dismisses it.
     */
    private fun submitVerification() {
        if (!NetworkUtils.isConnected(activity)) {
            dismissProgress()
            DialogHelper.showInfoSheet(activity)
            return
        }
        val url = verificationUrl
        if (url.isNullOrBlank() ||
            userId ==
            null
        ) {
            dismissProgress()
            DialogHelper.showInfoSheet(activity)
            return
        }
        // Returns without dismissing, leaving the running request's handler to hide the indicator.
        if (requestTracker.isRunning(REQUEST_PROCESS)) return

        // part of the URL before the query string
        val baseUrl = url.split(QUERY_SEPARATOR.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
        // For a URL such as path?x=1, the split gives path, which is sent with the user id; a URL
        // without '?' is sent whole.
        val entity =
            ProfileVerificationSEntity(
                baseUrl,
                userId!!,
            )
        requestTracker.enqueue(
            VerificationApi.getInstance().submitProfileVerification(entity),
            ProcessCallback(requestTracker),
            REQUEST_PROCESS,
        )
    }

    /**
     * Each of the three outcomes is posted to the UI thread and passed, with this fragment, to the
     * matching companion handler.
     */
    private inner class PhotoUploadCallback(callManager: ApiRequestQueue) : ApiCallback<Void>(callManager) {
        override fun onFailure(
            call: Call<Void>,
            throwable: Throwable,
        ) {
            runOnUiThread { onPhotoNetworkError(this@ProfileVerificationViewModel) }
        }

        override fun onSuccess(
            call: Call<Void>,
            response: Response<Void>,
        ) {
            runOnUiThread { onPhotoSuccess(this@ProfileVerificationViewModel) }
        }

        override fun onError(
            call: Call<Void>,
            exception: ApiError,
        ) {
            runOnUiThread { onPhotoFailureUi(this@ProfileVerificationViewModel, exception) }
        }
    }

    /**
     * Same pattern as PhotoUploadCallback, for the submit request.
     */
    private inner class ProcessCallback(callManager: ApiRequestQueue) : ApiCallback<Void>(callManager) {
        override fun onFailure(
            call: Call<Void>,
            throwable: Throwable,
        ) {
            runOnUiThread { onProcessNetworkError(this@ProfileVerificationViewModel) }
        }

        override fun onSuccess(
            call: Call<Void>,
            response: Response<Void>,
        ) {
            runOnUiThread { onProcessSuccess(this@ProfileVerificationViewModel) }
        }

        override fun onError(
            call: Call<Void>,
            exception: ApiError,
        ) {
            runOnUiThread { onProcessFailureUi(this@ProfileVerificationViewModel, exception) }
        }
    }

    companion object {
        /**
         * Keys that requestTracker uses to spot a request already running.
         */
        private const val REQUEST_UPLOAD = "profile_verification_photo_upload"
        private const val REQUEST_PROCESS = "profile_verification_process"
        /**
         * Escaped because split treats it as a regex, where a bare ? is a quantifier.
         */
        private const val QUERY_SEPARATOR = "\\?"

        private fun onPhotoNetworkError(vm: ProfileVerificationViewModel) {
            hideLoading(vm)
            ErrorHandler.showConnectionError(vm.activity)
        }

        /**
         * Leaves progress showing, because the submit continues the same flow.
         */
        private fun onPhotoSuccess(vm: ProfileVerificationViewModel) {
            retrySubmission(vm)
        }

        private fun onPhotoFailureUi(
            vm: ProfileVerificationViewModel,
            error: ApiError,
        ) {
            hideLoading(vm)
            ErrorHandler.handleError(vm.activity, error)
        }

        private fun onProcessNetworkError(vm: ProfileVerificationViewModel) {
            hideLoading(vm)
            ErrorHandler.showConnectionError(vm.activity)
        }

        /**
         * The activity finishes only when the user dismisses the dialog, not when the request
         * succeeds.
         */
        private fun onProcessSuccess(vm: ProfileVerificationViewModel) {
            hideLoading(vm)
            DialogHelper.showPermissionDialog(
                vm.activity,
                PermissionDialog.DismissListener { finishWithResult(vm) },
            )
        }

        private fun onProcessFailureUi(
            vm: ProfileVerificationViewModel,
            error: ApiError,
        ) {
            hideLoading(vm)
            ErrorHandler.handleError(vm.activity, error)
        }

        private fun hideLoading(vm: ProfileVerificationViewModel) {
            vm.dismissProgress()
        }

        private fun retrySubmission(vm: ProfileVerificationViewModel) {
            vm.submitVerification()
        }

        /**
         * Sets RESULT_OK with an empty Intent before finish so the caller receives it; if activity
         * is null, both calls are skipped.
         */
        private fun finishWithResult(vm: ProfileVerificationViewModel) {
            vm.activity?.setResult(Activity.RESULT_OK, Intent())
            vm.activity?.finish()
        }
    }
}
