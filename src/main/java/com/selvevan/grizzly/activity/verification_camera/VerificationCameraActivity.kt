/*
 * Shows a front-camera preview, saves one photo to the device's MediaStore and returns its URI to
 * the caller as the activity result. onCreate locks portrait, hands the intent's string extra to
 * the view model and requests the camera provider asynchronously. Once the provider is ready,
 * bindCameraUseCases builds the preview and ImageCapture and binds them to this activity's
 * lifecycle. While the activity is started, an orientation listener keeps the capture's target
 * rotation in line with how the device is held, though the UI stays portrait. Tapping the bottom
 * image saves a JPEG and finishes with RESULT_OK, or shows an error dialog.
 */
package com.selvevan.grizzly.activity.verification_camera

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Size
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.host.BaseActivity
import app.ui.binding.CameraPreviewBinding2
import app.util.DialogHelper
import app.util.applyInsetsPadding
import com.google.common.util.concurrent.ListenableFuture
import com.selvevan.grizzly.R
import app.config.ActivityBindingConfig
import idrejected.activity.IdRejectedViewModel
import java.text.SimpleDateFormat
import java.util.Locale

class VerificationCameraActivity :
    BaseActivity<CameraPreviewBinding2, IdRejectedViewModel>() {

    companion object {

        /**
         * CAMERA is always required; WRITE_EXTERNAL_STORAGE is added only on API 28 and below,
         * where the spread adds one element instead of none.
         */
        private val REQUIRED_PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA,
            *if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            } else {
                emptyArray()
            }
        )

        /**
         * ORIENTATION_UNKNOWN, reported for example when the device lies flat, is ignored, so the
         * last rotation set stays in effect.
         */
        private fun createOrientationListener(activity: VerificationCameraActivity) =
            object : OrientationEventListener(activity) {
                override fun onOrientationChanged(orientation: Int) {
                    if (orientation == ORIENTATION_UNKNOWN) {
                        return
                    }

                    // Physical degrees map inversely to surface rotation. For example, 90 falls in
                    // 45..134 and gives ROTATION_270. Both 0..44 and 315..359 fall to the else
                    // branch and give ROTATION_0.
                    val rotation: Int = when (orientation) {
                        in 45..134 -> Surface.ROTATION_270
                        in 135..224 -> Surface.ROTATION_180
                        in 225..314 -> Surface.ROTATION_90
                        else -> Surface.ROTATION_0
                    }

                    // imageCapture is null until the camera is bound, so early events change
                    // nothing.
                    activity.imageCapture?.setTargetRotation(rotation)
                }
            }

        fun getRequiredPermissions() = REQUIRED_PERMISSIONS

        /**
         * The string is stored under the key that onCreate reads back; null is allowed and simply
         * reaches the view model as null.
         */
        fun newIntent(context: Context, gestureImage: String?) =
            Intent(context, VerificationCameraActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "key_gesture_image_url" to gestureImage,
                    ),
                )
            }

        /**
         * Runs as the future's listener, so the future has already completed and get() returns
         * without waiting.
         */
        private fun bindCameraUseCases(f: ListenableFuture<ProcessCameraProvider>, activity: VerificationCameraActivity) {
            val cameraProvider = f.get()

            // One selector with a 720x1280 bound size is shared by preview and capture, so both
            // resolve their size through the same rule.
            val resolutionStrategy = ResolutionStrategy(
                Size(720, 1280),
                3,
            )

            val resolutionSelector = ResolutionSelector.Builder()
                .setResolutionStrategy(resolutionStrategy)
                .build()

            val imageCapture = ImageCapture.Builder()
                .setCaptureMode(1)
                .setResolutionSelector(resolutionSelector)
            // Stored on the activity because takePicture and the orientation listener both read
            // it.
            activity.imageCapture = imageCapture.build()

            val preview = Preview.Builder()
                .setResolutionSelector(resolutionSelector)
                .build()

            preview.setSurfaceProvider(activity.binding.preview.surfaceProvider)

            val cameraSelector = CameraSelector.Builder()
                .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
                .build()

            try {
                // Unbinding first ensures a repeated bind doesn't leave earlier use cases
                // attached. A bind failure is only printed, so camera stays null and the screen
                // stays open.
                cameraProvider.unbindAll()

                activity.camera = cameraProvider.bindToLifecycle(activity, cameraSelector, preview, activity.imageCapture)
            } catch (exc: Exception) {
                exc.printStackTrace()
            }
        }

        private fun onCaptureClick(activity: VerificationCameraActivity, v: View) {
            activity.takePicture()
        }

    }

    /**
     * Lazy creation defers building the listener until the first onStart.
     */
    private val orientationListener by lazy { createOrientationListener(this) }

    private var imageCapture: ImageCapture? = null
    private var camera: Camera? = null

    override fun getLayoutConfig(): ActivityBindingConfig<IdRejectedViewModel> {
        return ActivityBindingConfig(
            layoutId = R.layout.activity_verification_camera,
            viewModelClass = IdRejectedViewModel::class.java,
            bindingVariableId = 34,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Portrait is requested before super.onCreate; rotation of saved photos comes from the
        // orientation listener instead of the UI.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        super.onCreate(savedInstanceState)

        val extras = intent.extras
        // Without extras the view model is never given a message; with extras but no such key,
        // getString yields null.
        if (extras != null) {
            viewModel.setErrorMessage(extras.getString("key_gesture_image_url"))
        }

        startCamera()

        binding.bottomImage.setOnClickListener { onCaptureClick(this, it) }

        binding.topLeftImage.applyInsetsPadding(topInset = true)
        binding.topRightImage.applyInsetsPadding(topInset = true)
    }

    override fun onStart() {
        super.onStart()
        // The listener is enabled only between onStart and onStop, so it never runs while the
        // activity is hidden.
        orientationListener.enable()
    }

    override fun onStop() {
        super.onStop()
        orientationListener.disable()
    }

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        // The callback runs on the main executor, since CameraX requires bindToLifecycle to be
        // called on the main thread.
        cameraProviderFuture.addListener({
            bindCameraUseCases(cameraProviderFuture, this)
        }, ContextCompat.getMainExecutor(this))
    }

    private fun takePicture() {
        // Taps before binding finishes are ignored.
        imageCapture ?: return

        // The display name has only minute precision, so photos taken within the same minute get
        // the same name.
        val name = SimpleDateFormat(
            "dd.MM.yyyy HH:mm",
            Locale.getDefault()).format(System.currentTimeMillis())

        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")

            // RELATIVE_PATH is a MediaStore column only from API 29, so older versions save to the
            // default images location.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/ExampleApp-Verification")
            }
        }

        // Create output options object which contains the MediaStore destination + metadata
        val outputOptions = ImageCapture.OutputFileOptions
            .Builder(contentResolver,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues)
            .setMetadata(ImageCapture.Metadata().apply { isReversedHorizontal = true })
            .build()

        // Set up image capture listener, which is triggered after photo has
        // been taken
        imageCapture?.takePicture(outputOptions, ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                // The caller receives the saved URI as a string under the result key, and the
                // activity then closes.
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    val intent = Intent().apply {
                        putExtra("key_verification_camera_saved_image", output.savedUri.toString())
                    }

                    setResult(Activity.RESULT_OK, intent)

                    finish()
                }

                // On error the activity stays open, so the user can tap capture again.
                override fun onError(exc: ImageCaptureException) {
                    DialogHelper.showErrorDialog(this@VerificationCameraActivity)
                }
            })
    }

}
