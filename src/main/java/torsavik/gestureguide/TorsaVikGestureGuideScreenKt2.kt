/*
 * Renders the gesture guide screen from a GestureGuideViewState and reports user actions through
 * callbacks, keeping no screen state of its own beyond a permission launcher and scroll position.
 * Flags in the view state choose which error dialogs or the Do Not Disturb dialog are drawn over
 * the scrolling content. The main button is enabled only when a guide photo URL is present.
 * Tapping it first checks the interruption filter on API 28, then calls checkCameraPermission.
 * That call either opens the selfie camera directly or asks for camera permission, and a granted
 * result also ends in onSelfieCamera.
 */
package torsavik.gestureguide

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.core.content.ContextCompat
import app.errors.GeneralErrorDialog
import app.errors.NoInternetErrorDialog
import app.errors.PrimaryButton
import coil.compose.SubcomposeAsyncImage
import dimens.Dimens
import strings.AgeAssuranceStrings
import theme.AppTheme
import theme.ThemeColors

/**
 * The composable only reads viewState and forwards events, so every visible change, such as
 * showing or hiding a dialog, depends on the caller updating the state it passes back in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TorsaVikGestureGuideScreen(
    viewState: GestureGuideViewState,
    onSelfieCamera: () -> Unit,
    onShowGeneralErrorScreen: () -> Unit,
    onHideGeneralErrorScreen: () -> Unit,
    onBack: () -> Unit,
    onShowDndWarning: () -> Unit,
    onHideDndWarning: () -> Unit
) {
    val context = LocalContext.current

    // The launcher is created during composition because it cannot be registered from inside a
    // click handler. A denied result does nothing, leaving the user on this screen to tap the
    // button again.
    val requestPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            onSelfieCamera()
        }
    }

    // Both error dialogs close through onHideGeneralErrorScreen, so that handler is not told which
    // of the two was dismissed. If both flags are set, both dialogs are composed.
    if (viewState.isShowGeneralError) GeneralErrorDialog { onHideGeneralErrorScreen() }
    if (viewState.isShowNoInternetError) NoInternetErrorDialog { onHideGeneralErrorScreen() }

    // Both the confirm button and an outside dismiss only call onHideDndWarning. Nothing here
    // continues to the camera afterwards, so the user must press the main button again.
    if (viewState.isShowDndWarning) {
        AlertDialog(
            onDismissRequest = onHideDndWarning,
            confirmButton = {
                TextButton(onClick = onHideDndWarning) {
                    Text(
                        text = "ALLOW",
                        style = AppTheme.bodyStyle()
                    )
                }
            },
            title = {
                Text(
                    text = "Not able to detect sound",
                    style = AppTheme.bodyStyle()
                )
            },
            containerColor = ThemeColors.surface()
        )
    }

    // Only the top inset from the Scaffold is applied to the content. The bottom edge is handled
    // by navigationBarsPadding on the column.
    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(AgeAssuranceStrings.gestureGuideToolbarTitle),
                        style = AppTheme.titleStyle()
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = "Back"
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = ThemeColors.background()
                )
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                    .fillMaxSize()
                    .background(ThemeColors.background())
                    .navigationBarsPadding()
                .verticalScroll(rememberScrollState())
                .padding(top = paddingValues.calculateTopPadding())
                .padding(horizontal = Dimens.spacingMedium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(
                modifier = Modifier.fillMaxWidth().height(Dimens.spacingLarge)
            )

            // aspectRatio(1f) makes the box's height equal its padded width, for example 280dp
            // wide gives 280 by 280. Space for the photo is therefore reserved before it loads.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.imageHorizontalPadding)
                    .aspectRatio(1f)
            ) {
                // The spinner is shown while the URL is being fetched, and the image replaces it
                // inside the same square box.
                SubcomposeAsyncImage(
                    model = viewState.userPhotoGuideUrl,
                    contentDescription = "User photo",
                    loading = { CircularProgressIndicator() }
                )
            }

            Spacer(
                modifier = Modifier.fillMaxWidth().height(Dimens.spacingLarge)
            )

            Text(
                text = stringResource(AgeAssuranceStrings.gestureGuideTitle),
                modifier = Modifier.fillMaxWidth(),
                color = ThemeColors.textPrimary(),
                style = AppTheme.titleStyle().copy(textAlign = TextAlign.Center)
            )

            Spacer(
                modifier = Modifier.fillMaxWidth().height(Dimens.spacingMedium)
            )

            Text(
                text = stringResource(AgeAssuranceStrings.gestureGuideDescription),
                modifier = Modifier.fillMaxWidth(),
                color = ThemeColors.textSecondary(),
                style = AppTheme.bodyStyle().copy(textAlign = TextAlign.Center),
            )

            // The timer row and its spacer exist only while timerValue is non-null. The value is
            // passed as the format argument of the timer string resource.
            viewState.timerValue?.let {
                Spacer(
                    modifier = Modifier.fillMaxWidth().height(Dimens.spacingMedium)
                )

                Text(
                    text = stringResource(AgeAssuranceStrings.gestureGuideTimer, it),
                    modifier = Modifier.fillMaxWidth(),
                    color = ThemeColors.textPrimary(),
                    style = AppTheme.bodyStyle().copy(textAlign = TextAlign.Center),
                )
            }

            Spacer(
                modifier = Modifier.weight(1f).fillMaxWidth()
            )

            Spacer(
                modifier = Modifier.fillMaxWidth().height(Dimens.spacingLarge)
            )

            // A non-empty userPhotoGuideUrl is the only condition for enabling the button. The
            // empty string is treated as no photo yet.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
                textRes = AgeAssuranceStrings.gestureGuideButton,
                enabled = viewState.userPhotoGuideUrl.isNotEmpty(),
                onClick = {
                    // On Android 9 a Do Not Disturb warning is shown instead of the camera
                    // while any interruption filter other than "all" is active
                    val notificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                    if(Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                        // For example, with Do Not Disturb set to priority only, the filter is
                        // INTERRUPTION_FILTER_PRIORITY. That is not ALL, so the warning is shown
                        // and the permission check is skipped for this tap.
                        if(notificationManager.currentInterruptionFilter != NotificationManager.INTERRUPTION_FILTER_ALL) {
                            onShowDndWarning()
                        } else {
                            checkCameraPermission(context, requestPermissionLauncher, onSelfieCamera)
                        }
                    } else {
                        // On every other API level the Do Not Disturb state is ignored, and the
                        // flow goes straight to the permission check.
                        checkCameraPermission(context, requestPermissionLauncher, onSelfieCamera)
                    }
                }
            )

            Spacer(
                modifier = Modifier.height(Dimens.spacingLarge).fillMaxWidth()
            )
        }
    }
}

/**
 * This is the single gate before the camera. If CAMERA is already granted, onSelfieCamera runs at
 * once. Otherwise the system request is launched, and the launcher's result callback decides
 * whether onSelfieCamera runs, so each tap reaches it at most once.
 */
private fun checkCameraPermission(
    context: Context,
    requestPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    onSelfieCamera: () -> Unit
) {
    when {
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.CAMERA
        ) != PackageManager.PERMISSION_GRANTED -> {
            // No rationale is shown first. The system dialog result goes to the isGranted handler
            // in the screen composable.
            requestPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
        else -> {
            onSelfieCamera()
        }
    }
}
