/*
 * Shows a full-screen back-camera preview behind a transparent Scaffold and captures one document
 * photo. The opaque top and bottom panels leave a transparent band of document-frame height where
 * the preview shows through. The composable creates a ProcessCameraProvider future and a single
 * remembered ImageCapture. CameraPreview binds the preview and capture use cases once the provider
 * is ready, through bindCameraProvider and bindUseCases. A successful capture or a system back
 * press runs the same steps in a coroutine: set isLoading false, unbind every use case, then call
 * the navigation callback.
 */
package auth.documentcamera

import android.content.Context
import android.util.Size
import androidx.activity.compose.BackHandler
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import camera.ImageCaptureHelper
import com.google.common.util.concurrent.ListenableFuture
import com.selvevan.grizzly.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import strings.AgeAssuranceStrings
import theme.AppTheme
import theme.ThemeColors
import dimens.Dimens

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TorsaVikDocumentCameraScreen(
    viewState: ScreenState,
    onNextScreen: (String) -> Unit,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
    // Asks for capture resolutions around 1920x1080; the second ResolutionStrategy argument
    // chooses how CameraX falls back when that size is not supported.
    val resolutionSelector = ResolutionSelector.Builder()
        .setResolutionStrategy(ResolutionStrategy(Size(1920, 1080), 3))
        .build()
    // Remembered so that recompositions reuse one ImageCapture. The instance bound in bindUseCases
    // must be the same one passed to takePicture, or the capture would target a use case that is
    // not bound.
    val imageCapture by remember {
        mutableStateOf(
            ImageCapture.Builder()
                .setResolutionSelector(resolutionSelector)
                .build()
        )
    }
    val scope = rememberCoroutineScope()
    // Despite its name, true means the camera preview is in composition. Flipping it to false
    // removes CameraPreview before the provider is unbound.
    val isLoading = remember { mutableStateOf(true) }
    // Handles the system back gesture so that the camera is unbound before onBack runs.
    BackHandler(onBack = { unbindAndNavigateBack(scope, isLoading, cameraProviderFuture, onBack) })
    Box(modifier = Modifier.fillMaxSize()) {
        // Drawn first in the Box, so the Scaffold sits on top of the preview and only its
        // transparent regions reveal the camera.
        if (isLoading.value) {
            CameraPreview(
                context = context,
                cameraProviderFuture = cameraProviderFuture,
                imageCapture = imageCapture,
            )
        }
        // containerColor is Transparent below, so areas without an explicit background let the
        // preview underneath show.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = ThemeColors.background()),
                    title = {}
                )
            },
            content = { paddingValues ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = paddingValues.calculateTopPadding()),
                ) {
                    // Opaque header panel holding the title. It covers the preview above the
                    // document window.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(ThemeColors.background())
                            .navigationBarsPadding()
                            .padding(horizontal = Dimens.spacingMedium),
                    ) {
                        Spacer(modifier = Modifier.fillMaxWidth().height(height = Dimens.spacingLarge))
                        Text(
                            text = stringResource(AgeAssuranceStrings.govtIdTitle),
                            modifier = Modifier
                                .fillMaxWidth(),
                            color = ThemeColors.textPrimary(),
                            style = AppTheme.headlineStyle().copy(textAlign = TextAlign.Center)
                        )
                        Spacer(modifier = Modifier.fillMaxWidth().height(height = Dimens.spacingMedium))
                    }
                    // Transparent window of fixed height. This is the only band in the middle of
                    // the screen where the live preview stays visible.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(height = Dimens.documentFrameHeight)
                            .background(Color.Transparent),
                    )
                    // weight(1f) gives this panel all the height left below the window. Its own
                    // scrolling keeps the subtitle and button reachable on short screens.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .background(ThemeColors.background())
                            .verticalScroll(rememberScrollState())
                            .navigationBarsPadding()
                            .padding(horizontal = Dimens.spacingMedium)
                    ) {
                        Spacer(modifier = Modifier.fillMaxWidth().height(height = Dimens.spacingLarge))
                        Text(
                            text = stringResource(AgeAssuranceStrings.govtIdSubtitle),
                            color = ThemeColors.textPrimary(),
                            style = AppTheme.titleStyle()
                        )
                        Spacer(modifier = Modifier.weight(1f).fillMaxWidth())
                        Spacer(modifier = Modifier.fillMaxWidth().height(height = Dimens.spacingLarge))
                        // The lambda is rebuilt only when one of these keys changes. imageCapture
                        // and isLoading are remembered objects and keep their identity, so they
                        // need no key.
                        val captureClick = remember(context, scope, cameraProviderFuture, onNextScreen) {
                            {
                                // The first callback receives the saved image's path as a String
                                // and forwards it unchanged to onNextScreen. The second callback
                                // is the failure handler and does nothing here.
                                ImageCaptureHelper.takePicture(
                                    imageCapture,
                                    context,
                                    { absolutePath ->
                                        scope.launch {
                                            isLoading.value = false
                                            // get() returns without waiting here, because a
                                            // capture could only succeed after the provider
                                            // resolved and bound the use cases.
                                            cameraProviderFuture.get().unbindAll()
                                            onNextScreen(absolutePath)
                                        }
                                    },
                                    {}
                                )
                            }
                        }
                        // The camera icon acts as the shutter button. Passing null
                        // interactionSource and indication makes the click show no ripple.
                        Icon(
                            painter = painterResource(R.drawable.ic_camera_button),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .navigationBarsPadding()
                                .clickable(interactionSource = null, indication = null, onClick = captureClick),
                            tint = ThemeColors.brand(),
                        )
                        Spacer(modifier = Modifier.height(height = Dimens.spacingLarge).fillMaxWidth())
                    }
                }
            },
            containerColor = Color.Transparent
        )
    }
}

