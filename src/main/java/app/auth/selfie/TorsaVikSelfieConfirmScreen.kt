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
import app.errors.generalErrorDialog
import app.errors.noInternetErrorDialog
import coil.compose.rememberAsyncImagePainter
import com.selvevan.grizzly.auth.ui.R
import dimens.DEFAULT_SPACE
import dimens.INNER_SPACE
import dimens.SUPER_VERTICAL_SPACE
import imaging.ImageUtils
import strings.AgeAssuranceStrings
import theme.backgroundColor
import theme.bodyTextColor
import theme.bodyTextStyle
import theme.titleTextColor
import theme.titleTextStyle

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TorsaVikSelfieConfirmScreen(
    viewState: SelfieConfirmViewState,
    onSubmitVerification: () -> Unit,
    onHideGeneralError: () -> Unit,
    onBack: () -> Unit
) {
    // The error dialogs are emitted before the Scaffold and are driven only by state, so they stay
    // shown until onHideGeneralError changes the view state.
    if (viewState.isShowGeneralError()) {
        generalErrorDialog {
            onHideGeneralError()
        }
    }
    // The no-internet dialog is dismissed through the same error reset
    if (viewState.isShowNoInternetError()) {
        noInternetErrorDialog {
            onHideGeneralError()
        }
    }

    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        topBar = {
            val colors = TopAppBarDefaults.topAppBarColors(
                containerColor = backgroundColor(),
            )
            TopAppBar(
                colors = colors,
                title = SelfieConfirmComposables.instance.labelLambda,
                navigationIcon = {
                    IconButton(
                        onClick = onBack,
                        content = SelfieConfirmComposables.instance.iconLambda
                    )
                }
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor())
                .navigationBarsPadding()
                .verticalScroll(rememberScrollState())
                .padding(top = paddingValues.calculateTopPadding())
                .padding(horizontal = DEFAULT_SPACE)
        ) {
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(SUPER_VERTICAL_SPACE)
            )
            Row {
                // The guide photo loads asynchronously from a URL, and the same drawable serves as
                // placeholder and error image, so the slot is never empty.
                Image(
                    painter = rememberAsyncImagePainter(
                        model = viewState.getUserGuidePhotoUrl(),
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
                        .size(INNER_SPACE)
                        .wrapContentHeight()
                )

                // The selfie is decoded from disk on every recomposition, and the non-null
                // assertion throws if the file is missing or cannot be decoded. The same path is
                // passed again so ImageUtils can apply the file's rotation.
                Image(
                    bitmap = ImageUtils.getRotatedBitmap(
                        BitmapFactory.decodeFile(viewState.getMySelfieAbsolutePath())!!,
                        viewState.getMySelfieAbsolutePath()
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
                    .height(SUPER_VERTICAL_SPACE)
            )
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(AgeAssuranceStrings.confirmSelfieTitle),
                style = titleTextStyle().copy(textAlign = TextAlign.Center),
                color = titleTextColor(),
            )
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(DEFAULT_SPACE)
            )
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(AgeAssuranceStrings.confirmSelfieDescription),
                style = bodyTextStyle().copy(textAlign = TextAlign.Center),
                color = bodyTextColor(),
            )
            // This weighted spacer takes up leftover height so the buttons sit at the bottom when
            // the content is short. Inside a vertically scrolling column there is no bounded
            // height, so the weight only takes effect when the content fits.
            Spacer(
                Modifier
                    .weight(1f)
                    .fillMaxWidth()
            )
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(SUPER_VERTICAL_SPACE)
            )
            // The secondary button reuses onBack, so it behaves the same as the top bar navigation
            // icon.
            SecondaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                text = AgeAssuranceStrings.confirmSelfieBackButton,
                onClick = onBack
            )
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(DEFAULT_SPACE)
            )
            // The submit button reflects the loading state from the view model, and
            // onSubmitVerification is passed as given.
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                text = AgeAssuranceStrings.confirmSelfieSubmitButton,
                loading = viewState.isLoadingInProgress(),
                onClick = onSubmitVerification
            )
            Spacer(
                Modifier
                    .height(SUPER_VERTICAL_SPACE)
                    .fillMaxWidth()
            )
        }
    }
}
