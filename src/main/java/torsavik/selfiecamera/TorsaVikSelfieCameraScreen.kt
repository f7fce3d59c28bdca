/*
 * Shows a full-screen front camera preview beneath a transparent scaffold with a top bar, and
 * takes a photo when the brand-tinted camera icon is tapped. The camera provider future and the
 * ImageCapture use case are remembered, so the preview binding, the capture button and the release
 * on dispose all act on the same objects. The captured file's path goes to the view model's
 * onPhotoTaken. Both the toolbar arrow and system back call onBack.
 */
package torsavik.selfiecamera

import android.util.Size
import androidx.activity.compose.BackHandler
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import camera.ImageCaptureHelper
import com.selvevan.grizzly.R
import dimens.Dimens
import strings.AgeAssuranceStrings
import theme.AppTheme
import theme.ThemeColors

/**
 * Front camera preview with one capture button; the photo taken goes to the confirm screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TorsaVikSelfieCameraScreen(viewModel: TorsaVikSelfieCameraViewModel) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Fetched once per composition; the binding listener and the dispose cleanup both read this
    // one future.
    val cameraProviderFuture = remember { ProcessCameraProvider.getInstance(context) }
    // Asks for 1080x1920. When the camera lacks that size, it takes the closest smaller size
    // first, then the closest larger one.
    val imageCapture = remember {
        ImageCapture.Builder()
            .setResolutionSelector(
                ResolutionSelector.Builder()
                    .setResolutionStrategy(ResolutionStrategy(Size(1080, 1920), ResolutionStrategy.FALLBACK_RULE_CLOSEST_LOWER_THEN_HIGHER))
                    .build()
            )
            .build()
    }
    // The camera is released whenever the screen leaves, by back or by moving on.
    DisposableEffect(Unit) {
        onDispose {
            // get() is called only on a finished future, so disposing never blocks. If the
            // provider is not ready yet, nothing is unbound here.
            if (cameraProviderFuture.isDone) cameraProviderFuture.get().unbindAll()
        }
    }
    // System back does the same as the toolbar arrow.
    BackHandler(onBack = viewModel::onBack)
    Box(modifier = Modifier.fillMaxSize()) {
        // The factory makes the PreviewView once. update may run again on recomposition, and each
        // run adds one more listener that rebinds the camera.
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { ctx -> PreviewView(ctx) },
            update = { previewView ->
                cameraProviderFuture.addListener({
                    // Listeners on the future run once it has completed, so get() returns at once
                    // here.
                    val cameraProvider = cameraProviderFuture.get()
                    // Clears earlier bindings so that a second update run starts from no bound use
                    // cases.
                    cameraProvider.unbindAll()
                    val preview = Preview.Builder().build().also { it.setSurfaceProvider(previewView.surfaceProvider) }
                    val front = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_FRONT).build()
                    // Preview and capture are bound together on the front lens and follow the
                    // lifecycle owner, so the camera opens and closes with it. The listener runs
                    // on the main executor because bindToLifecycle must be called on the main
                    // thread.
                    cameraProvider.bindToLifecycle(lifecycleOwner, front, preview, imageCapture)
                }, ContextCompat.getMainExecutor(context))
            }
        )
        // The transparent container lets the preview beneath the scaffold show through; only the
        // top bar gets the background colour.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            containerColor = Color.Transparent,
            topBar = {
                TopAppBar(
                    title = {
                        Text(
                            text = stringResource(AgeAssuranceStrings.selfieCameraTitle),
                            color = ThemeColors.textPrimary(),
                            style = AppTheme.toolbarTitleStyle(),
                        )
                    },
                    navigationIcon = {
                        IconButton(onClick = viewModel::onBack) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = stringResource(AgeAssuranceStrings.backDescription),
                            )
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = ThemeColors.background()),
                )
            },
        ) { paddingValues ->
            Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
                // The capture control is an icon with a click handler, kept above the navigation
                // bar by its insets plus a large spacing. It has no content description, so
                // accessibility services announce no label for it.
                Icon(
                    painter = painterResource(R.drawable.ic_camera_button),
                    contentDescription = null,
                    tint = ThemeColors.brand(),
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .navigationBarsPadding()
                        .padding(bottom = Dimens.spacingLarge)
                        .clickable {
                            // The helper hands the photo's path to onPhotoTaken, which routes to
                            // the confirm screen; its last lambda is left empty.
                            ImageCaptureHelper.takePicture(imageCapture, context, viewModel::onPhotoTaken) {}
                        },
                )
            }
        }
    }
}
