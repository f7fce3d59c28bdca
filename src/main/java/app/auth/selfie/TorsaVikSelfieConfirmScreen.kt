/*
 * Renders the selfie confirmation step: a guide photo loaded from a URL sits beside the user's own
 * selfie read from a file, followed by a title, a description, and back and submit buttons. Every
 * value shown comes from the view state, and every action goes out through the four callbacks, so
 * the composable keeps no state of its own apart from the scroll position. Error dialogs are
 * composed ahead of the scaffold whenever their flags are set, and both report dismissal through
 * onHideGeneralError.
 */
package app.auth.selfie

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.errors.PrimaryButton
import app.errors.SecondaryButton
import app.errors.GeneralErrorDialog
import app.errors.NoInternetErrorDialog
import coil.compose.rememberAsyncImagePainter
import com.selvevan.grizzly.R
import app.image.ImageUtils
import strings.AgeAssuranceStrings
import theme.ThemeColors
import theme.AppTheme
import dimens.Dimens

/**
 * Each recomposition rebuilds the layout from viewState. The error flags, the loading flag, the
 * photo URL and the selfie path are the only inputs that change what is shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TorsaVikSelfieConfirmScreen(
    viewState: TorsaVikSelfieConfirmViewState,
    onSubmitVerification: () -> Unit,
    onHideGeneralError: () -> Unit,
    onBack: () -> Unit
) {
    // The two error flags are checked independently, so when both are true both dialogs are
    // composed in the same pass.
    if (viewState.isShowGeneralError) {
        GeneralErrorDialog {
            onHideGeneralError()
        }
    }
    // The no-internet dialog is dismissed through the same error reset
    if (viewState.isShowNoInternetError) {
        NoInternetErrorDialog {
            onHideGeneralError()
        }
    }

    // The scaffold's top padding is applied inside the scrolled column rather than around it, so
    // it scrolls away with the photos. The bottom inset comes from navigationBarsPadding instead
    // of paddingValues.
    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        topBar = {
            val colors = TopAppBarDefaults.topAppBarColors(
                containerColor = ThemeColors.background(),
            )
            TopAppBar(
                colors = colors,
                title = SelfieConfirmComposables.labelLambda,
                navigationIcon = {
                    IconButton(
                        onClick = onBack,
                        content = SelfieConfirmComposables.iconLambda
                    )
                }
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeColors.background())
                .navigationBarsPadding()
                .verticalScroll(rememberScrollState())
                .padding(top = paddingValues.calculateTopPadding())
                .padding(horizontal = Dimens.spacingMedium)
        ) {
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(Dimens.spacingLarge)
            )
            // Both images take weight 1f and aspectRatio 1f, so they split the row width left
            // after the spacer into two equal squares. For example, a 320-wide row with an 8-wide
            // spacer gives each image 156 by 156.
            Row {
                // The guide photo loads asynchronously from userGuidePhotoUrl. The same drawable
                // serves as both the placeholder and the error image, so the slot shows it while
                // loading and again if the load fails. This image keeps the default Fit scaling,
                // unlike the selfie.
                Image(
                    painter = rememberAsyncImagePainter(
                        model = viewState.userGuidePhotoUrl,
                        placeholder = painterResource(R.drawable.ic_daddyhunt),
                        error = painterResource(R.drawable.ic_daddyhunt)
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f)
                )

                Spacer(
                    modifier = Modifier
                        .size(Dimens.spacingSmall)
                        .wrapContentHeight()
                )

                // The selfie is decoded synchronously from mySelfieAbsolutePath during
                // composition. The bitmap and the same path both go to ImageUtils.getRotatedBitmap
                // before conversion for Compose, and Crop scaling fills the square even when the
                // bitmap is not square.
                Image(
                    bitmap = ImageUtils.getRotatedBitmap(
                        BitmapFactory.decodeFile(viewState.mySelfieAbsolutePath)!!,
                        viewState.mySelfieAbsolutePath
                    ).asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f),
                    contentScale = ContentScale.Crop
                )
            }
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(Dimens.spacingLarge)
            )
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(AgeAssuranceStrings.confirmSelfieTitle),
                style = AppTheme.titleStyle().copy(textAlign = TextAlign.Center),
                color = ThemeColors.textPrimary(),
            )
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(Dimens.spacingMedium)
            )
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(AgeAssuranceStrings.confirmSelfieDescription),
                style = AppTheme.bodyStyle().copy(textAlign = TextAlign.Center),
                color = ThemeColors.textSecondary(),
            )
            // This weighted spacer is the only flexible child in the column, and it sits between
            // the text block and the buttons.
            Spacer(
                Modifier
                    .weight(1f)
                    .fillMaxWidth()
            )
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(Dimens.spacingLarge)
            )
            // This button calls onBack, the same callback as the top bar's navigation icon, so
            // both leave the screen the same way.
            SecondaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                textRes = AgeAssuranceStrings.confirmSelfieBackButton,
                onClick = onBack
            )
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(Dimens.spacingMedium)
            )
            // A tap goes straight to onSubmitVerification. isLoadingInProgress is only handed to
            // PrimaryButton, which decides how loading changes its look or behaviour.
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                textRes = AgeAssuranceStrings.confirmSelfieSubmitButton,
                loading = viewState.isLoadingInProgress,
                onClick = onSubmitVerification
            )
            Spacer(
                Modifier
                    .height(Dimens.spacingLarge)
                    .fillMaxWidth()
            )
        }
    }
}
