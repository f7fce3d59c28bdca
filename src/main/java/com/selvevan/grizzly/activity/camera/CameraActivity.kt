/*
 * Takes one photo with CameraX and hands its MediaStore uri back to the caller. startCamera
 * fetches the camera provider asynchronously, and bindCameraToLifecycle then builds a preview and
 * an ImageCapture for the current lensFacing and binds them to this activity; switchCamera flips
 * the lens and repeats that. While the activity is started, the orientation listener keeps the
 * capture rotation in step with the device, and takePhoto saves a JPEG and finishes with
 * RESULT_OK.
 */
package com.selvevan.grizzly.activity.camera

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Size
import android.view.OrientationEventListener
import android.view.Surface
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import app.base.CameraViewModel
import app.config.ActivityBindingConfig
import app.host.BaseActivity
import app.ui.binding.CameraBinding
import app.util.DialogHelper
import com.google.common.util.concurrent.ListenableFuture
import com.selvevan.grizzly.R
import java.text.SimpleDateFormat
import java.util.Locale

class CameraActivity : BaseActivity<CameraBinding, CameraViewModel>() {

    /**
     * Starts on the front lens; read at bind time to pick the camera and in takePhoto to decide
     * mirroring.
     */
    private var lensFacing = CameraSelector.LENS_FACING_FRONT
    /**
     * Replaced on every bind and null until the first bind finishes, so a capture tap before then
     * does nothing.
     */
    private var imageCapture: ImageCapture? = null
    private var camera: Camera? = null

    /**
     * Created on first use in onStart; enabled only between onStart and onStop, so rotation
     * updates stop while the screen is hidden.
     */
    private val orientationListener by lazy {
        createOrientationListener(this)
    }

    override fun getLayoutConfig(): ActivityBindingConfig<CameraViewModel> {
        return ActivityBindingConfig(R.layout.activity_camera, CameraViewModel::class.java, 34)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startCamera()
        binding.captureButton.setOnClickListener { takePhoto() }
        // The back button switches lenses rather than leaving the screen.
        binding.backButton.setOnClickListener { switchCamera() }
    }

    override fun onStart() {
        super.onStart()
        orientationListener.enable()
    }

    override fun onStop() {
        super.onStop()
        orientationListener.disable()
    }

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main thread after the provider future completes, so the get()
        // inside bindCameraToLifecycle returns without blocking.
        cameraProviderFuture.addListener({
            bindCameraToLifecycle(cameraProviderFuture, this)
        }, ContextCompat.getMainExecutor(this))
    }

    private fun takePhoto() {
        val imageCapture = imageCapture ?: return
        // The display name has minute precision and no seconds, formatted in the device's default
        // locale.
        val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
        val fileName = dateFormat.format(System.currentTimeMillis())
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            // RELATIVE_PATH exists only from Android 10 (API 29), hence the check; older versions
            // keep the default image location.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Daddyhunt-Photos")
            }
        }
        val outputOptions = ImageCapture.OutputFileOptions.Builder(
            contentResolver,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues
        )
            .setMetadata(ImageCapture.Metadata().apply {
                // Only front-lens shots get the horizontal-mirror flag in the saved image's
                // metadata.
                isReversedHorizontal = lensFacing == CameraSelector.LENS_FACING_FRONT
            })
            .build()
        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    // On failure an error dialog appears and the screen stays open for another
                    // try.
                    DialogHelper.showErrorDialog(this@CameraActivity)
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    val intent = Intent().apply {
                        // The saved MediaStore uri goes back to the caller as a string under
                        // "key_camera_saved_image" before the screen finishes.
                        putExtra("key_camera_saved_image", output.savedUri.toString())
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            },
        )
    }

    private fun switchCamera() {
        // Front and back swap, and any other value falls back to front; startCamera then rebinds
        // with the new lens.
        lensFacing = when (lensFacing) {
            CameraSelector.LENS_FACING_FRONT -> CameraSelector.LENS_FACING_BACK
            CameraSelector.LENS_FACING_BACK -> CameraSelector.LENS_FACING_FRONT
            else -> CameraSelector.LENS_FACING_FRONT
        }
        startCamera()
    }

    private class CameraOrientationListener(private val activity: CameraActivity) : OrientationEventListener(activity) {
        override fun onOrientationChanged(orientation: Int) {
            if (orientation == ORIENTATION_UNKNOWN) {
                return
            }
            // Sensor degrees map to the opposite display rotation: 90 falls in 45..134 and gives
            // ROTATION_270, while 0..44 and 315..359 give ROTATION_0; an unknown reading keeps the
            // last rotation.
            val rotation = when (orientation) {
                in 45 until 135 -> Surface.ROTATION_270
                in 135 until 225 -> Surface.ROTATION_180
                in 225 until 315 -> Surface.ROTATION_90
                else -> Surface.ROTATION_0
            }
            // Sets the rotation for the next captured photo; does nothing before the first bind.
            activity.imageCapture?.setTargetRotation(rotation)
        }
    }

    companion object {

        fun newIntent(context: Context): Intent {
            return Intent(context, CameraActivity::class.java)
        }

        private fun createOrientationListener(activity: CameraActivity): CameraOrientationListener {
            return CameraOrientationListener(activity)
        }

        private fun bindCameraToLifecycle(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>, activity: CameraActivity) {
            val cameraProvider = cameraProviderFuture.get()
            // Preview and capture share one selector that targets 1080x1920.
            val resolutionStrategy = ResolutionStrategy(Size(1080, 1920), 1)
            val resolutionSelector = ResolutionSelector.Builder()
                .setResolutionStrategy(resolutionStrategy)
                .build()
            activity.imageCapture = ImageCapture.Builder()
                .setCaptureMode(1)
                .setResolutionSelector(resolutionSelector)
                .build()
            val preview: Preview = Preview.Builder()
                .setResolutionSelector(resolutionSelector)
                .build()
            preview.setSurfaceProvider(activity.binding.previewView.surfaceProvider)
            val cameraSelector = CameraSelector.Builder()
                .requireLensFacing(activity.lensFacing)
                .build()
            try {
                // unbindAll releases the previous use cases so each lens switch rebinds from
                // scratch.
                cameraProvider.unbindAll()
                activity.camera = cameraProvider.bindToLifecycle(
                    activity, cameraSelector, preview, activity.imageCapture
                )
            } catch (exc: Exception) {
                // Binding errors, such as no camera with the requested lens, are only printed, and
                // activity.camera keeps its previous value.
                exc.printStackTrace()
            }
        }
    }
}
