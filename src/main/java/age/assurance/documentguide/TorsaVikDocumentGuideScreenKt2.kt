/*
 * Renders a scrollable instruction screen with a back arrow and one continue button, then gates
 * moving on. Pressing the button checks the Do Not Disturb filter on API 28 only, asking the
 * caller to show a warning when it is not ALL. Otherwise checkCameraPermission either continues at
 * once or asks for CAMERA through a launcher whose grant callback continues. The composable keeps
 * no state of its own: the warning dialog appears only while viewState.isShowDndWarning is true,
 * and every action goes out through the caller's callbacks.
 */
package age.assurance.documentguide

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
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
import androidx.core.content.ContextCompat
import app.errors.SecondaryButton
import strings.AgeAssuranceStrings
import theme.ThemeColors
import theme.AppTheme
import dimens.Dimens

/**
 * Stateless: viewState is the only input, and back, continue, show-warning and hide-warning all
 * leave through the four callbacks. The caller must flip isShowDndWarning for the dialog to open
 * or close.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Suppress("FunctionName")
fun TorsaVikDocumentGuideScreen(
    viewState: TorsaVikDocumentGuideViewState,
    onNextScreen: () -> Unit,
    onBack: () -> Unit,
    onShowDndWarning: () -> Unit,
    onHideDndWarning: () -> Unit,
) {
    val context = LocalContext.current
    // The launcher is created during composition and remembered, so it is already registered when
    // the click handler launches it. Only a grant continues. A denial runs nothing, so the user
    // stays here and can press the button again.
    val launcher = rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
        if (isGranted) {
            onNextScreen.invoke()
        }
    }

    // Visibility follows the flag alone. A tap outside, back, and OK all call onHideDndWarning, so
    // if the caller never clears the flag the dialog reappears on every recomposition. The dialog
    // has an empty title and only the system OK button.
    if (viewState.isShowDndWarning) {
        AlertDialog(
            onDismissRequest = { onHideDndWarning.invoke() },
            confirmButton = {
                TextButton(
                    onClick = { onHideDndWarning.invoke() },
                ) {
                    Text(text = stringResource(android.R.string.ok))
                }
            },
            title = {},
            containerColor = ThemeColors.surface(),
        )
    }

    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(
                        onClick = onBack,
                    ) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = ThemeColors.background()),
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ThemeColors.background())
                    .navigationBarsPadding()
                    .verticalScroll(rememberScrollState())
                    .padding(top = paddingValues.calculateTopPadding())
                    .padding(horizontal = Dimens.spacingMedium),
            ) {
                // Fixed vertical order: title, description, subheading, first note, second note.
                // Each pair is separated by a medium gap, with a large gap at the top.
                Spacer(Modifier.fillMaxWidth().height(Dimens.spacingLarge))
                Text(
                    text = stringResource(AgeAssuranceStrings.documentGuideTitle),
                    color = ThemeColors.textPrimary(),
                    style = AppTheme.headlineStyle(),
                )
                Spacer(Modifier.fillMaxWidth().height(Dimens.spacingMedium))
                Text(
                    text = stringResource(AgeAssuranceStrings.documentGuideDescription),
                    color = ThemeColors.textSecondary(),
                    style = AppTheme.bodyStyle(),
                )
                Spacer(Modifier.fillMaxWidth().height(Dimens.spacingMedium))
                Text(
                    text = stringResource(AgeAssuranceStrings.documentGuideSubheading),
                    color = ThemeColors.textPrimary(),
                    style = AppTheme.titleStyle(),
                )
                Spacer(Modifier.height(Dimens.spacingMedium).fillMaxWidth())
                Text(
                    text = stringResource(AgeAssuranceStrings.documentGuideFirstNote),
                    color = ThemeColors.textSecondary(),
                    style = AppTheme.bodyStyle(),
                )
                Spacer(Modifier.height(Dimens.spacingMedium).fillMaxWidth())
                Text(
                    text = stringResource(AgeAssuranceStrings.documentGuideSecondNote),
                    color = ThemeColors.textSecondary(),
                    style = AppTheme.bodyStyle(),
                )
                Spacer(Modifier.weight(1f).fillMaxWidth())
                Spacer(Modifier.fillMaxWidth().height(Dimens.spacingLarge))

                // NotificationManager is fetched on every click, so the filter is read at the
                // moment of the press. It is not cached from composition.
                SecondaryButton(
                    modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
                    textRes = AgeAssuranceStrings.documentGuideButton,
                    onClick = {
                        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        // On API 28 an active Do Not Disturb filter shows a warning instead of continuing
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                            // Any filter other than INTERRUPTION_FILTER_ALL triggers the warning.
                            // For example, PRIORITY or NONE shows the dialog and stops there,
                            // while ALL goes on to the camera permission check.
                            if (notificationManager.currentInterruptionFilter != NotificationManager.INTERRUPTION_FILTER_ALL) {
                                onShowDndWarning.invoke()
                            } else {
                                checkCameraPermission(context, launcher, onNextScreen)
                            }
                        } else {
                            // On every API level except 28, the filter is not read at all.
                            checkCameraPermission(context, launcher, onNextScreen)
                        }
                    },
                )
                Spacer(Modifier.height(Dimens.spacingLarge).fillMaxWidth())
            }
        },
    )
}

/**
 * The result arrives in one of two ways. If CAMERA is already granted, onNextScreen runs
 * synchronously. If not, the request is launched and nothing else happens here, because continuing
 * is left to the launcher callback. That callback uses the same onNextScreen only when the answer
 * is granted.
 */
private fun checkCameraPermission(
    context: Context,
    launcher: ManagedActivityResultLauncher<String, Boolean>,
    onNextScreen: () -> Unit,
) {
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
        launcher.launch(Manifest.permission.CAMERA)
    } else {
        onNextScreen.invoke()
    }
}