/**
 * The order matters: hide the preview, release the camera, then leave the screen. Running in the
 * coroutine scope means the steps happen after BackHandler returns.
 */
private fun unbindAndNavigateBack(
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    onBack: () -> Unit
) {
    scope.launch {
        isLoading.value = false
        cameraProviderFuture.get().unbindAll()
        onBack()
    }
}

/**
 * Hosts a CameraX PreviewView inside Compose. The factory builds the view once, and update re-runs
 * the binding on each recomposition of this node.
 */
@Composable
private fun CameraPreview(
    context: Context,
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    imageCapture: ImageCapture,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered so that AndroidView receives the same factory lambda on every recomposition.
    val previewView = remember {
        { ctx: Context ->
            createPreviewView(ctx)
        }
    }
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = previewView,
        update = { view ->
            bindCameraProvider(
                context = context,
                cameraProviderFuture = cameraProviderFuture,
                lifecycleOwner = lifecycleOwner,
                imageCapture = imageCapture,
                previewView = view
            )
        }
    )
}

/**
 * The listener runs on the main thread once the provider future completes, or right away if it has
 * already completed. Each call adds another listener, so repeated updates lead to repeated binds.
 */
private fun bindCameraProvider(
    context: Context,
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    lifecycleOwner: LifecycleOwner,
    imageCapture: ImageCapture,
    previewView: PreviewView
) {
    val executor = ContextCompat.getMainExecutor(context)
    cameraProviderFuture.addListener({
        bindUseCases(
            cameraProviderFuture,
            lifecycleOwner,
            imageCapture,
            previewView
        )
    }, executor)
}

/**
 * Safe to call more than once: unbindAll clears any earlier binding, so the same ImageCapture is
 * never bound twice. Without it, a second bindToLifecycle with an already bound use case could
 * throw.
 */
private fun bindUseCases(
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    lifecycleOwner: LifecycleOwner,
    imageCapture: ImageCapture,
    previewView: PreviewView
) {
    try {
        val cameraProvider = cameraProviderFuture.get()
        cameraProvider.unbindAll()
        val preview = Preview.Builder().build().also { it.setSurfaceProvider(previewView.surfaceProvider) }
        val selector = CameraSelector.DEFAULT_BACK_CAMERA
        // Binding to the lifecycle owner lets CameraX open and close the back camera as that
        // lifecycle starts and stops. Preview and capture share one camera session.
        cameraProvider.bindToLifecycle(lifecycleOwner, selector, preview, imageCapture)
    } catch (e: Exception) {
        // On failure, for example no back camera or a binding conflict, the error is only logged.
        // The screen stays up with no live preview.
        e.printStackTrace()
    }
}

/**
 * PERFORMANCE mode lets PreviewView use a SurfaceView where possible. FILL_CENTER scales the
 * stream to cover the view and crops the overflow evenly on both sides.
 */
private fun createPreviewView(ctx: Context): PreviewView {
    return PreviewView(ctx).apply {
        implementationMode = PreviewView.ImplementationMode.PERFORMANCE
        scaleType = PreviewView.ScaleType.FILL_CENTER
    }
}
