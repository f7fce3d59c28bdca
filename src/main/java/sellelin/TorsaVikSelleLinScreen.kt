/*
 * Shows a captured identity photo behind a review screen with a title, a description, a back
 * button and a submit button. Every displayed value comes from the view state, and every user
 * action goes back to the caller through the three callbacks. The photo is drawn first in a Box
 * and a transparent Scaffold is laid over it. The header panel and the scrolling panel both paint
 * the theme background over the photo, so it shows only where nothing paints, such as the
 * separator strip.
 */
package sellelin

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.errors.GeneralErrorDialog
import app.errors.NoInternetErrorDialog
import app.errors.PrimaryButton
import app.errors.SecondaryButton
import app.image.ImageUtils
import com.selvevan.grizzly.R
import theme.ThemeColors
import theme.AppTheme
import dimens.Dimens

/**
 * TopAppBar is marked experimental in Material3, so the opt-in is needed to call it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TorsaVikSelleLinScreen(
	viewState: TorsaVikSelleLinViewState,
	onSubmitVerification: () -> Unit,
	onHideGeneralError: () -> Unit,
	onBack: () -> Unit
) {

	// The two flags are checked on their own, so both dialogs can be composed at once, and
	// confirming either one calls onHideGeneralError.
	if (viewState.isShowGeneralError) {
		GeneralErrorDialog(onConfirm = { onHideGeneralError() })
	}

	if (viewState.isShowNoInternetError) {
		NoInternetErrorDialog(onConfirm = { onHideGeneralError() })
	}

	// Box children are drawn in order, so the Scaffold declared after the Image is drawn on top of
	// it.
	Box(modifier = Modifier.fillMaxSize()) {
		// The file is decoded from the path on each recomposition, and the same path is passed to
		// ImageUtils together with the decoded bitmap.
		val bitmap = BitmapFactory.decodeFile(viewState.myIdAbsolutePath)

		Image(
			bitmap = ImageUtils.getRotatedBitmap(bitmap!!, viewState.myIdAbsolutePath).asImageBitmap(),
			contentDescription = null,
			modifier = Modifier
				.fillMaxSize()
				.padding(top = Dimens.imageTopPadding),
			contentScale = ContentScale.Crop
		)
		// With a transparent container, the Scaffold hides the photo only where its own children
		// paint a background.
		Scaffold(
			modifier = Modifier.fillMaxSize(),
			containerColor = Color.Transparent,
			topBar = {
				TopAppBar(
					title = { },
					navigationIcon = {
						IconButton(onClick = onBack) {
							Icon(
								imageVector = Icons.AutoMirrored.Filled.ArrowBack,
								contentDescription = null
							)
						}
					},
					colors = TopAppBarDefaults.topAppBarColors(
						containerColor = ThemeColors.background()
					)
				)
			},
		) { paddingValues ->

			Column(
				modifier = Modifier
					.fillMaxSize()
					.padding(
						top = paddingValues.calculateTopPadding(),
					)
			) {
				// The header panel gets its own ThemeColors.background() so it covers the photo behind it;
				// navigationBarsPadding is applied here as well as on the scrolling panel.
				Column(
					modifier = Modifier
						.fillMaxWidth()
						.wrapContentHeight()
						.background(ThemeColors.background())
						.navigationBarsPadding()
						.padding(horizontal = Dimens.spacingMedium)
				) {

					Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.spacingLarge))

					// copy keeps the theme's title style and changes only its alignment to
					// centred.
					Text(
						text = stringResource(R.string.age_assurance_document_review_title),
						style = AppTheme.titleStyle().copy(
							textAlign = TextAlign.Center,
						),
						color = ThemeColors.textPrimary(),
						modifier = Modifier.fillMaxWidth()
					)

					Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.spacingMedium))
				}

				// Separator line between the header and the scrollable content
				Spacer(
					modifier = Modifier
						.fillMaxWidth()
						.height(Dimens.dividerHeight)
						.background(Color.Transparent)
				)

				// weight(1f) gives this panel all the height left below the header and the
				// separator. Because navigationBarsPadding and the horizontal padding come after
				// verticalScroll, they apply to the scrolled content, so the inset scrolls with
				// the text.
				Column(
					modifier = Modifier
						.fillMaxWidth()
						.weight(1f)
						.background(ThemeColors.background())
						.verticalScroll(rememberScrollState())
						.navigationBarsPadding()
						.padding(horizontal = Dimens.spacingMedium)
				) {
					Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.spacingLarge))

					// Start alignment follows layout direction, so the description is
					// right-aligned in right-to-left locales.
					Text(
						text = stringResource(R.string.age_assurance_document_review_description),
						style = AppTheme.bodyStyle().copy(
							textAlign = TextAlign.Start
						),
						color = ThemeColors.textSecondary(),
						modifier = Modifier.fillMaxWidth()
					)

					Spacer(modifier = Modifier.weight(1f).fillMaxWidth())

					Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.spacingLarge))

					// This button calls the same onBack as the top bar's arrow, so both ways of
					// leaving the screen behave alike.
					PrimaryButton(
						modifier = Modifier
							.fillMaxWidth()
							.align(Alignment.CenterHorizontally),
						textRes = R.string.age_assurance_document_review_back,
						onClick = {
							onBack()
						}
					)

					Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.spacingMedium))

					// The loading flag goes straight from the view state to the button; the button
					// itself decides how it shows it.
					SecondaryButton(
						modifier = Modifier
							.fillMaxWidth()
							.align(Alignment.CenterHorizontally),
						textRes = R.string.age_assurance_document_review_submit,
						loading = viewState.isLoadingInProgress,
						onClick = {
							onSubmitVerification()
						}
					)

					// This spacer leaves space below the last button at the end of the scrolled
					// content.
					Spacer(
						modifier = Modifier
							.height(Dimens.spacingLarge)
							.fillMaxWidth()
					)
				}
			}
		}
	}
}
